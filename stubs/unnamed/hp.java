// Stand-in for the mobile ads SDK's ad request (obfuscated name hp) and its builder hp.a; it carries nothing.
package unnamed;

public class hp {

    public static class a {
        /** Adds a test device id; the stand-in has no service to tell. */
        public a b(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public hp a() {
            return new hp();
        }
    }
}
