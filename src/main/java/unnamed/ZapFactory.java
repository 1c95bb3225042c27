/*
 * Builds a one-shape clip-art category named "Zap" from a single ShapePathBuilder given fixed
 * point and command strings.
 */
package unnamed;

/**
 * The "Zap" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a lightning bolt.
 */
public class ZapFactory {
    public static ClipArtCategory buildZap() {
        return new ClipArtCategory("Zap", new ShapePathBuilder[]{
                new ShapePathBuilder("4000|0|9000|0|6000|4000|9000|4000|2000|10000|4500|5500|1500|5500",
                        "011111|n129")});
    }
}
