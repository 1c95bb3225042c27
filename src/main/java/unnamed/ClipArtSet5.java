/*
 * Returns a new category on each call; 9619 is 5000 plus 4619, the cosine of 22.5 degrees times
 * 5000, so all eight corners share one radius.
 */
package unnamed;

/**
 * The "Clip Art 6" shape category. Its drawings are missing, so it holds one placeholder shape,
 * an octagon.
 */
public class ClipArtSet5 {
    public static ClipArtCategory create() {
        return new ClipArtCategory("Clip Art 6", new ShapePathBuilder[]{
                new ShapePathBuilder("9619|6913|6913|9619|3087|9619|381|6913|381|3087|3087|381|6913|381|9619|3087",
                        "0111111|n129")});
    }
}
