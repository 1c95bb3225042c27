// Stand-in for the ads SDK internals: writes and reads the parcel values the binder proxies and stubs share.
package unnamed;

import android.os.Parcel;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeInterface(Parcel parcel, WrappedObject object) {
        parcel.writeStrongBinder(object == null ? null : object.asBinder());
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
