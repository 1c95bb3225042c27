package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CocaColaEffect extends Effect {

    private RaysEffect stripesEffect;
    private ThresholdFilter logoEffect;

    public CocaColaEffect() {
        // Initialize the type
        type = EffectType.CocaCola2;

        // 0:  Filter threshold
        intParams[0] = new ThresholdSetting();

        // 1:  Stripes count
        intParams[1] = new IntSetting("Count", "", 50, 1, 100);

        // 0:  Foreground color (red)
        params[0] = new ForegroundColorParam(0xFFFF0000);

        // 1:  Background color
        params[1] = new BackgroundColorParam(Color.WHITE);

        // 0: Stripe 1 color
        // 1: Stripe 2 color
        // 2: Dot color
        extraParams = new ColorParam[3];
        // The two stripe colors and the center dot color are passed to the nested effects on each
        // render.
        extraParams[0] = new ColorParam(0xFF0E3614);
        extraParams[1] = new ColorParam(0xFF5A845A);
        extraParams[2] = new ColorParam(0xFFFFB474);

        // Create a stripes effect to do most of the work
        stripesEffect = new RaysEffect();

        logoEffect = new ThresholdFilter();
    }

    @Override
    public Bitmap applyToBitmap(Bitmap img) {
        Bitmap result;
        try {
            int width = img.getWidth();
            int height = img.getHeight();

            // Render the stripes image
            stripesEffect.intParams[0].setValue(intParams[1].getValue());
            stripesEffect.params[0].setColor(extraParams[0].getColor());
            stripesEffect.params[1].setColor(extraParams[1].getColor());

            // Configure the thresholded photo
            logoEffect.intParams[0].setValue(intParams[0].getValue());
            logoEffect.params[0].setColor(params[0].getColor());
            logoEffect.params[1].setColor(params[1].getColor());

            // The stripe render becomes the result bitmap, and the border, dot and photo are drawn
            // straight onto it.
            result = stripesEffect.applyToBitmap(img);
            Canvas resultG = new Canvas(result);

            // Draw a border in the background color around the edges
            Paint facePaint = PaintFactory.createPaint(params[1].getColor(), false);
            // The border thickness is random on each render, so repeated renders of the same
            // settings can differ.
            int edgeSize = MathUtils.randomBetween(1, width / 50, height / 50);
            resultG.drawRect(0, 0, width, edgeSize, facePaint);
            resultG.drawRect(0, height - edgeSize, width, height, facePaint);
            resultG.drawRect(0, 0, edgeSize, height, facePaint);
            resultG.drawRect(width - edgeSize, 0, width, height, facePaint);

            // Add a dot at the center
            facePaint.setColor(extraParams[2].getColor());
            facePaint.setAntiAlias(true);
            // This is a radius: 40% of the short side, so the dot spans 80% of it.
            float dotSize = Math.min(width * 0.4f, height * 0.4f);
            resultG.drawCircle(width / 2, height / 2, dotSize, facePaint);

            // Add the recolored thresholded photo
            Bitmap photoBm = logoEffect.applyToBitmap(img);
            // The photo circle is inset by half the edge size, which leaves a ring of the dot
            // color around it.
            resultG.drawCircle(width / 2, height / 2, dotSize - edgeSize / 2, PaintFactory.createBitmapPaint(photoBm));
            // The thresholded photo is freed only after the circle using it as a fill has been
            // drawn.
            BitmapUtils.recycleBitmap(photoBm);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public void randomizeAll(boolean pullFromPreset) {
        super.randomizeAll(pullFromPreset);

        // Randomize the stripes count
        randomizeParamInRange(1, 20, 60);

        // Pick a random palette
        int[] palette = ColorPalettes.pickRandomPalette(random, true);

        // Update the color params
        params[0].setColor(palette[0]);
        // Palette indexes 0..4 are used, so the palette must have at least five entries.
        params[1].setColor(randomChance(25) ? Color.WHITE : palette[4]);
        extraParams[0].setColor(palette[1]);
        extraParams[1].setColor(palette[2]);
        extraParams[2].setColor(randomChance(25) ? palette[2] : palette[3]);
    }

}
