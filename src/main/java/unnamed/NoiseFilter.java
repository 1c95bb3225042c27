/*
 * Adds random noise to each pixel of the array in place, keeping alpha. In monochromatic mode one
 * random ratio darkens or lightens all three channels of a pixel together. Otherwise each channel
 * gets its own random offset, and every result passes through MathUtils.clampChannel.
 */
package unnamed;

public class NoiseFilter extends Effect {

    public NoiseFilter() {
        type = EffectType.AddNoise;

        intParams[0] = new IntSetting("Amount", "%", 20, 0, 100);

        layerToggles[0] = new BoolParam("Monochromatic", false);
    }

    @Override
    public int[] processPixels(int[] pixels, int w, int h) {
        int[] result = null;
        try {
            int amount = intParams[0].getValue();
            boolean monochromatic = layerToggles[0].value;
            // Scales the 0..100 amount to a 0..512 spread. An amount of 20 gives 102, so each
            // channel moves by -51..+50 in the non-monochromatic branch.
            int range = amount * 512 / 100;

            for (int y = 0; y < h; ++y) {
                for (int x = 0; x < w; ++x) {
                    int index = y * w + x;
                    int rgb = pixels[index];
                    int red = (rgb >> 16) & 0xFF;
                    int green = (rgb >> 8) & 0xFF;
                    int blue = (rgb) & 0xFF;

                    if (monochromatic) {
                        // The ratio runs from 0 to (amount-1)/100, so an amount of 20 gives at
                        // most 0.19.
                        float ratio = random.nextInt(amount) / 100f;
                        float invRatio = 1f - ratio;
                        // A coin flip chooses between darkening toward 0 and lightening toward 255
                        // by that ratio.
                        if (random.nextBoolean()) {
                            red = MathUtils.clampChannel(red * invRatio);
                            green = MathUtils.clampChannel(green * invRatio);
                            blue = MathUtils.clampChannel(blue * invRatio);
                        } else {
                            red = MathUtils.clampChannel(red + (255 - red) * ratio);
                            green = MathUtils.clampChannel(green + (255 - green) * ratio);
                            blue = MathUtils.clampChannel(blue + (255 - blue) * ratio);
                        }
                    } else {
                        red = MathUtils.clampChannel(red + random.nextInt(range) - range / 2);
                        green = MathUtils.clampChannel(random.nextInt(range) + green - range / 2);
                        blue = MathUtils.clampChannel(random.nextInt(range) + blue - range / 2);
                    }
                    pixels[index] = (pixels[index] & 0xFF000000) | ((red << 16) & 0xFF0000) | ((green << 8) & 0xFF00) | (blue & 0xFF);
                }
            }
        } catch (Exception ignore) {
        }

        return result;
    }
}
