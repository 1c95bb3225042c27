/*
 * Adjusts each pixel's cyan, magenta, yellow and key components in place. Each pixel's RGB bytes
 * are converted to CMYK, each component is moved toward 0 or 1 by its -100..100 percent setting,
 * and the pixel is rebuilt with its original alpha. When all four settings are 0 the array is left
 * unchanged and null is returned instead.
 */
package unnamed;

public class CmykFilter extends Effect {
    public CmykFilter() {
        type = EffectType.CyanMagentaYellowKey;

        intParams[0] = new IntSetting("Cyan", "%", 0, -100, 100);
        intParams[1] = new IntSetting("Magenta", "%", 0, -100, 100);
        intParams[2] = new IntSetting("Yellow", "%", 0, -100, 100);
        intParams[3] = new IntSetting("Key", "%", 0, -100, 100);
    }

    /**
     * A negative adjust scales the component toward 0, and a positive one closes part of the gap
     * to 1. For 0.4, +50 gives 0.7 and -50 gives 0.2.
     */
    private double adjustComponent(double value, int adjust) {
        if (adjust < 0) {
            // Scale toward 0
            value = value + (value * adjust / 100.0);
        } else if (adjust > 0) {
            // Scale toward 1
            value = value + ((1.0 - value) * adjust / 100.0);
        }
        return value;
    }

    @Override
    public int[] processPixels(int[] pixels, int w, int h) {
        try {
            int cAdjust = intParams[0].getValue();
            int mAdjust = intParams[1].getValue();
            int yAdjust = intParams[2].getValue();
            int kAdjust = intParams[3].getValue();

            if (cAdjust != 0 || mAdjust != 0 || yAdjust != 0 || kAdjust != 0) {
                for (int i = 0; i < pixels.length; ++i) {
                    int pixel = pixels[i];

                    HslColor color = ColorConverter.rgbToCmyk((pixel >> 16) & 0xFF, (pixel >> 8) & 0xFF, pixel & 0xFF);

                    color.setCyan(adjustComponent(color.getCyan(), cAdjust));
                    color.setMagenta(adjustComponent(color.getMagenta(), mAdjust));
                    color.setYellow(adjustComponent(color.getYellow(), yAdjust));
                    color.setBlack(adjustComponent(color.getBlack(), kAdjust));

                    // Alpha bits 24..31 carry over unchanged.
                    pixels[i] = ColorConverter.cmykToArgb(color, ((pixel >> 24) & 0xFF));
                }
            } else {
                // No adjustment requested.
                pixels = null;
            }
        } catch (Exception ignore) {
        }

        return pixels;
    }
}
