/*
 * Binder proxy for the creator: both methods write the id string, then the wrapped object, send
 * code 1 or 2, and return the reply's binder for AdShieldCreator to adapt.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdShieldCreatorProxy extends BaseProxy implements AdShieldCreatorInterface {
    AdShieldCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.adshield.internal.IAdShieldCreator");
    }

    @Override
    public final IBinder createClient(String client, WrappedObject verifiedView) {
        Parcel data = this.obtainData();
        data.writeString(client);
        ParcelHelper.writeInterface(data, verifiedView);
        Parcel parcel = this.transactAndRead(1, data);
        // The binder is read out before the reply parcel is recycled; reading after recycle would
        // be invalid.
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }

    @Override
    public final IBinder createSecureClient(String client, WrappedObject verifiedView) {
        Parcel data = this.obtainData();
        data.writeString(client);
        ParcelHelper.writeInterface(data, verifiedView);
        Parcel parcel = this.transactAndRead(2, data);
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }
}
