/*
 * Turns a photo into a shaded relief map. The image is blurred and then posterized. A 3x3
 * directional emboss over luminance gives each pixel a shading value, and the posterized pixel's
 * brightness picks one of five terrain colors, which the shading then scales. The kernel is
 * rebuilt from the angle setting at the start of every applyToBitmap call.
 */
package unnamed;

import android.graphics.Bitmap;

public class ReliefMapEffect extends Effect {
    /**
     * The kernel array is sized from this value when the object is built, and updateKernel writes
     * fixed indices 0 to 2, so it must stay 3.
     */
    private int kernelSize = 3;
    public float[][] kernel = new float[kernelSize][kernelSize];

    public ReliefMapEffect() {
        this.type = EffectType.ReliefMap;
        this.intParams[0] = new IntSetting("Levels", "", 180, 0, 255);
        this.intParams[1] = new IntSetting("Blur", "", 5, 5, 100);
        this.intParams[2] = new AngleParam(45);
        this.params[0] = new ColorParam("Sea", 58, 207, 224);
        this.params[1] = new ColorParam("Hill", 117, 215, 106);
        this.params[2] = new ColorParam("Plain", 55, 160, 44);
        this.params[3] = new ColorParam("Rock", 179, 120, 32);
        this.params[4] = new ColorParam("Snow", 247, 247, 247);
    }

