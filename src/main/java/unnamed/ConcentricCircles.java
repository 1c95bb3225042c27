/*
 * Draws a target of concentric circles centred on the image, sized from the image's width and
 * height. The constructor sets up a count, fill and random-color toggles, and foreground and
 * background colors, then randomizes them. applyToBitmap reads those settings to paint a new
 * bitmap, and randomizeAll rerolls the toggles and colors.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ConcentricCircles extends Effect{

    public ConcentricCircles(){	
        this.type = EffectType.Circles;
        this.intParams[0] = new IntSetting("Count", "", 10, 2, 100);

        this.layerToggles[0] = new BoolParam("Fill",Boolean.valueOf(true));
        this.layerToggles[1] = new BoolParam("Random colors",Boolean.valueOf(false));

        this.params[0] = new ForegroundColorParam(Color.BLACK);
        this.params[1] = new BackgroundColorParam(Color.WHITE);
        // The random toggles and colors set here replace the defaults just assigned.
        this.randomizeAll(true);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap sourceBitmap) {
        Bitmap newBitmap = null;
        try {
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();

            boolean fill = this.layerToggles[0].value;
            boolean randomColors = this.layerToggles[1].value;

            newBitmap = BitmapUtils.createFilledBitmap(w, h, this.params[1].getColor(), false);
            Canvas newCanvas = new Canvas(newBitmap);

            Paint paint1 = PaintFactory.createPaint(this.params[0].getColor(),true);
            Paint paint2 = PaintFactory.createPaint(this.params[1].getColor(),true);

            int numCircles = this.intParams[0].getValue();


            // With fill on, the outer radius is half the diagonal, so the largest circle reaches
            // the corners; otherwise it is half the shorter side. For example, 300x400 gives 250
            // versus 150, and with count 10 and fill the step is 25.
            float maxHypot =  ((float) Math.sqrt((w*w + h*h))) / 2;
            float maxMin = Math.min(w,h) / 2;
            float maxRadius = ((fill) ? maxHypot : maxMin);
            float radiusStep =  maxRadius / numCircles;

            // Circles are drawn largest first so each smaller one lands on top. Without random
            // colors, even i uses the foreground and odd i the background, so the rings alternate.
            for(int i = numCircles ; i > 0 ; --i){
                float r = i * radiusStep;
                if(randomColors){
                    paint1.setColor(ColorUtils.randomColor(random));
                    newCanvas.drawCircle(w/2, h/2, r, paint1);
                }else{
                    newCanvas.drawCircle(w/2, h/2, r, ((i%2 == 0) ? paint1 : paint2));
                }
 
            }
        } catch (Exception e) {
            // Any exception yields null rather than a partly drawn bitmap.
            newBitmap = null;
        }
        return newBitmap;
    }

    @Override
    public void randomizeAll(boolean forUndo) {
        // Fill is on three times in four and random colors once in four; in the remaining quarter
        // of cases the foreground comes out light and the background dark.
        this.layerToggles[0].value = randomChance(75);
        this.layerToggles[1].value = randomChance(25);
        this.params[0].setColor((randomChance(75) ?
        ColorUtils.randomColor(random) : ColorUtils.randomLightColor(random)));
        this.params[1].setColor((randomChance(75) ?
        ColorUtils.randomColor(random) : ColorUtils.randomDarkColor(random)));


    }

}
