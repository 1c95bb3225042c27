/*
 * Holds a mutable straight segment as four public coordinates with no behaviour of its own;
 * callers read and change the fields directly.
 */
package unnamed;

/**
 * A straight line from (startX, startY) to (endX, endY).
 */
public class LineSegment {
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public LineSegment(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
