/*
 * Changes the canvas size around an image without scaling the image. A new bitmap of the chosen
 * width and height is filled with the background color, and the input is drawn onto it at an
 * offset set by the nine-way anchor choice. randomizeAll saves width and height, runs the base
 * class's randomization for everything else, then restores those two values.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CanvasSizeEffect extends Effect {

  private final int[] percentages = {90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10};


  public CanvasSizeEffect() {
    this.type = EffectType.CanvasSize;
    intParams[0]= new IntSetting("Width", "px", 100, 0, AppFlags.getMaxSize());
    intParams[1]= new IntSetting("Height", "px", 100, 0, AppFlags.getMaxSize());
    layerToggles[0] = new TransparentSetting(false);
    params[0] = new BackgroundColorParam();
    // Anchor indices run row by row over a 3x3 grid, from 0 top left to 8 bottom right; the
    // default of 4 centers the image.
    pairParams[0]= new ChoiceSetting("Anchor",4,new String[]{"Top Left","Top","Top Right","Left","Center","Right","Bottom Left","Bottom","Bottom Right"},false);
  }


  @Override
  public Bitmap applyToBitmap(Bitmap inputBitmap) {
    if (inputBitmap == null) {
      return null;
    }
    Bitmap outputBitmap = null;
    try {
      int inputWidth = inputBitmap.getWidth();
      int inputHeight = inputBitmap.getHeight();
      int anchorposition = pairParams[0].getValue();
      int width = intParams[0].getValue();
      int height = intParams[1].getValue();    
      // A size equal to the input returns null instead of a new bitmap, so null here means there
      // is nothing to do.
      if (width == inputWidth && height == inputHeight) {
        return null;
      }
      int backgroundColor = params[0].getColor();
      int marginX = 0;
      int marginY = 0; 
    // Margins go negative when the canvas is smaller than the image, which crops it; for example,
    // input width 200, canvas width 100 and anchor 4 give marginX (100-200)/2 = -50.
    if (anchorposition == 0 ) {
            marginX = 0;
            marginY = 0;
          } else if (anchorposition == 1) {
            marginX = (width - inputWidth) / 2;
            marginY = 0;
          } else if (anchorposition == 2) {
            marginX = width - inputWidth;
            marginY = 0;
          } else if (anchorposition == 3) {
            marginX = 0;
            marginY = (height - inputHeight) / 2;
          } else if (anchorposition == 4) {
            marginX = (width - inputWidth) / 2;
            marginY = (height - inputHeight) / 2;
          } else if (anchorposition == 5) {
            marginX = width - inputWidth;
            marginY = (height - inputHeight) / 2;
          } else if (anchorposition == 6) {
            marginX = 0;
            marginY = height - inputHeight;
          } else if (anchorposition == 7) {
            marginX = (width - inputWidth) / 2;
            marginY = height - inputHeight;
          } else if (anchorposition == 8) {
            marginX = width - inputWidth;
            marginY = height - inputHeight;
          }
        // The transparent toggle and the background color both go to the fill; the input is then
        // drawn unscaled at the margins.
        outputBitmap = BitmapUtils.createFilledBitmap(width, height, backgroundColor, this.layerToggles[0].value);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(inputBitmap, marginX, marginY, null);     
    } catch (
              Exception e) {
    }
    // An exception thrown before the bitmap is created leaves this null.
    return outputBitmap;
      }

@Override
  public void randomizeAll(boolean includeImageBasedParamsAndToggles) {
    // The chosen canvas size is kept across randomization.
    int tmp_width = intParams[0].getValue();
    int tmp_height = intParams[1].getValue();
    super.randomizeAll(includeImageBasedParamsAndToggles);
    intParams[0].setValue(tmp_width);
    intParams[1].setValue(tmp_height);
  }

}
