/*
 * Service-side half of the advertising-ID binder interface. asInterface adapts a binder for
 * callers. onTransact decodes codes 1 to 4 into calls on the subclass's implementation and writes
 * a no-exception marker before each result. Codes claimed by handleBaseTransaction are handled
 * first, and any other unknown code returns false.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdvertisingIdStub extends BaseStub implements AdvertisingIdInterface {

    public static AdvertisingIdInterface asInterface(IBinder iBinder) {
        AdvertisingIdInterface interface1;
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            interface1 = null;
        } else {
            // A binder in this process with a matching attached interface yields that object
            // without parceling; otherwise it is wrapped in an AdvertisingIdProxy.
            IInterface anInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (anInterface instanceof AdvertisingIdInterface) {
                interface1 = (AdvertisingIdInterface)anInterface;
            } else {
                interface1 = new AdvertisingIdProxy(iBinder);
            }
        }

        return interface1;
    }

    public boolean onTransact(int type, Parcel request, Parcel response, int flags) throws RemoteException {
        // Base transactions are tried first, so their codes never reach the switch.
        if (this.handleBaseTransaction(type, request, response, flags)) {
            return true;
        } else {
            boolean result = true;
            switch(type) {
                default: {
                    result = false;
                    break;
                }

                case 1: {
                    String s1 = this.getAdvertisingId();
                    response.writeNoException();
                    response.writeString(s1);
                    break;
                }
                case 2: {
                    boolean b = this.isLimitAdTracking(ParcelHelper.readBoolean(request));
                    response.writeNoException();
                    ParcelHelper.writeBoolean(response, b);
                    break;
                }
                case 3: {
                    String s = this.getIdForPackage(request.readString());
                    response.writeNoException();
                    response.writeString(s);
                    break;
                }
                case 4: {
                    // Arguments are evaluated left to right, so the uid string is read before the
                    // boolean, matching the proxy's write order.
                    this.setLimitAdTracking(request.readString(), ParcelHelper.readBoolean(request));
                    response.writeNoException();
                    break;
                }
            }

            return result;
        }
    }

}
