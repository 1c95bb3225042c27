/*
 * Returns a new "Speech Bubbles" clip-art category on each call, holding a single shape that
 * ShapePathBuilder builds from its two encoded strings.
 */
package unnamed;

/**
 * The "Speech Bubbles" shape category. Its drawings are missing, so it holds one placeholder shape,
 * a speech bubble.
 */
public class SpeechBubbleCatalog {
    public static ClipArtCategory speechBubbles() {
        return new ClipArtCategory("Speech Bubbles", new ShapePathBuilder[]{
                new ShapePathBuilder("0|0|10000|0|10000|7000|4500|7000|2000|10000|2500|7000|0|7000",
                        "011111|n129")});
    }
}
