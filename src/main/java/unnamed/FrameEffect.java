/*
 * Frames an image by cutting it into a shape and placing it on a padded, separately processed
 * background. applyWithBackground makes a white canvas padded on each side by the horizontal
 * percentage of the width and fitted to the maximum size, then runs the given effect over it. For
 * the oval shape, it cuts the input with the ShapeCutoutTool, draws the cut-out inset with the
 * opacity setting, passes the canvas through the CornerRounder and returns a second cutout of the
 * whole. The other paths return the input unchanged, and an exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class FrameEffect extends Effect {
  /**
   * The cutter is reconfigured through onPositionChanged and onIndexChanged before each use, and
   * that setting stays on it between calls.
   */
  private ShapeCutoutTool distorter;
  private CornerRounder cornerRounder;
  public FrameEffect() {
    type = EffectType.Frame;
    intParams[0] = new IntSetting("Horizontal", "%", 10,1,100);
    intParams[1] = new IntSetting("Vertical", "%", 10,1,100);
    intParams[2] = new OpacitySetting();
    layerToggles[0] = new BoolParam("Vertical = Horizontal",true);
    pairParams[0]= new ChoiceSetting("Shape",0,new String[]{"Oval","Rounded","Heart","Square"},false);
    cornerRounder =new CornerRounder(EffectType.RoundCorner);
    cornerRounder.intParams[0].setValue(25);
    distorter = new ShapeCutoutTool();
  }

  public Bitmap applyWithBackground(Bitmap inputBitmap, Effect effect) {
    if (inputBitmap == null) {
      return null;
    }
    Bitmap outputBitmap = inputBitmap;
    // The frame is built only while "Vertical = Horizontal" is set, and at most once.
    if (layerToggles[0].value) {
   try {   
      int w = inputBitmap.getWidth();
      int h = inputBitmap.getHeight();   
      int pW = intParams[0].getValue();
      int pH = intParams[1].getValue();    
      // The padding on each side comes from the horizontal percentage of the width and is used for
      // the height too; for example, width 400 at 10% gives 40, so a 400x300 input becomes
      // 480x380.
      int paddingX =(w * pW)/100; 
      if(layerToggles[0].value)
      {
      Point expandedSize = new Point(paddingX * 2 + w, paddingX * 2 + h);
      // Above the limit, the padded size is scaled down to fit it.
      Point finalSize = BitmapUtils.fitToMaxSize(expandedSize.x,expandedSize.y);
      Bitmap expandedBitmap = BitmapUtils.createFilledBitmap(finalSize.x,finalSize.y,Color.WHITE,false); 
      // Without a background effect nothing is drawn, and the input comes back unchanged.
      if(effect!=null){
          // The effect runs on the blank white canvas, and its result replaces that canvas after
          // the canvas is recycled.
          Bitmap bgEffected = effect.applyToBitmap(expandedBitmap);
          BitmapUtils.recycleBitmap(expandedBitmap);
          expandedBitmap = bgEffected;
      switch(pairParams[0].getValue()){   
        case 0:
        // Oval
        distorter.onPositionChanged(0);
        distorter.onIndexChanged(0);
        outputBitmap = distorter.applyToBitmap(inputBitmap);  
        Canvas canvas = new Canvas(expandedBitmap); 
         Paint paint = new Paint();
         paint.setFilterBitmap(true); 
         // An opacity below 100 maps the percent to a 0-255 alpha; for example, 60 gives 153.
         if(intParams[2].getValue()<100){
           paint.setAlpha((intParams[2].getValue()*255)/100);}
         int newWidth = expandedBitmap.getWidth();
         int newHeight = expandedBitmap.getHeight();
         // The inset is computed in integers before it becomes a float: newWidth 480 with pW 10
         // gives 4800/120 = 40.
         float add = newWidth * pW / (pW + (pW + 100));
         if (this.layerToggles[0].value) {
            canvas.drawBitmap(outputBitmap, new Rect(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight()),
                  new RectF( add, add, newWidth - add, newHeight - add), paint);
            // The cut-out input is recycled once drawn; only the expanded canvas is used after
            // this.
            BitmapUtils.recycleBitmap(outputBitmap);
            int paddingY = h * pH / 100;
            cornerRounder.applyToBitmap(expandedBitmap);
            distorter.onPositionChanged(4);
            distorter.onIndexChanged(0);
            add = newHeight * pH / (pH + 100 + pH);
            // Returns the second cutout directly, bypassing the final return.
            return distorter.applyToBitmap(expandedBitmap);      
          } 
          break;
        case 3: 
          break;
        default: 
          outputBitmap = inputBitmap;
          // Other shapes leave the input unchanged.
          break;
       }      
      }
      }
    } catch (Exception e) {
      // Errors are logged under a fixed tag and give null instead of the input.
      Log.e("Error..Frame.class", "" + e.toString());
      return null;
    }
    }
      return outputBitmap;

} 



  @Override
  public void randomizeAll(boolean includeImageBasedParamsAndToggles) {
    // After the base randomization, the horizontal and vertical percentages are re-randomized with
    // bounds 5 and 15.
    super.randomizeAll(includeImageBasedParamsAndToggles);
    randomizeParamInRange(0,5, 15);
    randomizeParamInRange(1,5, 15);
  }
 }
