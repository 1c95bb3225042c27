/*
 * Returns a new category on each call; its six corners form a chevron pointing toward y 10000, its
 * notch at 5000, 4000.
 */
package unnamed;

/**
 * The "Clip Art 15" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a chevron.
 */
public class ClipArtSet14 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 15", new ShapePathBuilder[]{
                new ShapePathBuilder("0|0|5000|4000|10000|0|10000|6000|5000|10000|0|6000",
                        "01111|n129")});
    }
}
