/*
 * Embosses a bitmap into a grayscale relief. computeKernel fills a 3x3 kernel from the angle
 * setting, and applyToBitmap convolves each pixel's luma with it. It then adds 128, clamps the
 * value and writes it to all three color channels, keeping the source alpha. The kernel is rebuilt
 * on every apply, so a changed angle takes effect on the next call.
 */
package unnamed;

import android.graphics.Bitmap;

public class EmbossEffect extends Effect{
    public EmbossEffect(){
        type = EffectType.Emboss;
        intParams[0] = new AngleParam(45);
    }

    private double[][] kernel;

    /**
     * Each cell holds the cosine of the angle plus that cell's direction from the center. Opposite
     * cells differ by pi, so each pair cancels and the kernel sums to zero. At 45 degrees the left
     * cell is cos(pi/4) = 0.707 and the right cell is cos(5pi/4) = -0.707.
     */
    private void computeKernel(){
        if(kernel != null) kernel = null;
        kernel = new double[3][3];

        double pi = 3.14159265358979323846;
        // Converts degrees to radians: 45 gives pi/4.
        double angle = 2 * pi * intParams[0].getValue()/360;

        kernel[0][0] = Math.cos(angle +    pi/4);
        kernel[0][1] = Math.cos(angle +    pi/2);
        kernel[0][2] = Math.cos(angle + 3* pi/4);

        kernel[1][0] = Math.cos(angle       );
        kernel[1][1] = 0.0;
        kernel[1][2] = Math.cos(angle +    pi);

        kernel[2][0] = Math.cos(angle -    pi/4);
        kernel[2][1] = Math.cos(angle -    pi/2);
        kernel[2][2] = Math.cos(angle - 3* pi/4);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap){
        Bitmap b = null;
        try {

            computeKernel();

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixels[] = new int[width * height];
            int output[] = new int[width * height];

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    double sum = 0;
                    for (int i = 0; i < 3; i++) {
                        // Neighbours past an edge are clamped to the edge row or column, so border
                        // pixels reuse themselves instead of reading outside the array.
                        int dy = y + i - 1;
                        if (dy < 0)
                            dy = 0;
                        else if (dy > height - 1)
                            dy = height - 1;
                        for (int j = 0; j < 3; j++) {
                            int dx = x + j - 1;
                            if (dx < 0)
                                dx = 0;
                            else if (dx > width - 1)
                                dx = width - 1;

                            int p = pixels[dx + dy * width];
                            int r = (p >> 16) & 0xff;
                            int g = (p >>  8) & 0xff;
                            int bl= p & 0xff;

                            double g2 = 0.299 * r + 0.587 * g + 0.114 * bl;

                            sum += kernel[i][j] * g2;
                        }
                    }

                    // A flat area sums to 0 and becomes mid gray 128. The cast truncates toward
                    // zero before the value is clamped to 0..255.
                    int gray = Math.max(0, Math.min(255, (int) sum + 128));
                    output[y * width + x] = ((pixels[y*width+x] >> 24) & 0xff) << 24 | (gray << 16) & 0xff0000 | (gray << 8) & 0xff00 | gray & 0xff;
                }
            }

            b = Bitmap.createBitmap(output, width, height, bitmap.getConfig());
        }catch(Exception r){
        }

        // Null when reading the pixels or creating the bitmap threw.
        return b;
    }

}
