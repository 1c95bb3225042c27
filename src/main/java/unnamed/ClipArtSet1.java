/*
 * Returns a new category on each call; the diamond's corners sit at the midpoints of the 0 to
 * 10000 square's edges.
 */
package unnamed;

/**
 * The "Clip Art 2" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a diamond.
 */
public class ClipArtSet1 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 2", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|10000|5000|5000|10000|0|5000",
                        "011|n129")});
    }
}
