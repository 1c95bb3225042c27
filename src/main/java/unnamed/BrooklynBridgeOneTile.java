/*
 * Builds a picture twice as tall as the centred rectangle cut from the source. The top half is a
 * background tile with one tilted band; the bottom half is a tile with two tilted bands and an
 * upright strip. Two renders of the source come from one shared ThresholdFilter, each in a
 * different colour, and both are cropped to that rectangle. The first is drawn over the top half
 * and the second, mirrored left to right, over the bottom half. Any exception yields null instead
 * of a partly drawn bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BrooklynBridgeOneTile extends BitmapSizeFilter
{
    /**
     * Kept for the life of the effect, so settings changed on it in one call persist into the
     * next; applyToBitmap resets the threshold and toggle 0 before rendering.
     */
    ThresholdFilter renderer = new ThresholdFilter();

    public BrooklynBridgeOneTile()
    {
        type = EffectType.BrooklynBridge1;

        intParams[0] = new ThresholdSetting();   // Threshold

        extraParams = new ColorParam[5];

        extraParams[0] = new ColorParam(0, 0, 128);           // Outline
        extraParams[1] = new ColorParam(192, 0, 0);     // Background
        extraParams[2] = new ColorParam(255, 0, 128);
        extraParams[3] = new ColorParam(255, 255, 96);
        extraParams[4] = new ColorParam(0, 128, 255);     // Sky

        // Toggle 1 is set only here and stays on for every render.
        renderer.layerToggles[1].value = true;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src)
    {
        Bitmap fill = null;
        try
        {
            if (exceedsLimit(src))
            {
                src = BitmapUtils.scaleToMaxSize(src);
            }
            Rect square = getCenteredRect(src);
            int w = square.width();
            int h = square.height();

            // Output is w by 2h, pre-filled with extraParams[1]; the top half receives the sky
            // tile and the bottom half the foreground tile.
            fill = BitmapUtils.createFilledBitmap(w,h*2, extraParams[1].getColor(), false);

            Bitmap sky = BitmapUtils.createFilledBitmap(w, h, extraParams[1].getColor(), false);
            Bitmap forground = BitmapUtils.createFilledBitmap(w, h, extraParams[1].getColor(), false);

            int fullH = 2*h;

            // sky
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(extraParams[3].getColor());
            paint.setAntiAlias(true);
            Canvas sunCanvas = new Canvas(sky);
            // With w = h = 270 the origin lands at (18, 270), the bottom-left of the tile, and the
            // -86 degree turn makes the rectangle rise about 234 pixels and run 242 across,
            // leaning slightly off vertical.
            sunCanvas.translate(w*18/270, fullH/2);
            sunCanvas.rotate(-86);
            sunCanvas.drawRect(new Rect(0, 0, (fullH * 117 / 270), (w*242/270)), paint);

            // forground
            Canvas bridgeCanvas = new Canvas(forground);
            paint.setColor(extraParams[2].getColor());
            bridgeCanvas.translate(w*18/270, 0);
            bridgeCanvas.rotate(4);
            bridgeCanvas.drawRect(new Rect(0,0,w*242/270,fullH), paint);

            // A fresh Canvas starts with no transform, so this rotation is not stacked on the 4
            // degree one above.
            bridgeCanvas = new Canvas(forground);
            bridgeCanvas.translate(w*18/270, 0);
            bridgeCanvas.rotate(-86);
            bridgeCanvas.drawRect(new Rect(0,0,fullH,(w*242/270)), paint);

            bridgeCanvas = new Canvas(forground);
            paint.setAntiAlias(false);
            paint.setColor(extraParams[4].getColor());
            // Anti-aliasing is off for a hard-edged strip; with w = 270 it spans x 18 to 228 and
            // is h + 1 tall, the extra row being clipped by the tile.
            bridgeCanvas.drawRect(new Rect((w*18/270), 0, (w*18/270) + (w*210/270), (fullH/2) + 1), paint);

            Canvas back = new Canvas(fill);

            back.drawBitmap(sky, 0, 0, null);
            back.drawBitmap(forground, 0, sky.getHeight(), null);

            // Both tiles are already copied into fill, so they are freed here.
            BitmapUtils.recycleBitmap(sky);
            BitmapUtils.recycleBitmap(forground);

            // The renderer is a separate filter, so this effect's threshold is copied to it on
            // every call.
            renderer.intParams[0].setValue(intParams[0].getValue());
            renderer.layerToggles[0].value = false;

            renderer.params[0].setColor(extraParams[0].getColor());
            Bitmap dropShadow = renderer.applyToBitmap(src);
            Bitmap croppedShadow = BitmapUtils.cropBitmap(dropShadow, square);
            BitmapUtils.recycleBitmap(dropShadow);

            renderer.layerToggles[0].value = false;

            renderer.params[0].setColor(extraParams[2].getColor());
            Bitmap rotGodness = renderer.applyToBitmap(src);
            Bitmap croppedBG = BitmapUtils.cropBitmap(rotGodness, square);
            BitmapUtils.recycleBitmap(rotGodness);
            // The second render is mirrored left to right, then drawn at y equal to its own
            // height, which is h after the crop, so it fills the bottom half.
            OrientationEffect flip = new OrientationEffect(EffectType.FlipHorizontal);
            Bitmap reflection = flip.applyToBitmap(croppedBG);
            BitmapUtils.recycleBitmap(croppedBG);

            back.drawBitmap(croppedShadow, 0, 0, paint);
            BitmapUtils.recycleBitmap(croppedShadow);
            back.drawBitmap(reflection, 0, reflection.getHeight(), paint);
            BitmapUtils.recycleBitmap(reflection);

        }
        catch(Exception e)
        {
            fill = null;
        }

        return fill;
    }

    @Override
    public void randomizeAll(boolean randomizeSize)
    {
        // Every colour is first randomised, then the outline is forced dark and extraParams[3]
        // bright.
        for(ColorParam ep : extraParams)
            ep.setColor(ColorUtils.randomColor(random));

        extraParams[0].setColor(ColorUtils.randomDarkColor(random));
        extraParams[3].setColor(ColorUtils.randomBrightColor(random));
    }

}
