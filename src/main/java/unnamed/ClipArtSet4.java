/*
 * Returns a new category on each call; 9330 and 670 are 5000 plus and minus 4330, putting all six
 * corners on a 5000 radius.
 */
package unnamed;

/**
 * The "Clip Art 5" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a hexagon.
 */
public class ClipArtSet4 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 5", new ShapePathBuilder[]{
                new ShapePathBuilder("10000|5000|7500|9330|2500|9330|0|5000|2500|670|7500|670",
                        "01111|n129")});
    }
}
