// Stand-in for the ads SDK internals: wraps a local object so it can be sent over a binder.
package unnamed;

public final class ObjectWrapping {
    private ObjectWrapping() {
    }

    public static WrappedObject wrap(Object object) {
        return new Wrapper(object);
    }

    private static final class Wrapper extends WrappedObject.Stub {
        final Object object;

        Wrapper(Object object) {
            this.object = object;
        }
    }
}
