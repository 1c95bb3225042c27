/*
 * Scales an image either by a preset percentage or to a chosen width and height, optionally taking
 * the height from the width to keep the aspect ratio, then fits the result to the maximum size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

public class ResizeEffect extends Effect {

  private final int[] percentages = {90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10};

  public ResizeEffect() {
    this.type = EffectType.Resize;
  intParams[0] = new IntSetting("Width","px",100,1,AppFlags.getMaxSize());
  intParams[1] = new IntSetting("Height","px",100, 1, AppFlags.getMaxSize());
    layerToggles[0] = new BoolParam("Keep aspect ratio", Boolean.valueOf(true));
    // Index 0 is the blank entry for a custom size; index i uses percentages[i-1], so "90%" at
    // index 1 maps to 90.
    pairParams[0]= new ChoiceSetting("Percentage",0,new String[]{"","90%","80%","75%","70%","60%","50%","40%","30%","25%","20%","10%"},false);
  }
  @Override
  public Bitmap applyToBitmap(Bitmap inputBitmap) {
    if (inputBitmap == null) {
      return null;
    }
    Bitmap outputBitmap = null;
    try {
      int w = inputBitmap.getWidth();
      int h = inputBitmap.getHeight();

      int percentageIndex = pairParams[0].getValue();
      Point size;
      if (percentageIndex > 0) {
        // For example, 50% of 800x600 gives 400x300.
        size = new Point(
            percentages[percentageIndex - 1] * w / 100,
            percentages[percentageIndex - 1] * h / 100);
      } else {
        size = new Point(intParams[0].getValue(),intParams[1].getValue());
        
        if (this.layerToggles[0].value) {
          // The height follows the width, so width 400 on 800x600 gives 400*600/800 = 300 and the
          // entered height is ignored.
          size.y = size.x * h / w;
        }
      }
      Point finalSize = BitmapUtils.fitToMaxSize(size.x, size.y);
      // An unchanged size leaves outputBitmap null, as does any exception.
      if ((finalSize.x != w || finalSize.y != h)) {
        outputBitmap = BitmapUtils.resizeBitmap(inputBitmap, finalSize.x,finalSize.y);
      }
    } catch (
        Exception e) {
    }
    return outputBitmap;
  }
  @Override
  public void randomizeAll(boolean includeImageBasedParamsAndToggles) {
      // Random sizes are multiples of 10 from 10 to 200, with the aspect ratio kept.
      intParams[0].setValue(10+random.nextInt(20)*10);
      intParams[1].setValue(10 + random.nextInt(20)*10);
      layerToggles[0].value=true;
  }
}
