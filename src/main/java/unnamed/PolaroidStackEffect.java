/*
 * Stacks several copies of one polaroid of the input at different angles on a square canvas filled
 * with a background colour, then can add a shadow through a DropShadowEffect. computeLayout fills
 * the size fields that applyToBitmap reads, so it must run first and again whenever the input is
 * downscaled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class PolaroidStackEffect extends Effect {
  private int borderWidth;
  private int minSide;
  private int canvasHeight;
  private int canvasWidth;
  private int photoOffset;
  private int photoSize;
  private PolaroidEffect polaroid = new PolaroidEffect();
  private DropShadowEffect frame = new DropShadowEffect();

  public PolaroidStackEffect(Bitmap input) {
    type = EffectType.PolaroidStack;
    intParams[0] = new IntSetting("Count", "", 3, 1, 10);
    intParams[1] = new IntSetting("Border width", "", 6, 1, 12);
    layerToggles[0] = new BoolParam("Shadow", true);
    layerToggles[1] = new TransparentSetting(false);
    // The background starts as the input's top-left pixel, or mid grey when no input is given.
    params[0] = new BackgroundColorParam(input == null ? Color.rgb(128, 128, 128)
        : input.getPixel(0, 0));
    frame.intParams[2].setValue(50);
    frame.intParams[3].setValue(20);
    frame.layerToggles[1].value = true;
  }

  /**
   * For 800x600 with border width 6: minSide is 600, borderWidth 30, bottomBorder 3, photoSize 660
   * and photoOffset 720. The canvas is 1.1 times sqrt(660²+720²), which gives 1074.
   */
  private void computeLayout(int w, int h) {
    minSide = Math.min(w, h);
    borderWidth = Math.max(1, (minSide + minSide) / 40);
    int bottomBorder = (intParams[1].getValue() + 1) / 2;
    photoSize = minSide + borderWidth * 2;
    photoOffset = minSide + borderWidth + bottomBorder * borderWidth;
    // Square canvas, 10% larger than the photo's diagonal.
    canvasWidth = (int) (11.0 * Math.sqrt(photoSize * photoSize + photoOffset * photoOffset) / 10.0);
    canvasHeight = canvasWidth;
  }

  @Override
  public Bitmap applyToBitmap(Bitmap input) {
    Bitmap output = null;

    try {
      int w = input.getWidth();
      int h = input.getHeight();
      polaroid.intParams[0].setValue(intParams[1].getValue());
      int count = intParams[0].getValue();
      boolean drawShadow = layerToggles[0].value;
      boolean preserveTransparency = layerToggles[1].value;
      computeLayout(w, h);
      Bitmap subInput = input;
      int limit = AppFlags.getMaxSize();

      // When the canvas would exceed AppFlags.getMaxSize, a downscaled copy is used and the layout
      // is recomputed from it.
      if (canvasWidth > limit || canvasHeight > limit) {
        subInput = BitmapUtils.scaleToMaxSize(input);
        computeLayout(subInput.getWidth(), subInput.getHeight());
      }

      int outputColor = params[0].getColor();
      output = BitmapUtils.createFilledBitmap(canvasWidth, canvasHeight, outputColor, true);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      Bitmap poloaroid = polaroid.applyToBitmap(subInput);
      int pw = poloaroid.getWidth();
      int ph = poloaroid.getHeight();
      int px = (canvasWidth - pw) / 2;
      int py = (canvasHeight - ph) / 2;

      // angle starts at count*-8 and each photo is drawn at the next 16-degree step. For count 3
      // that gives -8, 8 and 24 degrees about the canvas centre.
      for (int i = 0, angle = count * -8; i < count; i++) {
        // Each photo is turned 16 degrees further than the one below it.
        int nextAngle = angle + 16;
        canvas.save();

        canvas.rotate(nextAngle, canvasWidth / 2, canvasHeight / 2);

        canvas.drawBitmap(poloaroid, px, py, paint);

        canvas.restore();
        angle = nextAngle;
      }

      poloaroid.recycle();

      // The shadow pass sets the frame's first two parameters to half of borderWidth and passes it
      // the background colour. output is then replaced by the frame's result after the old canvas
      // is recycled.
      if (drawShadow) {
        frame.intParams[0].setValue(borderWidth / 2);
        frame.intParams[1].setValue(borderWidth / 2);
        frame.layerToggles[0].value = preserveTransparency;
        frame.params[0].setColor(params[0].getColor());
        Bitmap frameOutput = frame.applyToBitmap(output);
        output.recycle();
        output = frameOutput;
      }

      // Only a downscaled copy is recycled here; the caller's input is left alone.
      if (subInput != input) {
        BitmapUtils.recycleBitmap(subInput);
      }
    } catch (Exception e) {
      output = null;
    }

    return output;
  }

  @Override
  public void randomizeAll(boolean copySrc) {
    super.randomizeAll(copySrc);
    // nextInt(192) yields 0..191, so the grey background level falls in 64..255.
    int result = 64 + random.nextInt(192);
    params[0].setColor(Color.rgb(result, result, result));
  }
}
