/*
 * Fills the pixel array with a bilinear blend of four corner colors: top-left, top-right,
 * bottom-left and bottom-right. processPixels first interpolates each row's left and right colors
 * down the image, then interpolates across the row between those two. The opacity setting does not
 * change the blend; it is handed back through the return value for the caller to apply.
 * randomizeAll picks one of three corner color schemes.
 */
package unnamed;

import android.graphics.Color;

public class FourColorGradientEffect extends Effect {
    public FourColorGradientEffect() {
        this.type = EffectType.FourColorGradient;
        this.intParams[0] = new OpacitySetting();
        this.params[1] = new ColorParam("Top Left", Color.rgb(255, 255, 0));
        this.params[2] = new ColorParam("Top Right", Color.rgb(255, 0, 0));
        this.params[3] = new ColorParam("Bottom Left", Color.rgb(0, 255, 255));
        this.params[4] = new ColorParam("Bottom Right", Color.rgb(0, 0, 255));
        if (this.type == EffectType.GrammyArt) {
            this.params[0] = new ColorParam("Backcolor", -1);
        }
    }

    @Override
    public int[] processPixels(int[] pixels, int width, int height) {
        try {
            int bgb = 0;
            int bgg = 0;
            int bgr = 0;
            // The background color is optional; when params[0] is null the background channels
            // stay 0.
            if (this.params[0] != null) {
                bgb = this.params[0].getBlue();
                bgg = this.params[0].getGreen();
                bgr = this.params[0].getRed();
            }
            float c1b = this.params[1].getBlue();
            float c1g = this.params[1].getGreen();
            float c1r = this.params[1].getRed();
            float c2b = this.params[2].getBlue();
            float c2g = this.params[2].getGreen();
            float c2r = this.params[2].getRed();
            float c3b = this.params[3].getBlue();
            float c3g = this.params[3].getGreen();
            float c3r = this.params[3].getRed();
            float c4b = this.params[4].getBlue();
            float c4g = this.params[4].getGreen();
            float c4r = this.params[4].getRed();
            int y = 0;
            while (y < height) {
                // row colors interpolated between the top and bottom corners
                float lastRow = height - 1;
                // rowsBelow and y weight the top and bottom corner colors: with height 5 and y=1,
                // a row's left color is 3/4 top-left plus 1/4 bottom-left.
                float rowsBelow = height - 1 - y;
                float asb = (c1b * rowsBelow + y * c3b) / lastRow;
                float asg = (c1g * rowsBelow + y * c3g) / lastRow;
                float asr = (c1r * rowsBelow + y * c3r) / lastRow;
                float aeb = (c2b * rowsBelow + y * c4b) / lastRow;
                float aeg = (c2g * rowsBelow + y * c4g) / lastRow;
                float aer = (rowsBelow * c2r + y * c4r) / lastRow;
                int x = 0;
                while (x < width) {
                    float lastColumn = width - 1;
                    float columnsRight = width - 1 - x;
                    // The same weighting runs across the row: with width 11 and x=5, a pixel is an
                    // even mix of the row's left and right colors.
                    float b = (asb * columnsRight + x * aeb) / lastColumn;
                    float g = (asg * columnsRight + x * aeg) / lastColumn;
                    float r = (columnsRight * asr + x * aer) / lastColumn;
                    int orig = pixels[(y * width) + x];
                    // For GrammyArt, a negative opacity replaces the gradient with the background
                    // color; otherwise, as for every other type, each channel is capped at 255
                    // before packing.
                    if (this.type == EffectType.GrammyArt) {
                        int opacity = this.intParams[0].getValue();
                        b = opacity >= 0 ? Math.min(255.0f, b) : (float) bgb;
                        g = opacity >= 0 ? Math.min(255.0f, g) : (float) bgg;
                        r = opacity >= 0 ? Math.min(255.0f, r) : (float) bgr;
                    } else {
                        b = Math.min(255.0f, b);
                        g = Math.min(255.0f, g);
                        r = Math.min(255.0f, r);
                    }
                    // Packed with red in the low byte, green next and blue in bits 16-23, with
                    // alpha fully opaque.
                    pixels[(y * width) + x] = 0xff000000 | ((((int) b) << 16) & 0xff0000) | ((((int) g) << 8) & 0xff00) | (((int) r) & 0xff);
                    x++;
                }
                y++;
            }
        } catch (Exception e) {
        }
        // The pixels are changed in place. The returned array is not image data but a
        // single-element array holding the opacity when it is below 100, or null at full opacity.
        return this.intParams[0].getValue() < 100 ? new int[]{this.intParams[0].getValue()} : null;
    }

    @Override
    public void randomizeAll(boolean useSetAlpha) {
        // Two nextBoolean calls split the cases. Half the time all four corners get any random
        // color. A quarter of the time top-left and bottom-right are light while top-right and
        // bottom-left are dark, and in the last quarter the diagonals swap.
        if (this.random.nextBoolean()) {
            this.params[1].setColor(ColorUtils.randomColor(this.random));
            this.params[2].setColor(ColorUtils.randomColor(this.random));
            this.params[3].setColor(ColorUtils.randomColor(this.random));
            this.params[4].setColor(ColorUtils.randomColor(this.random));
        } else if (this.random.nextBoolean()) {
            this.params[1].setColor(ColorUtils.randomLightColor(this.random));
            this.params[2].setColor(ColorUtils.randomDarkColor(this.random));
            this.params[3].setColor(ColorUtils.randomDarkColor(this.random));
            this.params[4].setColor(ColorUtils.randomLightColor(this.random));
        } else {
            this.params[1].setColor(ColorUtils.randomDarkColor(this.random));
            this.params[2].setColor(ColorUtils.randomLightColor(this.random));
            this.params[3].setColor(ColorUtils.randomLightColor(this.random));
            this.params[4].setColor(ColorUtils.randomDarkColor(this.random));
        }
    }
}
