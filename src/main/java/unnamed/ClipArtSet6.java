/*
 * Returns a new category on each call; ten corners alternate between points on a 5000 radius and
 * inner corners nearer the centre.
 */
package unnamed;

/**
 * The "Clip Art 7" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a five-pointed star.
 */
public class ClipArtSet6 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 7", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|6323|3180|9755|3455|7140|5695|7939|9045|5000|7250|2061|9045|2860|5695|245|3455|3677|3180",
                        "011111111|n129")});
    }
}
