// Stand-in for the ads SDK internals: service side of a binder interface, checks the interface token.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Answers the binder's own codes; for a call code it consumes the token and leaves the call to the subclass. */
    protected boolean handleBaseTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
