// Stand-in for the mobile ads SDK's ad listener (obfuscated name hn); c() is "ad closed". A stand-in ad never calls it.
package unnamed;

public class hn {

    /** Called when the ad is closed. */
    public void c() {
    }
}
