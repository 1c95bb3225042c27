/*
 * Paints a conical gradient that sweeps two colors around a center point given as percentages of
 * the image size, and writes opaque packed pixels straight into the array it is handed. The
 * constructor sets up settings for the center, the start angle and the repeat count, plus the two
 * colors. processPixels reads these settings on each call, and randomizeAll rewrites them, so any
 * change shows up on the next processPixels.
 */
package unnamed;

public class ConicalGradientEffect extends Effect {
    public ConicalGradientEffect() {
        this.type = EffectType.ConicalGradient;
        this.intParams[0] = new IntSetting("X", "%", 50, 0, 100);
        this.intParams[1] = new IntSetting("Y", "%", 50, 0, 100);
        this.intParams[2] = new IntSetting("Start Angle", "", 90, 0, 360);
        this.intParams[3] = new IntSetting("Repeats", "", 1, 0, 100);
        this.params[0] = new ColorParam("Color1", -1);
        this.params[1] = new ColorParam("Color2", -16777216);
    }

    @Override
    public int[] processPixels(int[] pixels, int width, int height) {
        try {
            float centerX = (float) width * this.intParams[0].getValue() / 100.0f;
            float centerY = (float) height * this.intParams[1].getValue() / 100.0f;
            // A raw Repeats value of 0 gives one segment covering the whole circle. Any value v
            // above 0 gives 2v segments, so v=1 gives 2 and v=3 gives 6; an even count lets the
            // last mirrored segment end on the color the first one starts with.
            int repeats = this.intParams[3].getValue() + 1;
            if (repeats > 1) {
                repeats = (repeats - 1) * 2;
            }
            // Start angle in radians: the default of 90 degrees becomes about 1.5718 once the
            // 0.001 offset is added.
            double startAngle = ((((double) this.intParams[2].getValue()) * 6.283185307179586d) / 360.0d) + 0.001d;
            double repeatAngle = 6.283185307179586d / ((double) repeats);
            float c1b = this.params[0].getBlue();
            float c1g = this.params[0].getGreen();
            float c1r = this.params[0].getRed();
            float c2b = this.params[1].getBlue();
            float c2g = this.params[1].getGreen();
            float c2r = this.params[1].getRed();
            int y = 0;
            while (y < height) {
                float py = (float) y;
                int x = 0;
                while (x < width) {
                    float px = (float) x;
                    // atan2 takes the horizontal offset first, so an angle of zero points along
                    // +y, straight down the image; the result lies in [-pi, pi] before the start
                    // angle is subtracted.
                    double angle = Math.atan2((double) (px - centerX), (double) (py - centerY)) - startAngle;
                    // bring the angle into [0, 2*pi]
                    while (angle < 0.0d) {
                        angle += 6.283185307179586d;
                    }
                    while (angle > 6.283185307179586d) {
                        angle -= 6.283185307179586d;
                    }
                    // The segment index is taken before the angle is reduced, and its parity picks
                    // the color direction below; with 4 segments (repeatAngle pi/2), an angle of
                    // 2.0 falls in segment 1.
                    int repeatNum = (int) (angle / repeatAngle);
                    // position inside the current segment
                    while (angle > repeatAngle) {
                        angle -= repeatAngle;
                    }
                    // Even segments ramp from Color1 at their start to Color2 at their end and odd
                    // segments run the other way, so neighbouring segments share the color at each
                    // boundary; an angle of exactly 0 takes the first branch and yields pure
                    // Color2.
                    if (repeatNum % 2 != 0 || angle <= 0.0d) {
                        // Red goes in the low byte, green in bits 8-15 and blue in bits 16-23,
                        // with alpha forced to 0xff; each channel is a linear mix weighted by how
                        // far the angle lies into its segment.
                        pixels[(y * width) + x] = (int) ((angle * c1g + c2g * (repeatAngle - angle)) / repeatAngle) << 8 & 0xff00
                                | ((int) ((c2b * (repeatAngle - angle) + c1b * angle) / repeatAngle) << 16 & 0xff0000 | 0xff000000)
                                | (int) ((c1r * angle + c2r * (repeatAngle - angle)) / repeatAngle) & 0xff;
                    } else {
                        pixels[(y * width) + x] = (int) ((angle * c2g + c1g * (repeatAngle - angle)) / repeatAngle) << 8 & 0xff00
                                | ((int) ((c1b * (repeatAngle - angle) + c2b * angle) / repeatAngle) << 16 & 0xff0000 | 0xff000000)
                                | (int) ((c2r * angle + c1r * (repeatAngle - angle)) / repeatAngle) & 0xff;
                    }
                    x++;
                }
                y++;
            }
        } catch (Exception e) {
        }
        // Any exception inside the loop is swallowed, and the array is returned as filled up to
        // that point.
        return pixels;
    }

    @Override
    public void randomizeAll(boolean useSetAlpha) {
        // The start angle always resets to 90 degrees.
        this.intParams[2].setValue(90);
        if (randomChance(50)) {
            this.intParams[3].setValue(1);
        }
        // Repeats ends up as 2 when randomChance(25) holds and is otherwise a uniform pick from 0
        // to 20; Color1 gets a light color and Color2 a dark one.
        if (randomChance(25)) {
            this.intParams[3].setValue(2);
        } else {
            this.intParams[3].setValue(this.random.nextInt(21));
        }
        this.params[0].setColor(ColorUtils.randomLightColor(this.random));
        this.params[1].setColor(ColorUtils.randomDarkColor(this.random));
    }
}
