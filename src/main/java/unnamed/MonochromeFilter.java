/*
 * Tones each pixel toward one colour through an overlay blend of its luminance with the colour's
 * channels, then mixes by intensity; alpha is kept.
 */
package unnamed;

/**
 * Recolours the image in one colour: the grey of each pixel overlaid with the colour (r, g, b in
 * 0..1), mixed with the original by the intensity (1 = fully toned).
 */
public class MonochromeFilter extends PixelFilter {
    private final float intensity;
    private final float[] color;

    public MonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    protected int filterPixel(int argb) {
        float r = red(argb);
        float g = green(argb);
        float b = blue(argb);
        float l = luminance(r, g, b);
        // Intensity 0 returns the original channels and 1 the toned ones; color needs at least
        // three entries and any fourth is not read.
        return rgb(argb, r + (tone(l, color[0]) - r) * intensity, g + (tone(l, color[1]) - g) * intensity,
                b + (tone(l, color[2]) - b) * intensity);
    }

    private static float tone(float l, float c) {
        // Overlay: grey 0.25 with c 0.6 gives 2*0.25*0.6 = 0.3, grey 0.75 gives 1 - 2*0.25*0.4 =
        // 0.8, and mid grey 0.5 gives c exactly.
        return l < 0.5f ? 2f * l * c : 1f - 2f * (1f - l) * (1f - c);
    }
}
