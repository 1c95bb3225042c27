/*
 * Returns a new category on each call; the square's corners span the full 0 to 10000 coordinate
 * range.
 */
package unnamed;

/**
 * The "Clip Art 1" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a square.
 */
public class ClipArtSet0 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 1", new ShapePathBuilder[]{
                new ShapePathBuilder("0|0|10000|0|10000|10000|0|10000",
                        "011|n129")});
    }
}
