/*
 * Binder proxy for the advertising-ID service: each method writes its arguments in order, sends
 * codes 1 to 4 matching AdvertisingIdStub, reads any string or boolean result, then recycles the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdInterface {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() {
        Parcel parcel = this.transactAndRead(1, this.obtainData());
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public final boolean isLimitAdTracking(boolean isLimited) {
        Parcel data = this.obtainData();
        // The flag is encoded through ParcelHelper to match readBoolean on the service side.
        ParcelHelper.writeBoolean(data, isLimited);
        Parcel parcel = this.transactAndRead(2, data);
        boolean flag = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final String getIdForPackage(String packageName) {
        Parcel data = this.obtainData();
        data.writeString(packageName);
        Parcel parcel = this.transactAndRead(3, data);
        String s = parcel.readString();
        parcel.recycle();
        return s;
    }

    @Override
    public final void setLimitAdTracking(String uid, boolean limitAdTracking) {
        Parcel data = this.obtainData();
        // The uid string goes before the flag, the order the stub's case 4 reads them.
        data.writeString(uid);
        ParcelHelper.writeBoolean(data, limitAdTracking);
        this.transactVoid(4, data);
    }
}
