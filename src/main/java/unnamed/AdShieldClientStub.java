/*
 * Server-side dispatcher that decodes numbered binder transactions into calls on an AdShieldClient
 * implementation supplied by a subclass. onTransact first gives BaseStub's handleBaseTransaction a
 * chance. It then reads the arguments for codes 1 to 12 in the order the proxy wrote them, calls
 * the matching method, and writes a no-exception marker followed by any result. Unknown codes
 * return false, so the caller sees the transaction as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdShieldClientStub extends BaseStub implements AdShieldClient {
    public AdShieldClientStub() {
        // Attaching this object under the descriptor lets queryLocalInterface in the same process
        // return it directly instead of a proxy.
        this.attachInterface(this, "com.google.android.gms.ads.adshield.internal.IAdShieldClient");
    }

    @Override
    public boolean onTransact(int i, Parcel data, Parcel reply, int j) throws RemoteException {
        // Base-level transactions are tried before the switch, so any code they claim never
        // reaches the cases below.
        if (this.handleBaseTransaction(i, data, reply, j)) {
            return true;
        }
        boolean result = true;
        switch (i) {
            default:
                result = false;
                break;
            case 1: {
                String version = this.getVersion();
                reply.writeNoException();
                reply.writeString(version);
                break;
            }
            case 2: {
                // Java evaluates arguments left to right, so the first string read is the key and
                // the second the value, matching setConfig's write order in the proxy.
                this.setConfig(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 3: {
                boolean flag = this.isEnabled(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, flag);
                break;
            }
            case 4: {
                boolean flag = this.isVerified(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, flag);
                break;
            }
            case 5: {
                this.recordEvent(data.readString());
                reply.writeNoException();
                break;
            }
            case 6: {
                // Both binders are read in call order, first argument first, as the proxy's
                // combine wrote them.
                WrappedObject wrapper = this.combine(WrappedObject.Stub.asInterface(data.readStrongBinder()), WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The marker always comes before the value, so the reply layout is header then
                // result.
                ParcelHelper.writeInterface(reply, wrapper);
                break;
            }
            case 7: {
                String s = this.getTokenFor(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeString(s);
                break;
            }
            case 8: {
                String s = this.signWithKey(WrappedObject.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                reply.writeString(s);
                break;
            }
            case 9: {
                this.release(WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 10: {
                WrappedObject wrapper1 = this.mergeBinders(WrappedObject.Stub.asInterface(data.readStrongBinder()), WrappedObject.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper1);
                break;
            }
            case 11: {
                // The name string is read before the boolean; reversing them would misalign the
                // parcel.
                boolean flag = this.setFlagValue(data.readString(), ParcelHelper.readBoolean(data));
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, flag);
                break;
            }
            case 12: {
                // createByteArray reads the length-prefixed array that writeByteArray produced in
                // the proxy's signBytes.
                String s = this.signBytes(WrappedObject.Stub.asInterface(data.readStrongBinder()), data.createByteArray());
                reply.writeNoException();
                reply.writeString(s);
                break;
            }
        }
        return result;
    }
}
