/*
 * Displaces pixels radially by a sine of their distance from the center, producing concentric
 * ripples. Each output pixel samples the source at center + delta*scale with interpolation, and
 * falls back to its own coordinate on any axis where the sample would land outside the image.
 */
package unnamed;

public class RippleEffect extends Effect {

    public RippleEffect() {
        super();
        this.type = EffectType.Ripple;
        this.intParams[0] = new IntSetting("Amplitude", "", 50, 1, 200);
    }
    
    @Override
    public int[] processPixels(int[] origPixels, int width, int height) {
        int[] resizedPixels = null;
        try {
            resizedPixels = new int[width * height];
            float centerX = width / 2.0f;
            float centerY = height / 2.0f;
            // Amplitude setting divided by 10, so 1..200 becomes 0.1..20. It sets both the
            // displacement size and the wavelength divisor.
            float amplitude = intParams[0].getValue() / 10f;
            for (int y = 0; y < height; y++) {
                float deltaY = y - centerY;
                for (int x = 0; x < width; x++) {
                    float deltaX = x - centerX;
                    float radius = 1.0f + MathUtils.length(deltaX, deltaY);
                    // Near the center the radius is raised to amplitude; there the scale is
                    // 1+sin(1), about 1.84, which the cap below reduces to 1.
                    if (radius < amplitude) {
                        radius = amplitude;
                    }
                    float scale = (float)(radius + amplitude * Math.sin(radius / amplitude)) / radius;
                    // Capping at 1 means samples only move toward the center. For example,
                    // amplitude 5 and radius 20 give (20 + 5·sin 4)/20 ≈ 0.81.
                    scale = Math.min(1.0f, Math.abs(scale));
                    float newX = centerX + deltaX * scale;
                    if (newX < 0.0f || newX >= width) {
                        newX = x;
                    }
                    float newY = centerY + deltaY * scale;
                    if (newY < 0.0f || newY >= height) {
                        newY = y;
                    }
                    resizedPixels[y * width + x] = getInterpolatedPixel(origPixels, width, height, newX, newY, origPixels[y * width + x]);
                }
            }
        } catch (Exception ex) {
            resizedPixels = null;
        }
        return resizedPixels;
    }

}
