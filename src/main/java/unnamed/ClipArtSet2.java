/*
 * Returns a new category on each call; the apex sits at 5000, 0 and the base spans the bottom
 * edge.
 */
package unnamed;

/**
 * The "Clip Art 3" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a triangle.
 */
public class ClipArtSet2 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 3", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|10000|10000|0|10000",
                        "01|n129")});
    }
}
