/*
 * Adds a solid-colored border around an image. The output is the input size plus the border on
 * each side, and with "Vertical = Horizontal" set the horizontal width is used for both sides.
 * When that exceeds the maximum size, the canvas is fitted to the limit, and the image and border
 * are scaled by one factor taken from the width.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class OutsideFrameEffect extends Effect {
  public OutsideFrameEffect() {
    type = EffectType.OutsideFrame;
    intParams[0] = new IntSetting("Horizontal", "px", 50, 0, 400);
    intParams[1] = new IntSetting("Vertical", "px", 50, 0, 400);
    layerToggles[0] = new BoolParam("Vertical = Horizontal",true);
    params[0] = new ColorParam("Color", Color.WHITE);
  }
  @Override
  public Bitmap applyToBitmap(Bitmap inputBitmap) {
    if (inputBitmap == null) {
      return null;
    }
   
    Bitmap outputBitmap = null;
    boolean needsShrink=false;
    
    try {
      int w = inputBitmap.getWidth();
      int h = inputBitmap.getHeight();   
      
      int borderWidthX = intParams[0].getValue();
       int borderWidthY=0;    
      // With the toggle on, the vertical setting is ignored.
      if(layerToggles[0].value)
      {
              borderWidthY = borderWidthX;}
      else{
      borderWidthY = intParams[1].getValue(); 
      }  
              
      Point expandedSize = new Point(w + borderWidthX * 2, h + borderWidthY * 2);
      if (expandedSize.x > AppFlags.getMaxSize() || expandedSize.y > AppFlags.getMaxSize()) {
        needsShrink = true;
        expandedSize = BitmapUtils.fitToMaxSize(expandedSize.x, expandedSize.y);
      }    
      int backgroundColor =  params[0].getColor();;
      outputBitmap = BitmapUtils.createFilledBitmap(expandedSize.x,expandedSize.y, backgroundColor, false);
            Canvas canvas = new Canvas(outputBitmap);
      if(needsShrink){
      Paint paint = new Paint();
      paint.setFilterBitmap(true);
      // The scale comes from the width alone and is used on both axes; for example, a padded width
      // of 1000 fitted to 800 gives 0.8, so a 50 px border is drawn at 40 px.
      float scale = (float) expandedSize.x / (w + borderWidthX * 2);
      canvas.drawBitmap(inputBitmap, new Rect(0, 0, w , h),
          new RectF(borderWidthX * scale, borderWidthY * scale,
              (w + borderWidthX) * scale, (h + borderWidthY) * scale), paint);
      }else
      {
           
        // Within the limit, the image is drawn unscaled at the border offset.
        canvas.drawBitmap(inputBitmap, borderWidthX, borderWidthY, null);
      }
    } catch (Exception e) {  
    }
    // On an exception this returns whatever outputBitmap held: null if the failure came before
    // allocation, otherwise the partly drawn bitmap.
    return outputBitmap;
  }
  @Override
  public void randomizeAll(boolean includeImageBasedParamsAndToggles) {
    // Borders are random multiples of 10 from 10 to 200; the toggle is forced on, so the random
    // vertical value goes unused while it stays on.
    intParams[0].setValue(10 + random.nextInt(20) * 10);
    intParams[1].setValue(10 + random.nextInt(20) * 10);

    layerToggles[0].value=true;
    params[0].setColor(ColorUtils.randomColor(random));
  }
  }
