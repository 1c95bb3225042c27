/*
 * Client-side binder proxy that turns each AdShieldClient call into one transaction on a remote
 * object. Every method fills a parcel from obtainData in argument order, sends it under a fixed
 * code, and reads the reply in the order the stub writes it. Codes 1 through 12 must match the
 * cases in AdShieldClientStub.onTransact. Reply parcels are recycled after the result is read, so
 * nothing may touch them afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdShieldClientProxy extends BaseProxy implements AdShieldClient {

    AdShieldClientProxy(IBinder iBinder) {
        // This descriptor must equal the one AdShieldClientStub attaches and the one
        // AdShieldCreator looks up with queryLocalInterface.
        super(iBinder, "com.google.android.gms.ads.adshield.internal.IAdShieldClient");
    }

    @Override
    public final String getVersion() {
        // No arguments are written; the empty parcel from obtainData goes out as is under code 1.
        Parcel parcel = transactAndRead(1, obtainData());
        String version = parcel.readString();
        parcel.recycle();
        return version;
    }

    @Override
    public final String signWithKey(WrappedObject signingView, String key) {
        Parcel data = obtainData();
        // The wrapper goes in as a binder before the key string, because the stub's case 8 reads
        // readStrongBinder first and then the string; swapping the writes would misalign decoding.
        ParcelHelper.writeInterface(data, signingView);
        data.writeString(key);
        Parcel parcel = transactAndRead(8, data);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public final String signBytes(WrappedObject signingView, byte[] bytes) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, signingView);
        data.writeByteArray(bytes);
        Parcel parcel = transactAndRead(12, data);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public final WrappedObject combine(WrappedObject first, WrappedObject second) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, first);
        ParcelHelper.writeInterface(data, second);
        Parcel parcel = transactAndRead(6, data);
        // The reply carries a binder, which WrappedObject.Stub.asInterface turns back into a
        // WrappedObject for the caller.
        WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final void recordEvent(String key) {
        Parcel data = obtainData();
        data.writeString(key);
        // Nothing is read from a reply here: transactVoid sends code 5 and the method returns no
        // value.
        transactVoid(5, data);
    }

    @Override
    public final void setConfig(String key, String value) {
        Parcel data = obtainData();
        data.writeString(key);
        data.writeString(value);
        transactVoid(2, data);
    }

    @Override
    public final boolean setFlagValue(String name, boolean sticky) {
        Parcel data = obtainData();
        data.writeString(name);
        // The flag is encoded through ParcelHelper so it matches ParcelHelper.readBoolean in the
        // stub's case 11.
        ParcelHelper.writeBoolean(data, sticky);
        Parcel parcel = transactAndRead(11, data);
        boolean flag = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final boolean isEnabled(WrappedObject verifiedView) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, verifiedView);
        Parcel parcel = transactAndRead(3, data);
        boolean flag = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final WrappedObject mergeBinders(WrappedObject first, WrappedObject second) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, first);
        ParcelHelper.writeInterface(data, second);
        // Same argument layout as combine, but code 10 makes the remote side dispatch to
        // mergeBinders.
        Parcel parcel = transactAndRead(10, data);
        WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final boolean isVerified(WrappedObject verifiedView) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, verifiedView);
        Parcel parcel = transactAndRead(4, data);
        boolean flag = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final String getTokenFor(WrappedObject verifiedView) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, verifiedView);
        Parcel parcel = transactAndRead(7, data);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public final void release(WrappedObject verifiedView) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, verifiedView);
        transactVoid(9, data);
    }

}
