/*
 * Returns a new category on each call; a shaft from x 0 to 6000, 3000 high, meets a head pointing
 * at 10000, 5000.
 */
package unnamed;

/**
 * The "Clip Art 10" shape category. Its drawings are missing, so it holds one placeholder shape,
 * an arrow.
 */
public class ClipArtSet9 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 10", new ShapePathBuilder[]{
                new ShapePathBuilder("0|3500|6000|3500|6000|1000|10000|5000|6000|9000|6000|6500|0|6500",
                        "011111|n129")});
    }
}
