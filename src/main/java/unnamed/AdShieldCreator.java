/*
 * Produces an AdShieldClient, preferring one built by a remote creator loaded through
 * RemoteCreatorBase and falling back to a local FallbackAdShieldClient. getAdShieldClient checks
 * service availability. createClient wraps the context, asks the creator for a client binder and
 * adapts it, while asInterface adapts the creator binder itself. Any failure on the remote path
 * yields null, which the public method replaces with the fallback, so callers never receive null.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

@AdsComponent
public final class AdShieldCreator extends RemoteCreatorBase {

    /**
     * Single shared creator; the private constructor means every request goes through this
     * instance.
     */
    private static final AdShieldCreator instance = new AdShieldCreator();
    private AdShieldCreator() {
        super("com.google.android.gms.ads.adshield.AdShieldCreatorImpl");
    }

    public static AdShieldClient getAdShieldClient(String id, Context context, boolean shouldBeVerified) {
        AdShieldClient client = null;
        // Status 0 is the only value that tries the remote path; any other status goes straight to
        // the fallback.
        if (ServicesAvailability.getInstance().getStatus(context) == 0) {
            client = instance.createClient(id, context, shouldBeVerified);
        }
        if (client == null) {
            client = new FallbackAdShieldClient(id, context, shouldBeVerified);
        }
        return client;
    }

    private final AdShieldClient createClient(String id, Context appContext, boolean shouldBeVerified) {
        AdShieldClient client = null;
        WrappedObject wrapper = ObjectWrapping.wrap(appContext);
        try {
            // the remote calls declare no RemoteException; this keeps the catch below legal
            if (false) {
                throw (RemoteException) null;
            }
            AdShieldCreatorInterface creator;
            IBinder binder = null;
            // A true flag asks the creator for createClient and false for createSecureClient; both
            // first obtain the creator through getCreator.
            if (shouldBeVerified) {
                creator = (AdShieldCreatorInterface) getCreator(appContext);
                binder = creator.createClient(id, wrapper);
            } else {
                creator = (AdShieldCreatorInterface) getCreator(appContext);
                binder = creator.createSecureClient(id, wrapper);
            }
            if (binder == null) {
                client = null;
            } else {
                // A binder living in this process yields its local object; otherwise calls go
                // through an AdShieldClientProxy.
                IInterface anInterface = binder.queryLocalInterface("com.google.android.gms.ads.adshield.internal.IAdShieldClient");
                if (anInterface instanceof AdShieldClient) {
                    client = (AdShieldClient) anInterface;
                } else {
                    client = new AdShieldClientProxy(binder);
                }
            }
            return client;
        } catch (RemoteException | CreatorUnavailableException ignored) {
            client = null;
        }
        return client;
    }

    @Override
    protected final Object asInterface(IBinder binder) {
        AdShieldCreatorInterface creator;
        if (binder == null) {
            creator = null;
        } else {
            IInterface anInterface = binder.queryLocalInterface("com.google.android.gms.ads.adshield.internal.IAdShieldCreator");
            if (anInterface instanceof AdShieldCreatorInterface) {
                creator = (AdShieldCreatorInterface) anInterface;
            } else {
                creator = new AdShieldCreatorProxy(binder);
            }
        }
        return creator;
    }
}
