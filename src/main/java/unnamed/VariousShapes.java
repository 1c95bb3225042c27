/*
 * Builds a one-shape clip-art category named "Various" from a single ShapePathBuilder whose point
 * and command strings are passed unchanged.
 */
package unnamed;

/**
 * The "Various" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a four-pointed star.
 */
public class VariousShapes {
    public static ClipArtCategory createCategory() {
        return new ClipArtCategory("Various", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|6237|3763|10000|5000|6237|6237|5000|10000|3763|6237|0|5000|3763|3763",
                        "0111111|n129")});
    }
}
