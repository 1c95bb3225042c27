// Stand-in for the ads SDK internals: a local object passed over a binder as an interface.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "unnamed.WrappedObject";

    class Stub extends BaseStub implements WrappedObject {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WrappedObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WrappedObject) {
                return (WrappedObject) local;
            }
            return new Proxy(binder);
        }
    }

    class Proxy extends BaseProxy implements WrappedObject {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
