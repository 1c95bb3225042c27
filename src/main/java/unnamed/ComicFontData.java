/*
 * Returns a new category on each call; the five corners lie on a 5000 radius around 5000, 5000,
 * apex at the top.
 */
package unnamed;

/**
 * The "Comic Font" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a pentagon.
 */
public class ComicFontData {
    public static ClipArtCategory createComicFont() {
        return new ClipArtCategory("Comic Font", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|0|9755|3455|7939|9045|2061|9045|245|3455",
                        "0111|n129")});
    }
}
