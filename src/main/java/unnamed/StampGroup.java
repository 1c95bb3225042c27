/*
 * Keeps parallel arrays of points, alternate points and angles, filled up to count, whose capacity
 * doubles from 16. place appends with a minimum-distance check, insert and remove shift later
 * entries to keep the order, and move recomputes every alternate point from its point. Slots at or
 * past count may hold old objects and must not be read.
 */
package unnamed;

import android.graphics.PointF;

/**
 * One run of stamps or points. points and altPoints hold the same entries in two coordinate
 * spaces: for the magic pen, points are image coordinates and move() fills altPoints with the
 * preview positions; BitmapEffect keeps its polyline the other way round (altPoints in the image,
 * points on screen).
 */
public class StampGroup {
    /**
     * Entries in use; the arrays may be longer.
     */
    public int count = 0;
    public PointF[] points = new PointF[16];
    public PointF[] altPoints = new PointF[16];
    public int[] angles = new int[16];

    /**
     * Adds a stamp at (x, y) with the given angle, unless it lies closer than minDist to the
     * previous stamp, so a slow drag does not pile stamps on one spot.
     */
    public void place(float x, float y, int angle, float minDist) {
        if (count > 0) {
            // Only the last stamp is checked, so a path that loops back over itself can still
            // stack stamps.
            float dx = x - points[count - 1].x;
            float dy = y - points[count - 1].y;
            // Squared distances avoid a square root: minDist 10 rejects a stamp 6 across and 7
            // down (85 < 100).
            if (dx * dx + dy * dy < minDist * minDist) {
                return;
            }
        }
        insert(count, x, y);
        // insert has just raised count, so count - 1 is the new entry; insert set its angle to 0
        // first.
        angles[count - 1] = angle;
    }

    /**
     * Sets every altPoint to its point scaled by scale and shifted by (dx, dy).
     */
    public void move(float dx, float dy, float scale) {
        for (int i = 0; i < count; i++) {
            // Changes the existing PointF in place; e.g. point (10, 20) with scale 2 and shift (5,
            // 0) gives (25, 40).
            altPoints[i].set(points[i].x * scale + dx, points[i].y * scale + dy);
        }
    }

    /**
     * Inserts an entry at index with both coordinate sets at (x, y), growing the arrays as needed.
     */
    void insert(int index, float x, float y) {
        // Growth happens only when full, doubling: 16, 32, 64.
        if (count == points.length) {
            int n = count * 2;
            PointF[] p = new PointF[n];
            PointF[] a = new PointF[n];
            int[] g = new int[n];
            System.arraycopy(points, 0, p, 0, count);
            System.arraycopy(altPoints, 0, a, 0, count);
            System.arraycopy(angles, 0, g, 0, count);
            points = p;
            altPoints = a;
            angles = g;
        }
        // Shifts entries from index on one slot to the right; index must be 0..count, and index ==
        // count appends.
        System.arraycopy(points, index, points, index + 1, count - index);
        System.arraycopy(altPoints, index, altPoints, index + 1, count - index);
        System.arraycopy(angles, index, angles, index + 1, count - index);
        // New PointF objects for both sets, so the two sets never share an instance.
        points[index] = new PointF(x, y);
        altPoints[index] = new PointF(x, y);
        angles[index] = 0;
        count++;
    }

    void remove(int index) {
        // index must be below count; the old last slot keeps its objects but falls outside count.
        System.arraycopy(points, index + 1, points, index, count - index - 1);
        System.arraycopy(altPoints, index + 1, altPoints, index, count - index - 1);
        System.arraycopy(angles, index + 1, angles, index, count - index - 1);
        count--;
    }
}
