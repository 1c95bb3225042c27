/*
 * Builds one 256-entry lookup table per curve, each a natural cubic spline through the curve's
 * points. A pixel is recoloured by passing each colour channel through its own table and then
 * through the composite table, with alpha left untouched. The tables are filled at construction,
 * from point arrays or the identity, and loadCurve can replace them later from a stream.
 * filterPixel only reads them.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Maps each channel through its own tone curve and then through the composite RGB curve. A curve
 * is a smooth (natural cubic spline) line through its points on the 0..255 scale; a curve that is
 * not given stays the identity.
 */
public class ToneCurveFilter extends PixelFilter {
    // 0 = RGB composite, then red, green, blue
    private final int[][] curves = new int[4][];

    public ToneCurveFilter() {
        this(null, null, null, null);
    }

    /** Each array holds (input, output) pairs by rising input, or is null for the identity. */
    public ToneCurveFilter(int[] rgb, int[] red, int[] green, int[] blue) {
        int[][] points = {rgb, red, green, blue};
        for (int c = 0; c < 4; c++) {
            // A null array becomes the two-point line (0,0)-(255,255), whose spline is straight,
            // so its table maps every v to v.
            curves[c] = points[c] == null ? curve(new int[]{0, 255}, new int[]{0, 255}) : curve(points[c]);
        }
    }

    /**
     * Reads a curve file: big-endian shorts giving a version, the number of curves, then for each
     * curve its point count and (output, input) pairs; the curves are RGB, red, green, blue.
     */
    public void loadCurve(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            // The version is read only to skip it. Curves past the fourth are still read, which
            // keeps the stream aligned, but they are dropped.
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count; c++) {
                int n = in.readShort();
                int[] xs = new int[n];
                int[] ys = new int[n];
                for (int i = 0; i < n; i++) {
                    // Each pair in the file comes output first, so ys is filled before xs.
                    ys[i] = in.readShort();
                    xs[i] = in.readShort();
                }
                if (c < 4) {
                    curves[c] = curve(xs, ys);
                }
            }
        } catch (IOException e) {
            // Tables already replaced before an I/O failure stay replaced; the failure surfaces as
            // an unchecked exception.
            throw new IllegalArgumentException("Unreadable tone curve", e);
        }
    }

    @Override
    protected int filterPixel(int argb) {
        int[] rgb = curves[0];
        // Example: red 100 goes to curves[1][100], and that value then indexes the composite
        // table. Entries lie in 0..255, so each shift puts one byte in its own channel.
        return (argb & 0xff000000) | (rgb[curves[1][(argb >> 16) & 0xff]] << 16)
                | (rgb[curves[2][(argb >> 8) & 0xff]] << 8) | rgb[curves[3][argb & 0xff]];
    }

    private static int[] curve(int[] pairs) {
        // An odd trailing element is dropped by the integer division.
        int[] xs = new int[pairs.length / 2];
        int[] ys = new int[xs.length];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = pairs[2 * i];
            ys[i] = pairs[2 * i + 1];
        }
        return curve(xs, ys);
    }

    /** 256-entry table of the natural cubic spline through the points (xs rising). */
    private static int[] curve(int[] xs, int[] ys) {
        // Tridiagonal sweep for the second derivatives m with natural ends, where m is zero at
        // both ends. u holds the forward-eliminated right-hand side, and the backward pass turns m
        // into the derivatives.
        int n = xs.length;
        double[] m = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (double) (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            double p = sig * m[i - 1] + 2.0;
            m[i] = (sig - 1.0) / p;
            double d = (double) (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i])
                    - (double) (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6.0 * d / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        m[n - 1] = 0.0;
        for (int k = n - 2; k >= 0; k--) {
            m[k] = m[k] * m[k + 1] + u[k];
        }
        int[] table = new int[256];
        // v only rises, so k only moves forward, and the segment search over all 256 values is a
        // single pass over the points.
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double y;
            if (v <= xs[0]) {
                y = ys[0];
            } else if (v >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (v > xs[k + 1]) {
                    k++;
                }
                double h = xs[k + 1] - xs[k];
                double a = (xs[k + 1] - v) / h;
                double b = (v - xs[k]) / h;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * h * h / 6.0;
            }
            // The spline can overshoot between points, so the rounded value is clamped into
            // 0..255.
            table[v] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
