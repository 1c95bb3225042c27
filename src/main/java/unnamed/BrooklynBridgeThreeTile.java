/*
 * Assembles a picture w wide and 2h tall from the centred rectangle of the source. It has a top
 * tile split into two colour blocks, a bottom tile with a narrow left stripe, and four renders of
 * the source from one shared ThresholdFilter in four colours. The top half gets two unmirrored
 * renders nudged right and left by a tenth of the width; the bottom half gets two mirrored renders
 * nudged by a twentieth. Each intermediate bitmap is recycled as soon as it has been used, and a
 * scaled copy of the source made here is recycled at the end.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BrooklynBridgeThreeTile extends BitmapSizeFilter
{
    ThresholdFilter renderer = new ThresholdFilter();

    public BrooklynBridgeThreeTile()
    {
        type = EffectType.BrooklynBridge3;

        intParams[0] = new ThresholdSetting();   // Threshold

        extraParams = new ColorParam[6];
        extraParams[0] = new ColorParam(32, 96, 160);     // Outline
        extraParams[1] = new ColorParam(192, 32, 32);     // Background
        extraParams[2] = new ColorParam(160, 180, 64);
        extraParams[3] = new ColorParam(64, 140, 210);
        extraParams[4] = new ColorParam(16, 32, 128);

        extraParams[5] = new ColorParam(32, 32, 32);     // Black

        // These toggles are set only in the constructor and applyToBitmap never changes them, so
        // all four renders share them.
        renderer.layerToggles[0].value = false;   // Invert
        renderer.layerToggles[1].value = true;    // Outline
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src)
    {
        Bitmap fill = null;
        try
        {
            // Non-null only when src has been replaced by a scaled copy made in this call; the
            // check at the end then recycles that copy and leaves the caller's bitmap alone.
            Integer CachedCache = null;
            if(exceedsLimit(src))
            {
                Bitmap resized = BitmapUtils.scaleToMaxSize(src);
                src = resized;
                CachedCache = 1;
            }

            Rect square = getCenteredRect(src);
            int w = square.width();
            int h = square.height();

            fill = BitmapUtils.createFilledBitmap(w,h*2, extraParams[1].getColor(), false);

            Bitmap sky = BitmapUtils.createFilledBitmap(w, h, extraParams[2].getColor(), false);
            Bitmap forground = BitmapUtils.createFilledBitmap(w, h, extraParams[3].getColor(), false);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(extraParams[1].getColor());
            paint.setAntiAlias(false);

            Canvas bridgeCanvas = new Canvas(sky);
            // Paints the left half of the sky tile in the background colour; the 4h height is
            // clipped to the tile's h. With w = 300 the block covers x 0 to 150.
            bridgeCanvas.drawRect(new Rect(0, 0, (w/2), 4*h), paint);

            paint.setColor(extraParams[2].getColor());
            Canvas sunCanvas = new Canvas(forground);
            // Left sixth of the foreground tile, 50 pixels when w = 300, in the sky tile's colour;
            // again the 2h height is clipped.
            sunCanvas.drawRect(new Rect(0, 0, (w/6), 2*h), paint);

            Canvas back = new Canvas(fill);

            back.drawBitmap(sky, 0, 0, null);
            back.drawBitmap(forground, 0, sky.getHeight(), null);

            BitmapUtils.recycleBitmap(sky);
            BitmapUtils.recycleBitmap(forground);

            // Source rectangle covering each whole cropped render, which is w by h, so the
            // destination rectangles below only shift it and never scale it.
            Rect fullRect = new Rect(0,0,w,h);

            renderer.intParams[0].setValue(intParams[0].getValue());

            renderer.params[0].setColor(extraParams[0].getColor());
            Bitmap dropShadow = renderer.applyToBitmap(src);
            Bitmap croppedShadow = BitmapUtils.cropBitmap(dropShadow, square);
            BitmapUtils.recycleBitmap(dropShadow);
            // Outline-coloured render moved right by w / 10: with w = 300 it lands at x 30 to 330
            // and its right 30 pixels fall outside fill.
            back.drawBitmap(croppedShadow, fullRect, new Rect(w/10, 0, (w/10) + w, h), null);
            BitmapUtils.recycleBitmap(croppedShadow);

            renderer.params[0].setColor(extraParams[5].getColor());
            Bitmap greyShadow = renderer.applyToBitmap(src);
            Bitmap croppedBlack = BitmapUtils.cropBitmap(greyShadow, square);
            BitmapUtils.recycleBitmap(greyShadow);
            // Drawn after the outline render, so where the two overlap, this dark copy, moved left
            // by w / 10, lies on top.
            back.drawBitmap(croppedBlack, fullRect, new Rect(-w/10, 0, -(w/10) + w, h), null);
            BitmapUtils.recycleBitmap(croppedBlack);

            renderer.params[0].setColor(extraParams[2].getColor());
            Bitmap rotGodness = renderer.applyToBitmap(src);
            Bitmap croppedBG = BitmapUtils.cropBitmap(rotGodness, square);
            BitmapUtils.recycleBitmap(rotGodness);
            Bitmap reflection = new OrientationEffect(EffectType.FlipHorizontal).applyToBitmap(croppedBG);
            BitmapUtils.recycleBitmap(croppedBG);
            // Bottom half: a mirrored render shifted left by w / 20 (15 pixels when w = 300), then
            // a second one in extraParams[4] shifted right by the same amount over it.
            back.drawBitmap(reflection, fullRect,  new Rect(-w/20, h, -(w/20) + w, h + h), null);
            BitmapUtils.recycleBitmap(reflection);

            renderer.params[0].setColor(extraParams[4].getColor());
            rotGodness = renderer.applyToBitmap(src);
            croppedBG = BitmapUtils.cropBitmap(rotGodness, square);
            BitmapUtils.recycleBitmap(rotGodness);
            reflection = new OrientationEffect(EffectType.FlipHorizontal).applyToBitmap(croppedBG);
            BitmapUtils.recycleBitmap(croppedBG);
            back.drawBitmap(reflection, fullRect, new Rect(w/20, h, w + (w/20), h + h), null);
            BitmapUtils.recycleBitmap(reflection);

            if(CachedCache != null)
                BitmapUtils.recycleBitmap(src);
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
        // Half the time every colour is random; otherwise colours come from palette entries 0 to
        // 4, so the palette needs at least five. The dark extraParams[5] is randomised either way.
        if(randomChance(50))
        {
            extraParams[0].setColor(ColorUtils.randomColor(random));
            extraParams[1].setColor(ColorUtils.randomColor(random));
            extraParams[2].setColor(ColorUtils.randomColor(random));
            extraParams[3].setColor(ColorUtils.randomBrightColor(random));
            extraParams[4].setColor(ColorUtils.randomDarkColor(random));
        }
        else
        {
            int[] palette = ColorPalettes.pickRandomPalette(random, true);
            extraParams[0].setColor(palette[1]);
            extraParams[1].setColor(palette[2]);
            extraParams[2].setColor(palette[4]);
            extraParams[3].setColor(palette[3]);
            extraParams[4].setColor(palette[0]);
        }
        extraParams[5].setColor(ColorUtils.randomDarkColor(random));
    }
}
