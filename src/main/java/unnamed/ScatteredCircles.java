/*
 * Scatters non-overlapping targets of random size and position over an image. Depending on the
 * effect type given to the constructor, a target is either concentric rings or squares, or
 * off-centre nested circles. applyToBitmap builds a six-color palette from the background color
 * and the five extra colors, tries random bounding boxes until the count is placed or the try
 * budget runs out, and hands each accepted box to drawRings or drawScattered. Both helpers draw
 * one shape per palette entry in the order shuffledIndices gives, and all the randomness comes
 * from the inherited random field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class ScatteredCircles extends Effect {


    public ScatteredCircles(EffectType effectType) {
        this.type = effectType;
        this.intParams[0] = new IntSetting("Count", "", 150, 1,300);

        this.layerToggles[0] = new TransparentSetting(false);
        // applyToBitmap honours this toggle only for ColoredCircles.
        this.layerToggles[1] = new BoolParam("Squares", Boolean.valueOf(false), (this.type == EffectType.RetroPopCircles1));
        this.layerToggles[2] = new PreserveTransparencyParam(false);


        this.params[0] = new BackgroundColorParam(Color.WHITE);
        this.extraParams = new ColorParam[5];

        if(this.type == EffectType.ColoredCircles){
            this.extraParams[0] = new ColorParam(0, 0x72, 0x99);
            this.extraParams[1] = new ColorParam(0xba, 0xd8, 0xa);
            this.extraParams[2] = new ColorParam(0xff, 0x80, 0);
            this.extraParams[3] = new ColorParam(0x99, 0, 0);
            this.extraParams[4] = new ColorParam(0xff, 0xff, 0x80);
        }else{
            this.extraParams[0] = new ColorParam(0x6b, 0x4a, 0x4a);
            this.extraParams[1] = new ColorParam(0x6b, 0xc9, 0xdb);
            this.extraParams[2] = new ColorParam(0xdd, 0x59, 0x0);
            this.extraParams[3] = new ColorParam(0xba, 0xb6, 0x6e);
            this.extraParams[4] = new ColorParam(0x80, 0, 0);
        }
    }
    
    /**
     * Draws one ring per palette entry, each one ringRadius thinner than the last: concentric
     * circles of radius logicalRadius, or concentric squares inset from a box physicalRadius wide.
     * Any exception is swallowed, leaving whatever rings were already drawn.
     */
    private void drawRings(Canvas c, Paint p, boolean squares, int[] palette, float ltopCornerX, float ltopCornerY, float physicalRadius, float logicalRadius){
        
        try {

            int numRings = palette.length;
            float ringRadius = logicalRadius / numRings;
            
            int[] colorArray = shuffledIndices(palette);
            
            // Neighbouring duplicates occur with chances of 20%, then 16% and 12.8% for the later
            // pairs, since each test runs only when the previous one failed. The outer ring is
            // never changed.
            if(randomChance(20))            //sometimes give two neighbouring rings the same color
                colorArray[1] = colorArray[2];
            else if(randomChance(20))
                colorArray[2] = colorArray[3];
            else if(randomChance(20))
                colorArray[3] = colorArray[4];

            if(squares){
                for(int ring = 0;  ring < numRings; ++ring){
                    p.setColor(palette[colorArray[ring]]);
                    // Ring k is inset k*ringRadius on every side; with width 60 and six colors
                    // ringRadius is 5, so the squares are 60, 50, 40, 30, 20 and 10 wide.
                    c.drawRect(ltopCornerX + (ring * ringRadius), ltopCornerY + (ring * ringRadius), ltopCornerX + physicalRadius - (ring * ringRadius), ltopCornerY + physicalRadius - (ring * ringRadius), p);

                }
            }else{
                 for(int ring = 0;  ring < numRings; ++ring){
                    p.setColor(palette[colorArray[ring]]);
                    c.drawCircle(ltopCornerX + logicalRadius, ltopCornerY + logicalRadius, logicalRadius - (ring * ringRadius), p);

                }
            }
        } catch (Exception e) { }
    
    
    }

    /**
     * Draws nested circles whose centres slide k*ringRadius/2 along a random angle while their
     * radii shrink by ringRadius. Because the shift per ring is half the shrink, each smaller
     * circle stays inside the previous one.
     */
    private void drawScattered(Canvas c, Paint p, boolean squares, int[] palette, float ltopCornerX, float ltopCornerY, float physicalRadius, float logicalRadius){
        
        try {

            int numRings = palette.length;
            float ringRadius = logicalRadius / numRings;
            
            int[] colorArray = shuffledIndices(palette);
           
            
            double theta = random.nextInt(360);
            float ringStepX = (ringRadius/2) * (float) Math.cos(theta);
            float ringStepY = (ringRadius/2) * (float) Math.sin(theta);

            for(int ring = 0;  ring < numRings; ++ring){
                p.setColor(palette[colorArray[ring]]);
                c.drawCircle(ltopCornerX + logicalRadius + (ring * ringStepX), ltopCornerY + logicalRadius + (ring * ringStepY), logicalRadius - (ring * ringRadius), p);

            }
        } catch (Exception e) { }

    
    }

    /**
     * Returns a random order of palette indices in which 0 is never first, swapping it into second
     * place when needed. As a result, the outermost shape never takes palette[0], the background
     * color. Needs at least two entries.
     */
    private int[] shuffledIndices(int[] palette){
        int numRings = palette.length;
        
            int[] indices = new int[numRings];
            
            for(int i = 0; i < numRings; ++i)
                indices[i] = i;
                
            MathUtils.shuffle(indices, random);
            
            if(indices[0] == 0){
                indices[0] = indices[1];
                indices[1] = 0;
            }
        
        return indices;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap sourceBitmap) {
        
        Bitmap newBitmap = null;
        try {
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();

            newBitmap = BitmapUtils.copyBitmap(sourceBitmap);

            // Squares apply only to ColoredCircles. With the transparent toggle on, the copied
            // source shows through instead of being erased to the background color.
            boolean squares = (this.type == EffectType.ColoredCircles) && this.layerToggles[1].value;

            if(!this.layerToggles[0].value)
                newBitmap.eraseColor(this.params[0].getColor());

            Canvas newCanvas = new Canvas(newBitmap);

            
            Paint paint = PaintFactory.createPaint(this.extraParams[0].getColor(),!squares);

            int numCircles = this.intParams[0].getValue();
            Rect[] rectangleArray = new Rect[numCircles];
            int iRect = 0;

            // Sizes scale with the shorter side: 800x600 gives minRadius 15 and maxRadius 150, so
            // box widths fall in 15 to 164.
            int minRadius = Math.max(8, Math.min(w,h) / 40);
            int maxRadius = Math.max(1, Math.min(w,h) / 4);

            int[] palette = new int[this.extraParams.length + 1];
            palette[0] = this.params[0].getColor();
            for(int i = 1; i < palette.length; ++i)
                palette[i] = this.extraParams[i-1].getColor();

            

            // Stops once count shapes are placed; otherwise it gives up after 100 attempts per
            // shape, so crowded settings can place fewer.
            for(int tries = 0; tries < (numCircles * 100); ++tries) {   //up to 100 tries per circle to place non-overlapping rectangles
                if(iRect == numCircles) break;

                int rectWidth = minRadius + random.nextInt(maxRadius); 
                int rectRadius = (rectWidth/2);


                // Top-left corners range from -rectRadius to the far edge minus rectRadius minus
                // one, so shapes can be cut by any border. A zero dimension makes nextInt throw,
                // and the method then returns null.
                int rectTopX = -rectRadius + random.nextInt((w)); 
                int rectTopY = -rectRadius + random.nextInt((h));
                // Each box is grown by a twentieth of its width on every side before the overlap
                // test, which keeps a gap between shapes.
                int rectSpace = rectWidth / 20;
                Rect newRect = new Rect(rectTopX - rectSpace, rectTopY - rectSpace, rectTopX + rectWidth + rectSpace, rectTopY + rectWidth + rectSpace);
                Integer rectValid = null;

                // Checks against every accepted box; rectValid stays null only when none of them
                // intersects.
                for(int i = 0; i < iRect; ++i) {    //No intersections of circles allowed
                    if(Rect.intersects(rectangleArray[i], newRect)) {
                        rectValid = 1;
                        break;
                    }
                }

                if(rectValid == null) {
                    if(this.type == EffectType.ColoredCircles)
                        drawRings(newCanvas, paint, squares, palette, rectTopX, rectTopY, rectWidth, rectRadius);
                    else
                        drawScattered(newCanvas, paint, squares, palette, rectTopX, rectTopY, rectWidth, rectRadius);

                    // Stores the padded box, not the drawn one, so later gaps are measured from
                    // the margin.
                    rectangleArray[iRect] = newRect;
                    ++iRect;
                }
            }

            if(this.layerToggles[2].value)
                copyAlphaMask(sourceBitmap, newBitmap);
        
        } catch (Exception e) {
            newBitmap = null;
        }
        
        return newBitmap;
    }

    @Override
    public void randomizeAll(boolean forUndo) {

        // Does not call super.randomizeAll, so the transparent and preserve toggles keep their
        // values; only parameter 0, the squares toggle and the colors change.
        randomizeParamInRange(0, 100, 200);

        this.layerToggles[1].value = (randomChance(33));
        this.params[0].setColor(ColorUtils.randomColor(random));

        int[] palette = ColorPalettes.pickRandomPalette(random, true);

        for(int i = 0; i < this.extraParams.length; i++){
            if (this.extraParams[i] != null) this.extraParams[i].setColor(palette[i]);
        }

    }

}
