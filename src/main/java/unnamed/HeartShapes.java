/*
 * Builds the "Hearts" clip-art category with a single shape, whose two strings go to
 * ShapePathBuilder unchanged.
 */
package unnamed;

/**
 * The "Hearts" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a heart.
 */
public class HeartShapes {
    /**
     * Each call makes new category and builder objects.
     */
    public static ClipArtCategory createCategory() {
        return new ClipArtCategory("Hearts", new ShapePathBuilder[]{
                new ShapePathBuilder("5000|3200|5036|2972|5269|2387|5823|1702|6697|1218|7759|1159|8785|1593|9529|2432|9800|3500|9529|4621|8785|5686|7759|6669|6697|7582|5823|8422|5269|9134|5036|9624|5000|9800|4964|9624|4731|9134|4177|8422|3303|7582|2241|6669|1215|5686|471|4621|200|3500|471|2432|1215|1593|2241|1159|3303|1218|4177|1702|4731|2387|4964|2972",
                        "0111111111111111111111111111111|n129")});
    }
}
