/*
 * Draws a picture w wide and 2h tall from the centred rectangle of the source. It has a background
 * fill, a tilted sky rectangle, a render of the source in the outline colour at the top, and a
 * mirrored, partly transparent render in extraParams[2] across the bottom half. Both renders come
 * from one ThresholdFilter kept on the object, whose toggle 0 differs between them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BrooklynBridgeTwoTile extends BitmapSizeFilter
{
    ThresholdFilter renderer = new ThresholdFilter();

    public BrooklynBridgeTwoTile()
    {
        type = EffectType.BrooklynBridge2;

        intParams[0] = new ThresholdSetting();   // Threshold

        extraParams = new ColorParam[4];
        extraParams[0] = new ColorParam(0,0,0);           // Outline
        extraParams[1] = new ColorParam(192, 32, 32);     // Background
        extraParams[2] = new ColorParam(255, 200, 0);
        extraParams[3] = new ColorParam(16, 32, 128);     // Sky

        renderer.layerToggles[1].value = true;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src)
    {
        Bitmap fill = null;
        try
        {
            // Marks that src was swapped for a scaled copy made here, which is recycled at the
            // end.
            Integer CachedCache = null;

            if( exceedsLimit(src) )
            {
                Bitmap resized = BitmapUtils.scaleToMaxSize(src);
                src = resized;
                CachedCache = 1;
            }

            Rect square = getCenteredRect(src);

            int w = square.width();
            int h = square.height();
            fill = BitmapUtils.createFilledBitmap(w,h*2, extraParams[1].getColor(), false);

            // this is the sky, not the background color
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(extraParams[3].getColor());
            paint.setAntiAlias(true);
            Canvas skyCanvas = new Canvas(fill);
            // save and restore keep the shift and rotation off the later drawBitmap calls on this
            // same canvas.
            skyCanvas.save();
            // With w = h = 300 the origin moves to (-60, -150) and the w by 2h rectangle is turned
            // 6 degrees clockwise, so it reaches across to about x = 238 and down to roughly y =
            // 450 to 480, with its far corners outside fill.
            skyCanvas.translate(-w/5, -h*2/4);
            skyCanvas.rotate(6);
            skyCanvas.drawRect(new Rect(0, 0, w, 2 * h), paint);
            skyCanvas.restore();

            renderer.intParams[0].setValue(intParams[0].getValue());
            // Reset on each call because the second render below leaves toggle 0 on in the shared
            // renderer.
            renderer.layerToggles[0].value = false;

            renderer.params[0].setColor(extraParams[0].getColor());
            Bitmap dropShadow = renderer.applyToBitmap(src);
            Bitmap croppedShadow = BitmapUtils.cropBitmap(dropShadow, square);
            BitmapUtils.recycleBitmap(dropShadow);

            // Only the second render runs with toggle 0 set.
            renderer.layerToggles[0].value = true;

            renderer.params[0].setColor(extraParams[2].getColor());
            Bitmap rotGodness = renderer.applyToBitmap(src);
            Bitmap croppedBG = BitmapUtils.cropBitmap(rotGodness, square);
            BitmapUtils.recycleBitmap(rotGodness);

            OrientationEffect flip = new OrientationEffect(EffectType.FlipHorizontal);
            Bitmap reflection = flip.applyToBitmap(croppedBG);
            BitmapUtils.recycleBitmap(croppedBG);

            skyCanvas.drawBitmap(croppedShadow, 0, 0, paint);

            BitmapUtils.recycleBitmap(croppedShadow);

            // 204 of 255, about 80 percent opacity, for the reflection.
            paint.setAlpha(204);
            // margin is a fifteenth of the width, and the copied slice runs from margin to the
            // width minus two margins. With width 300 it takes x 20 to 260, leaving 20 pixels
            // uncovered on the left and 40 on the right. Source and destination match in size, so
            // the slice is moved down by its height into the bottom half without scaling.
            int margin = reflection.getWidth()/15;
            skyCanvas.drawBitmap(
                    reflection,
                    new Rect(margin, 0, margin + reflection.getWidth() - (margin*3), reflection.getHeight()),
                    new Rect(margin, reflection.getHeight(), margin + reflection.getWidth() - (margin*3), reflection.getHeight() + reflection.getHeight()),
                    paint);

            BitmapUtils.recycleBitmap(reflection);

            if(CachedCache != null)
                BitmapUtils.recycleBitmap(src);
        }
        catch(Exception e){
            fill = null;
        }

        return fill;
    }

    @Override
    public void randomizeAll(boolean randomizeSize)
    {
        // One time in four the colours are random; otherwise palette entries 0, 1, 2 and 4 are
        // used, so the palette needs at least five.
        if(randomChance(25))
        {
            extraParams[0].setColor(ColorUtils.randomDarkColor(random));
            extraParams[1].setColor(ColorUtils.randomColor(random));
            extraParams[2].setColor(ColorUtils.randomBrightColor(random));
            extraParams[3].setColor(ColorUtils.randomColor(random));
        }
        else
        {
            int[] palette = ColorPalettes.pickRandomPalette(random, true);
            extraParams[0].setColor(palette[0]);
            extraParams[1].setColor(palette[2]);
            extraParams[2].setColor(palette[4]);
            extraParams[3].setColor(palette[1]);
        }
    }
}
