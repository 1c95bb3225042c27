/*
 * Swirls the disc of radius min(width, height)/2 around the center. Each pixel inside is rotated
 * by the angle setting times (1 - distance/radius) squared, so the rotation is strongest near the
 * center and fades to zero at the edge. Pixels outside the disc map to themselves. Targets are
 * clamped to the image and then sampled with interpolation.
 */
package unnamed;

public class SwirlEffect extends Effect {

    public SwirlEffect() {
        super();
        this.type = EffectType.Swirl;
        this.intParams[0] = new AngleParam(90);
    }

    @Override
    public int[] processPixels(int[] origPixels, int width, int height) {
        int[] resizedPixels = null;
        try {
            resizedPixels = new int[width * height];
            float centerX = width / 2.0f;
            float centerY = height / 2.0f;
            float radius = Math.min(centerX, centerY);
            // Degrees to radians; for example, 90 becomes π/2.
            float swirlAngle = 2 * (float)Math.PI * intParams[0].getValue() / 360f;
            for (int y = 0; y < height; y++) {
                float yf = y - centerY;
                for (int x = 0; x < width; x++) {
                    float xf = x - centerX;
                    float mag = MathUtils.length(xf, yf);
                    float angle = (float)Math.atan2(yf, xf);
                    float factor = (1.0f - mag / radius);
                    float x2;
                    float y2;
                    if (factor > 0.0f) {
                        // For example, with the 90° setting, a pixel at half the radius has factor
                        // 0.5 and turns by π/2 × 0.25 = π/8 (22.5°).
                        angle += swirlAngle * factor * factor;
                        x2 = centerX + mag * (float)Math.cos(angle);
                        y2 = centerY + mag * (float)Math.sin(angle);
                    } else {
                        x2 = x;
                        y2 = y;
                    }
                    // Clamping keeps the interpolated sample inside the image.
                    x2 = Math.max(0.0f, Math.min(width - 1, x2));
                    y2 = Math.max(0.0f, Math.min(height - 1, y2));
                    resizedPixels[y * width + x] = getInterpolatedPixel(origPixels, width, height, x2, y2, origPixels[y * width + x]);
                }
            }
        } catch (Exception ex) {
            resizedPixels = null;
        }
        return resizedPixels;
    }

}
