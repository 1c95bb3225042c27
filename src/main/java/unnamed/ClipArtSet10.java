/*
 * Returns a new category on each call; outer points on a 5000 radius alternate with inner corners
 * on a 2900 radius around 5000, 5000.
 */
package unnamed;

/**
 * The "Clip Art 11" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a six-pointed star.
 */
public class ClipArtSet10 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 11", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|6450|2489|9330|2500|7900|5000|9330|7500|6450|7511|5000|10000|3550|7511|670|7500|2100|5000|670|2500|3550|2489",
                        "01111111111|n129")});
    }
}
