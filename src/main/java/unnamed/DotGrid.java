/*
 * Draws a checkerboard of round dots over a solid background, with every other cell of a square
 * grid holding one dot. Cell size comes from the count and the image width, and dot size from the
 * size percent. The invert toggle swaps which color fills the background and which fills the dots,
 * and the source's alpha mask can be copied onto the result afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class DotGrid extends Effect{

    public DotGrid(){
        this.type = EffectType.Dots;
        this.intParams[0] = new IntSetting("Count", "", 10, 1,100);
        this.intParams[1] = new IntSetting("Size", "%", 60, 1,100);

        this.layerToggles[0] = new BoolParam("Invert",Boolean.valueOf(false));
        this.layerToggles[1] = new PreserveTransparencyParam(false);

        this.params[0] = new ForegroundColorParam(234, 22, 46);
        this.params[1] = new BackgroundColorParam(255, 224, 64); 

    }


    @Override
    public Bitmap applyToBitmap(Bitmap sourceBitmap) {

        Bitmap newBitmap = null;
        try {
            int w = sourceBitmap.getWidth();         
            int h = sourceBitmap.getHeight();     
            
            int numDivisions = 2*this.intParams[0].getValue();
            float div = Math.max(1, w / numDivisions);
            // div is an integer cell width: width 600 and count 10 give 20 divisions and 30-pixel
            // cells. Size 60 makes dots 30*80/100=24 wide with 3 pixels of padding per side; at
            // size 100 dots are 36 wide, padding turns negative and the dots spill into
            // neighbouring cells.
            float padding = div - Math.max(1, (div * (this.intParams[1].getValue() + 20)) / 100);
            padding = padding / 2;

            // Columns are 1.5 times the divisions, and rows scale with the aspect ratio, never
            // fewer than one. Dots beyond the canvas are clipped.
            int numXDivisions = (numDivisions* 3)/ 2;
            int numYDivisions = Math.max(1, (numXDivisions * h) / w);

            newBitmap = BitmapUtils.createFilledBitmap(w,h,((this.layerToggles[0].value) ? this.params[0].getColor() : this.params[1].getColor()), false);
            Canvas newCanvas = new Canvas(newBitmap);

            Paint paint = PaintFactory.createPaint(((this.layerToggles[0].value) ? this.params[1].getColor() : this.params[0].getColor()), true);


            for(int x=0; x < numXDivisions; x++){
                for(int y=0; y < numYDivisions; y++){
                    // Only cells where x+y is odd get a dot, which gives the checkerboard.
                    if((x+y)%2 == 1)
                        newCanvas.drawOval(new RectF(x*div + padding, y*div + padding, x*div + div - padding, y*div + div - padding), paint);
                }
            }      

            if(this.layerToggles[1].value)
                copyAlphaMask(sourceBitmap, newBitmap);

        } catch (Exception e) {
            newBitmap = null;
        }
        return newBitmap;
    }

    @Override
    public void randomizeAll(boolean forUndo) {
        // The preserve-transparency choice is read before super.randomizeAll and written back
        // afterwards, so it survives randomization; a null toggle counts as off.
        boolean alphaEnabled = ((this.layerToggles[1] == null)?false : this.layerToggles[1].value);
        super.randomizeAll(forUndo);

        randomizeParamInRange(0, 5, 30);
        randomizeParamInRange(1, 40, 90);

        // Invert comes on once in four.
        this.layerToggles[0].value = randomChance(25);
        this.layerToggles[1].value = alphaEnabled;

    }




}
