// Stand-in for the mobile ads SDK's ad request under its readable name; the same as hp.
package unnamed;

public class AdRequestInfo extends hp {

    public static class Builder {
        public AdRequestInfo build() {
            return new AdRequestInfo();
        }
    }
}
