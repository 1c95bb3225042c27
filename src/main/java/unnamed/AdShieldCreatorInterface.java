/*
 * Two calls that each return a client binder for an id and wrapped object, plain or secure.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface AdShieldCreatorInterface extends IInterface {
    IBinder createClient(String client, WrappedObject verifiedView);

    IBinder createSecureClient(String client, WrappedObject verifiedView);
}
