/*
 * Holds an HSL color whose setters normalize input: hue wraps into degrees from 0 to 360, and
 * saturation and lightness clamp to 0..1.
 */
package unnamed;

public class Hsb {
    /**
     * Degrees between 0 and 360
     */
    float hue;

    /**
     * Fraction between 0 and 1
     */
    float saturation;

    /**
     * Fraction between 0 and 1
     */
    float lightness;

    public Hsb() {
        hue = 0f;
        saturation = 0f;
        lightness = 0f;
    }

    /**
     * Goes through the setters so the given values are normalized.
     */
    public Hsb(float hue, float saturation, float lightness) {
        setHue(hue);
        setSaturation(saturation);
        setLightness(lightness);
    }

    public float getHue() {
        return hue;
    }

    public float getLightness() {
        return lightness;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setHue(float degrees) {
        this.hue = degrees;
        // Wraps whole turns, so -30 becomes 330 and 725 becomes 5, while exactly 360 is kept.
        while (hue < 0f)
            hue = hue + 360f;
        while (hue > 360f)
            hue = hue - 360f;
    }

    public void setLightness(float percentage) {
        // Example: 1.4 is stored as 1 and -0.2 as 0.
        if (percentage > 1f) {
            percentage = 1f;
        }
        else if (percentage < 0f) {
            percentage = 0f;
        }
        lightness = percentage;
    }

    public void setSaturation(float percentage) {
        if (percentage > 1f) {
            percentage = 1f;
        }
        else if (percentage < 0f) {
            percentage = 0f;
        }
        saturation = percentage;
    }
}
