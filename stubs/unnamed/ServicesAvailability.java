// Stand-in for the ads SDK internals: reports the remote ad services as missing, since they are not rebuilt.
package unnamed;

import android.content.Context;

public final class ServicesAvailability {
    private static final int SERVICE_MISSING = 1;
    private static final ServicesAvailability instance = new ServicesAvailability();

    public static ServicesAvailability getInstance() {
        return instance;
    }

    public int getStatus(Context context) {
        return SERVICE_MISSING;
    }
}
