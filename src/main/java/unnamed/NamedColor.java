/*
 * Pairs a label with an opaque ARGB int; only the low eight bits of each red, green and blue
 * argument are kept.
 */
package unnamed;

public class NamedColor {
    public String label;
    public int argb;

    public NamedColor(String label, int red, int green, int blue) {
        this.label = label;
        this.argb = 0xff000000 | (0x00ff0000 & red << 16) | (0x0000ff00 & green << 8) | (0x000000ff & blue);
    }
}
