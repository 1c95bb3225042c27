/*
 * Renders a target of concentric rings on a square canvas, with a thresholded two-color copy of
 * the photo in a central circle. applyToBitmap first sizes the square through updateSizes,
 * shrinking the input when the square would exceed AppFlags.getMaxSize(). It then paints the rings
 * from the outside in, adds a thin border, and finally draws the photo produced by the nested
 * ThresholdFilter. The radius, ringStep and size3 fields carry the sizes between these steps, so
 * updateSizes must run before any drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A generator for the Martini image effect
 */
public class MartiniEffect extends Effect {

    private ThresholdFilter photoEffect;

    /**
     * Set by updateSizes and read by applyToBitmap. radius is 90% of the shorter side, and the
     * photo circle uses half of it.
     */
    private float radius;
    private float ringStep;
    int size3;

    public MartiniEffect() {
        // Initialize the type
        type = EffectType.Martini;

        // 0:  Threshold filter value
        intParams[0] = new ThresholdSetting();

        // 0: Use custom colors
        layerToggles[0] = new BoolParam("Random colors", false);

        // 0: Foreground color (alpha)
        // 1: Background color (alpha)
        params[0] = new ForegroundColorParam(Color.BLACK);
        params[1] = new BackgroundColorParam(Color.WHITE);

        // Create the nested parts
        photoEffect = new ThresholdFilter();
    }

    /**
     * size3 is the edge of the square: radius plus 18 ring steps. For example, a 1000x800 image
     * gives radius 720, ringStep 22.5 and size3 1125.
     */
    private void updateSizes(float width, float height) {
        radius = Math.min(width, height) * 9 / 10f;
        ringStep = radius / 32f;
        size3 = (int) (radius + ringStep * 18);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap img) {
        Bitmap result;
        int[] palette;
        Integer recycled = null;

        try {
            updateSizes(img.getWidth(), img.getHeight());

            // When the square would be too large, the image is scaled down and the sizes
            // recomputed; recycled marks that img now holds a scaled copy, which is recycled after
            // the photo is filtered.
            if (size3 > AppFlags.getMaxSize()) {
                Bitmap scaledImg = BitmapUtils.scaleToMaxSize(img);
                updateSizes(scaledImg.getWidth(), scaledImg.getHeight());
                recycled = 1;
                img = scaledImg;
            }

            boolean useCustom = layerToggles[0].value;
            if (useCustom) {
                // Random colors overwrite both stored color params, so the thresholded photo below
                // also uses the palette's first and last entries.
                palette = ColorPalettes.pickRandomPalette(random, true);
                params[0].setColor(palette[0]);
                params[1].setColor(palette[palette.length - 1]);
            } else {
                palette = null;
            }

            // Create the output bitmap on the square
            result = BitmapUtils.createFilledBitmap(size3, size3, params[1].getColor(), false);
            Canvas resultG = new Canvas(result);

            // Paints for the concentric rings
            Paint painta = PaintFactory.createPaint(params[0].getColor(), true);
            Paint paintb = PaintFactory.createPaint(params[1].getColor(), true);

            // v starts at the half-diagonal measured in ring steps, plus one, so the outermost
            // circle reaches past the corners. Circles run from largest to smallest, so each
            // smaller one covers the middle of the last. For example, size3 1125 gives 562 * 1.414
            // / 22.5 + 1 = 36, a circle of radius 360 + 36 * 22.5 = 1170.
            for (int v = (int) (size3 / 2 * Math.sqrt(2) / ringStep + 1); v >= 0; v--) {
                float dia = radius / 2 + ringStep * v;
                if (useCustom && palette != null) {
                    // Custom mode cycles through palette entries 1..length-1 by ring index.
                    painta.setColor(palette[1 + v % (palette.length - 1)]);
                    resultG.drawCircle(size3 / 2, size3 / 2, dia, painta);
                } else {
                    // Without custom colors, even v uses the background paint and odd v the
                    // foreground paint.
                    resultG.drawCircle(size3 / 2, size3 / 2, dia, (v % 2 == 0) ? paintb : painta);
                }
            }
            // The border strips are one ring step thick and drawn with painta; in custom mode,
            // painta still holds the color of the last ring, v = 0, which is palette[1].
            resultG.drawRect(0, 0, size3, ringStep, painta);
            resultG.drawRect(0, size3 - ringStep, size3, size3, painta);
            resultG.drawRect(0, 0, ringStep, size3, painta);
            resultG.drawRect(size3 - ringStep, 0, size3, size3, painta);

            // Render the Martini photo filter
            photoEffect.intParams[0].setValue(intParams[0].getValue());
            photoEffect.params[0].setColor(params[0].getColor());
            photoEffect.params[1].setColor(params[1].getColor());
            // The photo is drawn last as a circle of radius radius / 2, the innermost ring's size,
            // with the paint offset by half the size gap to center it; a 1000-wide photo in a 1125
            // square shifts by 62.
            Bitmap photoBm = photoEffect.applyToBitmap(img);

            // Recycle the scaled-down copy
            if (recycled != null) BitmapUtils.recycleBitmap(img);

            // Draw the photo in a circle over the background image
            resultG.drawCircle(size3 / 2, size3 / 2, radius / 2, PaintFactory.createBitmapPaint(photoBm, (size3 - photoBm.getWidth()) / 2, (size3 - photoBm.getHeight()) / 2));
            BitmapUtils.recycleBitmap(photoBm);

        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Does not call the base randomization, so the threshold setting keeps its value. Only the
     * random-colors toggle and the two colors change, and each color is pure black or white when
     * randomChance(25) holds.
     */
    @Override
    public void randomizeAll(boolean pullFromPreset) {
        // Random value for custom colors
        layerToggles[0].value = random.nextBoolean();

        // Sometimes use pure black and white
        params[0].setColor(randomChance(25) ? Color.BLACK : ColorUtils.randomColor(random));
        params[1].setColor(randomChance(25) ? Color.WHITE : ColorUtils.randomShade(random));
    }

}
