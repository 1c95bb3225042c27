// Stand-in for the mobile ads SDK's ad size (obfuscated name hq): width and height, -1 meaning full width.
package unnamed;

public class hq {
    public final int width;
    public final int height;

    public hq(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
