/*
 * Returns a new category on each call; both horizontal edges are 7000 wide, the top shifted 3000
 * right of the bottom.
 */
package unnamed;

/**
 * The "Clip Art 14" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a parallelogram.
 */
public class ClipArtSet13 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 14", new ShapePathBuilder[]{
                new ShapePathBuilder("3000|1500|10000|1500|7000|8500|0|8500",
                        "011|n129")});
    }
}
