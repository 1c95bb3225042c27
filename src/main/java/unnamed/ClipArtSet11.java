/*
 * Returns a new category on each call; the top edge runs from 2500 to 7500 and the bottom spans
 * the full width.
 */
package unnamed;

/**
 * The "Clip Art 12" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a trapezoid.
 */
public class ClipArtSet11 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 12", new ShapePathBuilder[]{
                new ShapePathBuilder("2500|1500|7500|1500|10000|8500|0|8500",
                        "011|n129")});
    }
}
