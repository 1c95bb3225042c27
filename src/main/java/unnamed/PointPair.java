package unnamed;

import android.graphics.Point;

// Small helper class
public class PointPair {
    // Endpoints
    public Point start, end;

    // Explicit constructor
    public PointPair(int x0, int y0, int x1, int y1) {
        // Save parameters
        start = new Point(x0, y0);
        // Each endpoint is a new Point built from the raw coordinates, so the pair holds no
        // references to the caller's objects.
        end = new Point(x1, y1);
    }
}
