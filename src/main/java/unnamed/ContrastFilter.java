/*
 * With the default 1.2, 0.9 becomes 0.98 and 0.2 becomes 0.14; factors below 1 pull toward grey,
 * and out-of-range values go to rgb() as they are.
 */
package unnamed;

/**
 * Stretches each channel away from mid-grey by the contrast factor (1 = unchanged).
 */
public class ContrastFilter extends PixelFilter {
    private final float contrast;

    public ContrastFilter() {
        this(1.2f);
    }

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int filterPixel(int argb) {
        return rgb(argb, (red(argb) - 0.5f) * contrast + 0.5f, (green(argb) - 0.5f) * contrast + 0.5f,
                (blue(argb) - 0.5f) * contrast + 0.5f);
    }
}
