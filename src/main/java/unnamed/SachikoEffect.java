/*
 * Builds a flat-colour backdrop of three filled quadrilaterals, laid out one way for Sachiko1 and
 * another for any other type, then paints the dark areas of the source over it. applyToBitmap
 * allocates the output, calls drawShapes to fill it, then walks the source pixels. Each pixel
 * whose weighted grey value is below the threshold becomes the foreground colour blended with the
 * backdrop by the opacity setting; the rest keep the backdrop. Exceptions give null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

public class SachikoEffect extends Effect
{
    /**
     * Both layouts read extraParams 0 to 3, so all four slots are filled for either type.
     */
    public SachikoEffect(EffectType typeOfEffect)
    {
        type = typeOfEffect;

        intParams[0] = new ThresholdSetting();          // Threshold
        intParams[1] = new OpacitySetting(80);             // opacity

        params[0] = new ColorParam("Foreground", Color.BLACK);       // colour

        extraParams = new ColorParam[4];

        if (type == EffectType.Sachiko1)
        {
            extraParams[0] = new ColorParam(255, 128, 176);
            extraParams[1] = new ColorParam(255, 160, 144);
            extraParams[2] = new ColorParam(255, 128, 0);
            extraParams[3] = new ColorParam(10, 140, 160);    // faded background

        }
        else
        {
            extraParams[0] = new ColorParam(150, 128, 192);
            extraParams[1] = new ColorParam(255, 0, 96);       // red
            extraParams[2] = new ColorParam(255, 228, 64);       // yellow
            extraParams[3] = new ColorParam(192, 64, 64);    // background
        }
    }

    /**
     * Clears the whole bitmap to extraParams[3], then fills three polygons in order, each drawn
     * over the earlier ones where they overlap. Coordinates are fractions of the bitmap size, so
     * with w = 680 the first Sachiko1 band runs from x 358 at the top to 406 at the bottom.
     */
    private void drawShapes(Bitmap bitmap)
    {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        bitmap.eraseColor(extraParams[3].getColor());

        Canvas canvas = new Canvas(bitmap);

        if (type == EffectType.Sachiko1)
        {
            PointF[] polyPoints1 = new PointF[4];
            // Corners at -1 sit just outside the bitmap so the fill reaches the left and top
            // edges.
            polyPoints1[0] = new PointF(-1, -1);
            polyPoints1[1] = new PointF((w*358/680), -1);
            polyPoints1[2] = new PointF((w*406/680), h);
            polyPoints1[3] = new PointF(-1, h);
            CanvasUtil.fillPolygon(canvas, polyPoints1, extraParams[2].getColor());

            PointF[] polyPoints2 = new PointF[4];
            polyPoints2[0] = new PointF(-1, -1);
            polyPoints2[1] = new PointF((w*408/680), -1);
            polyPoints2[2] = new PointF((w*446/680), (h*494/906));
            polyPoints2[3] = new PointF(-1, (h * 526/906));
            CanvasUtil.fillPolygon(canvas, polyPoints2, extraParams[0].getColor());

            PointF[] polyPoints3 = new PointF[4];
            polyPoints3[0] = new PointF((w*406/680), -1);
            polyPoints3[1] = new PointF(w, -1);
            polyPoints3[2] = new PointF(w, (h*456/906));
            polyPoints3[3] = new PointF((w*392/680), (h*444/906));
            CanvasUtil.fillPolygon(canvas, polyPoints3, extraParams[1].getColor());
        }
        else
        {
            // The second layout scales by 692 and 922; its last polygon, in extraParams[0], covers
            // the top left up to x = 322w/692 and overlaps the edges of the two before it.
            PointF[] polyPoints1 = new PointF[4];
            polyPoints1[0] = new PointF(-1, -1);
            polyPoints1[1] = new PointF((w*242/692), -1);
            polyPoints1[2] = new PointF((w*336/692), h);
            polyPoints1[3] = new PointF(-1, h);
            CanvasUtil.fillPolygon(canvas, polyPoints1, extraParams[2].getColor());

            PointF[] polyPoints2 = new PointF[4];
            polyPoints2[0] = new PointF((w*321/692), -1);
            polyPoints2[1] = new PointF(w, -1);
            polyPoints2[2] = new PointF(w, (h*565/922));
            polyPoints2[3] = new PointF((w*321/692), (h*535/922));
            CanvasUtil.fillPolygon(canvas, polyPoints2, extraParams[1].getColor());

            PointF[] polyPoints3 = new PointF[4];
            polyPoints3[0] = new PointF(-1, -1);
            polyPoints3[1] = new PointF((w*322/692), -1);
            polyPoints3[2] = new PointF((w*322/692), (h*560/922));
            polyPoints3[3] = new PointF(-1, (h*560/922));
            CanvasUtil.fillPolygon(canvas, polyPoints3, extraParams[0].getColor());
        }
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src)
    {
        Bitmap applied = null;
        try
        {
            if(src == null) applied = null;
            else
            {
                applied = BitmapUtils.createEmptyLike(src);

                drawShapes(applied);

                // colorize
                int w = src.getWidth();
                int h = src.getHeight();
                // Both arrays hold w * h pixels taken from src's size, so applied must have the
                // same dimensions as src.
                int[] grey = new int[w * h];
                src.getPixels(grey, 0, w, 0, 0, w, h);
                int[] toned = new int[w * h];
                applied.getPixels(toned, 0, w, 0, 0, w, h);

                int threshold = intParams[0].getValue();
                int opacity = intParams[1].getValue();
                // opacity is a percentage, so antiOpacity is the backdrop's share of each blended
                // channel.
                int antiOpacity = 100 - opacity;
                int newR = Color.red(params[0].getColor());
                int newG = params[0].getGreen();
                int newB = Color.blue(params[0].getColor());

                float[] rVals = GrayscaleFilter.redWeights();
                float[] gVals = GrayscaleFilter.greenWeights();
                float[] bVals = GrayscaleFilter.blueWeights();

                for (int k = 0; k < grey.length; k++)
                {
                    int r = (grey[k] >> 16) & 0xFF;
                    int g = (grey[k] >> 8) & 0xFF;
                    int b = (grey[k]) & 0xFF;

                    // The grey level is the sum of three per-channel lookups, indexed by the 0 to
                    // 255 channel values.
                    int thisVal = (int) (rVals[r] + gVals[g] + bVals[b]);

                    // Only pixels darker than the threshold change; the rest keep the backdrop
                    // colour.
                    if (thisVal < threshold)
                    {
                        int outR;
                        int outG;
                        int outB;
                        if (opacity < 100)
                        {
                            // Integer blend per channel: with opacity 80, a foreground red of 0
                            // and a backdrop red of 255 give (0 * 80 + 255 * 20) / 100 = 51.
                            outR = (newR * opacity + ((toned[k] >> 16) & 0xFF) * (antiOpacity)) / 100;
                            outG = (newG * opacity + ((toned[k] >> 8) & 0xFF) * (antiOpacity)) / 100;
                            outB = (newB * opacity + (toned[k] & 0xFF) * (antiOpacity)) / 100;
                        }
                        else
                        {
                            // At 100 or above, the foreground replaces the backdrop outright and
                            // the blend is skipped.
                            outB = newB;
                            outG = newG;
                            outR = newR;
                        }
                        // keep the source alpha
                        toned[k] = (grey[k] & 0xFF000000) | ((outR << 16) & 0x00FF0000) | ((outG << 8) & 0x0000FF00) | (outB & 0x000000FF);
                    }
                }

                applied.setPixels(toned, 0, w, 0, 0, w, h);
            }
        }
        catch(Exception e)
        {
            applied = null;
        }

        return applied;
    }

    @Override
    public void randomizeAll(boolean randomizeSize)
    {
        // Opacity is reset to 80 on every randomisation.
        intParams[1].setValue((int)80);

        int[] palette = ColorPalettes.pickRandomPalette(random, true);
        // Three times in four the foreground is palette entry 0; otherwise it is a random
        // foreground colour.
        if(randomChance(75))    // choose from palette
            params[0].setColor(palette[0]);
        else
            params[0].setColor(ColorUtils.randomForegroundColor(random));

        // Backdrop colours take palette entries 1 to 4, so the palette needs at least five; null
        // slots are skipped without shifting the mapping.
        for (int i = 0; i < extraParams.length; i++)
            if(extraParams[i] != null)
                extraParams[i].setColor(palette[i + 1]);
    }
}
