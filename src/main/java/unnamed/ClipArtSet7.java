/*
 * Returns a new category on each call; both arms are 3000 thick, from 3500 to 6500, crossing at
 * the centre.
 */
package unnamed;

/**
 * The "Clip Art 8" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a plus sign.
 */
public class ClipArtSet7 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 8", new ShapePathBuilder[]{
                new ShapePathBuilder("3500|0|6500|0|6500|3500|10000|3500|10000|6500|6500|6500|6500|10000|3500|10000|3500|6500|0|6500|0|3500|3500|3500",
                        "01111111111|n129")});
    }
}