    /**
     * Gives 0 for black and 1 for white; the alpha bits are masked off.
     */
    private float luminance(int color) {
        int blue = (color & 0xff);
        int green = ((color >> 8) & 0xff);
        int red = ((color >> 16) & 0xff);
        return (blue * 0.114f + green * 0.587f + red * 0.299f) / 255f;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap finalBitmap = null;

        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            updateKernel();

            // Blurring first means the posterized levels follow smoothed brightness; the blurred
            // intermediate is recycled as soon as the posterized copy exists.
            Bitmap sourceBlur = new GaussianBlurFilter(intParams[1].getValue()).applyToBitmap(bitmap);

            Bitmap flatBitmap = new PosterizeFilter(intParams[0].getValue()).applyToBitmap(sourceBlur);
            sourceBlur.recycle();

            int[] pixels = new int[w * h];
            final int[] finalPixels = new int[w * h];

            flatBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            // Half-width of the kernel, 1 here, so offsets run from -1 to 1.
            int ha = kernelSize / 2;

            int seaColor = params[0].getBlue();
            int seaGreen = params[0].getGreen();
            int seaRed = params[0].getRed();

            int hillColor = params[1].getBlue();
            int hillGreen = params[1].getGreen();
            int hillRed = params[1].getRed();

            int plainColor = params[2].getBlue();
            int plainGreen = params[2].getGreen();
            int plainRed = params[2].getRed();

            int rockColor = params[3].getBlue();
            int rockGreen = params[3].getGreen();
            int rockRed = params[3].getRed();

            int snowColor = params[4].getBlue();
            int snowGreen = params[4].getGreen();
            int snowRed = params[4].getRed();

            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    float sum = 0;

                    for (int k = 0; k < kernelSize; k++) {
                        int yk = k - ha;
                        // An offset that falls outside the image is pulled back by one, so border
                        // pixels reuse their own row or column; at i = 0 the top kernel row
                        // samples row 0.
                        if (i + yk < 0)
                            yk += 1;
                        if (i + yk > h - 1)
                            yk -= 1;

                        for (int l = 0; l < kernelSize; l++) {
                            int xl = l - ha;
                            if (j + xl < 0)
                                xl += 1;
                            if (j + xl > w - 1)
                                xl -= 1;

                            int color = pixels[(i + yk) * w + j + xl];
                            float k1 = kernel[k][l];
                            float lum = luminance(color);
                            // Scaling by 255 puts the sum in pixel units: a weight of 0.707
                            // against a white neighbour adds about 180.
                            k1 *= 255;
                            sum += lum * k1;
                        }
                    }

                    // 128 is the neutral gray that the shading is centred on; a sum of -300 clamps
                    // to 0.
                    int lum = (int)sum + 128;
                    if (lum > 255) lum = 255;
                    if (lum < 0) lum = 0;

                    int oldColor = pixels[i * w + j];
                    // The weights add up to 10000, so val runs from 0 for black to 2,550,000 for
                    // white. The thresholds below split that range into five bands: only pure
                    // black is below 1, and white lands in the last band.
                    int val = ((oldColor >> 16) & 0xff) * 2125 + ((oldColor >> 8) & 0xff) * 7154 + (oldColor & 0xff) * 721;


                    int r = lum, g = lum, b = lum;
                    // Each component is scaled by lum/128: 128 leaves it unchanged, 64 halves it,
                    // and 255 applied to 200 gives 398, which clamps to 255.
                    if (val < 1) {
                        r = Math.min(255, lum * seaColor / 128);
                        g = Math.min(255, lum * seaGreen / 128);
                        b = Math.min(255, lum * seaRed / 128);
                    } else if (val < 500000) {
                        r = Math.min(255, lum * hillColor / 128);
                        g = Math.min(255, lum * hillGreen / 128);
                        b = Math.min(255, lum * hillRed / 128);
                    } else if (val < 1200000) {
                        r = Math.min(255, lum * plainColor / 128);
                        g = Math.min(255, lum * plainGreen / 128);
                        b = Math.min(255, lum * plainRed / 128);
                    } else if (val < 1850000) {
                        r = Math.min(255, lum * rockColor / 128);
                        g = Math.min(255, lum * rockGreen / 128);
                        b = Math.min(255, lum * rockRed / 128);
                    } else if (val < 2560000) {
                        r = Math.min(255, lum * snowColor / 128);
                        g = Math.min(255, lum * snowGreen / 128);
                        b = Math.min(255, lum * snowRed / 128);
                    }
                    // Alpha is kept from the posterized pixel at the same position.
                    finalPixels[i * w + j] = (((oldColor) & 0xff000000) | // Alpha
                                    ((r << 16) & 0x00ff0000) | // Red
                                    ((g << 8) & 0x0000ff00) | // Green
                                    (b & 0x000000ff) // Blue
                            );
                }
            }

            flatBitmap.recycle();
            finalBitmap = Bitmap.createBitmap(finalPixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception ignored) {

        }

        return finalBitmap;
    }

    @Override
    public void randomizeAll(boolean useColorList) {
        super.randomizeAll(useColorList);
        // Levels and blur are drawn from 150..200 and 5..20, and the angle is pinned to 45
        // degrees.
        randomizeParamInRange(0, 150, 200);
        randomizeParamInRange(1, 5, 20);
        intParams[2].setValue(45);
    }

    // Fills the 3x3 emboss kernel rotated by the angle parameter (in degrees)
    public void updateKernel() {
        // Converts degrees to radians, so 45 becomes π/4. The middle row and middle column pairs
        // are exact opposites around the zero center; at 45 degrees the left cell is about 0.707
        // and the right cell about -0.707.
        double rad = intParams[2].getValue() * 2.0 * Math.PI / 360.0;

        kernel[0][0] = (float)Math.cos(rad + Math.PI / 4);
        kernel[0][1] = (float)Math.cos(Math.PI / 2 + rad);
        kernel[0][2] = (float)Math.cos(2.4347343065320897 + rad);
        kernel[1][0] = (float)Math.cos(rad);
        kernel[1][1] = 0.0f; // center
        kernel[1][2] = (float)Math.cos(rad + Math.PI);
        kernel[2][0] = (float)Math.cos(rad - Math.PI / 4);
        kernel[2][1] = (float)Math.cos(rad - Math.PI / 2);
        kernel[2][2] = (float)Math.cos(rad - 2.4347343065320897);
    }
}
