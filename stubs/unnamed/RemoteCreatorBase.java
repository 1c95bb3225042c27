// Stand-in for the ads SDK internals: loader of a remote creator; the remote service is never there, so it always fails.
package unnamed;

import android.content.Context;
import android.os.IBinder;

public abstract class RemoteCreatorBase {
    private final String className;

    protected RemoteCreatorBase(String className) {
        this.className = className;
    }

    protected final Object getCreator(Context context) throws CreatorUnavailableException {
        throw new CreatorUnavailableException("remote creator not available: " + className);
    }

    protected abstract Object asInterface(IBinder binder);
}
