/*
 * Reduces an image to square cells of one color each, drawn as filled squares or dots. toPixelGrid
 * gets the cell colors by scaling the whole image down to one pixel per cell with filtering.
 * applyToBitmap paints each grid entry back at cell size onto a background bitmap, optionally
 * adding grid lines. Other effects can call toPixelGrid directly after setting the size parameter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class PixelateEffect extends Effect{
    public PixelateEffect(Bitmap bitmap){
        super();

        type = EffectType.Pixelate;
        // Default size is a twentieth of the shorter side, at least 5, or 40 when there is no
        // bitmap.
        intParams[0] = new IntSetting("Size", "px", bitmap == null ? 40 : Math.max(5, Math.min(bitmap.getWidth(), bitmap.getHeight())/20),  1, 400);
        layerToggles[0] = new BoolParam("Grid", false);
        layerToggles[1] = new BoolParam("Dots", false);
        layerToggles[2] = new TransparentSetting(true);

        params[0] = new BackgroundColorParam(0, 0, 0);

    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap b = null;
        try {
            if(bitmap == null) return null;

            int size = intParams[0].getValue();
            boolean grid = layerToggles[0].value, dots = layerToggles[1].value;

            // Size 1 means no reduction, so a plain copy is returned, without grid or dots.
            if(size == 1){
                b = BitmapUtils.copyBitmap(bitmap);
            }else {
                int[][] grid2 = toPixelGrid(bitmap);
                int width2 = grid2.length, height2 = grid2[0].length;

                b = BitmapUtils.createBitmapWithBackground(bitmap, params[0].getColor(), layerToggles[2].value);
                Canvas canvas = new Canvas(b);

                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);

                if (dots)
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);

                float half = size / 2f;
                // The dot radius leaves a gap of size/20, at least 1 px: size 40 gives a radius of
                // 20 - 2 = 18.
                float offset = half - Math.max(1.0f, size / 20f);

                for (int i = 0; i < width2; i++) {
                    for (int j = 0; j < height2; j++) {

                        paint.setColor(grid2[i][j]);

                        if (dots)
                            canvas.drawCircle((i * size + half), (j * size + half), offset, paint);
                        else {
                            canvas.drawRect((i * size), (j * size), (i * size + size), (j * size + size), paint);

                            if (grid) {
                                // Line color comes from the source pixel at the top-left corner of
                                // the cell mirrored through the grid center. (width2-1)*size is
                                // always below the image width, so the read stays in bounds.
                                if (width2 - 1 - i >= 0 && height2 - 1 - j >= 0) {
                                    int color = bitmap.getPixel((width2 - 1 - i) * size, (height2 - 1 - j) * size);
                                    paint.setColor(color);
                                    // Only each cell's top and left edges are drawn; its
                                    // neighbours supply the rest.
                                    canvas.drawLine((i * size), (j * size), ((i + 1) * size), (j * size), paint);
                                    canvas.drawLine((i * size), (j * size), (i * size), ((j + 1) * size), paint);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception err){
            b = null;
        }
        return b;
    }

    
    /**
     * Returns colors indexed [column][row]. Partial cells at the right and bottom count as whole
     * ones.
     */
    public int[][] toPixelGrid(Bitmap bitmap){
        int size = intParams[0].getValue();
        int w = bitmap.getWidth(), h = bitmap.getHeight();

        int[][] grid2;

        if(size == 1){
            grid2 = new int[w][h];

            int[] pixels = new int[w*h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    grid2[i][j] = pixels[j*w + i];
                }
            }
        }else {
            int width2 = w / size, height2 = h / size;

            // Counts round up: a width of 105 with size 10 gives 11 columns.
            if(w%size > 0) width2 += 1;
            if(h%size > 0) height2 += 1;

            grid2 = new int[width2][height2];

            Bitmap b = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // A filtered scale-down from the full image to one pixel per cell, so each cell's
            // color blends its whole area.
            c.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0, width2, height2), new Paint(Paint.FILTER_BITMAP_FLAG));
            int[] pixels = new int[width2*height2];
            b.getPixels(pixels, 0, width2, 0, 0, width2, height2);

            for (int i = 0; i < width2; i++) {
                for (int j = 0; j < height2; j++) {
                    grid2[i][j] = pixels[j*width2 + i];
                }
            }
        }
        return grid2;
    }

    @Override
    public void randomizeAll(boolean singleRandomizerButton){
        super.randomizeAll(singleRandomizerButton);

        // Picks a size from 10..100, turns grid and transparency off, and picks a random
        // background.
        randomizeParamInRange(0, 10, 100);
        layerToggles[0].value = false;
        layerToggles[2].value = false;
        params[0].setColor(ColorUtils.randomColor(random));
    }
}
