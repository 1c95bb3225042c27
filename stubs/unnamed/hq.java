// Stand-in for the mobile ads SDK's ad size (obfuscated name hq): width and height, -1 meaning full width; nothing reads them here.
package unnamed;

public class hq {
    public hq(int width, int height) {
    }
}
