/*
 * Four calls on an advertising-ID service: get ID, query or set limit flag, per-package ID.
 */
package unnamed;

import android.os.IInterface;

public interface AdvertisingIdInterface extends IInterface {
    String getAdvertisingId();

    boolean isLimitAdTracking(boolean isLimited);

    String getIdForPackage(String packageName);

    void setLimitAdTracking(String str, boolean limitAdTracking);
}
