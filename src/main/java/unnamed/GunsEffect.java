/*
 * Renders a two-layer threshold print of the source on a solid colour. A fresh ThresholdFilter
 * receives this effect's threshold and invert setting with its toggle 1 on, and renders the source
 * in params[2]. It then renders again in params[1], and that copy is drawn about 90 percent opaque
 * and shifted diagonally over the first. A null source returns null; if an exception is thrown,
 * whatever applied holds by then is returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GunsEffect extends Effect
{
    public GunsEffect()
    {
        type = EffectType.Guns;

        intParams[0] = new ThresholdSetting();   // Threshold
        intParams[1] = new IntSetting("Shift",  "", 50, 0, 100);   // Shadow offset

        layerToggles[0] = new BoolParam("Invert", false);    // Invert

        params[0] = new BackgroundColorParam(160, 32, 16);
        params[1] = new ColorParam("", 28, 22, 18 );      // shadow of the grey
        params[2] = new ColorParam("", 218, 218, 232);   // grey
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src)
    {
        Bitmap applied = null;
        try
        {
            if (src != null)
            {
                applied = BitmapUtils.createEmptyLike(src);

                applied.eraseColor(params[0].getColor());
                Canvas finalCanvas = new Canvas(applied);
                int minSize = Math.min(applied.getWidth(), applied.getHeight());
                // The offset grows with the Shift setting: with minSize 1000, a setting of 0 gives
                // 1000/101 - 1000/101 = 0, and 50 gives 1000/51 - 1000/101 = 19 - 9 = 10 pixels.
                int shift = (minSize/(101-intParams[1].getValue())) - (minSize/101);

                ThresholdFilter bf = new ThresholdFilter();
                bf.intParams[0].setValue(intParams[0].getValue());
                bf.layerToggles[0].value = layerToggles[0].value;
                bf.layerToggles[1].value = true;

                bf.params[0].setColor(params[2].getColor());
                Bitmap greyBmp = bf.applyToBitmap(src);
                finalCanvas.drawBitmap(greyBmp, 0, 0, null);
                greyBmp.recycle();

                bf.params[0].setColor(params[1].getColor());
                Bitmap shadowBmp = bf.applyToBitmap(src);
                Paint p = new Paint();
                p.setAlpha(229);
                finalCanvas.drawBitmap(shadowBmp, shift, shift, p);
                shadowBmp.recycle();
            }
        }
        catch (Exception ex)
        {

        }

        return applied;
    }

    @Override
    public void randomizeAll(boolean randomizeSize)
    {
        params[0].setColor(ColorUtils.randomBrightColor(random));
        params[1].setColor(ColorUtils.randomDarkColor(random));
        params[2].setColor(ColorUtils.randomColor(random));
    }
}
