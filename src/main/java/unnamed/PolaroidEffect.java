/*
 * Frames a photo as a polaroid. It can square the photo and give it a vintage look through the two
 * filters, then places it on a white canvas with equal padding on top, left and right. The bottom
 * strip is sized by border width and shaded from white toward a grey set by whiteness. When nested
 * is set, squaring and the vintage look are skipped. The photo area is then passed to
 * BitmapUtils.clearRegion and the photo is not drawn, which leaves an empty frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

public class PolaroidEffect extends Effect {
  private VignetteFilter tintEffect = new VignetteFilter();
  private SepiaFilter blurEffect = new SepiaFilter();
  public boolean nested = false;

  public PolaroidEffect() {
    type = EffectType.PolaroidPhoto;
    intParams[0] = new IntSetting("Border width", "", 8, 1, 20);
    intParams[1] = new IntSetting("Whiteness", "%", 75, 0, 100);
    layerToggles[0] = new BoolParam("Square", true);
    layerToggles[1] = new BoolParam("Vintage", false);
  }

  @Override
  public Bitmap applyToBitmap(Bitmap input) {
    Bitmap output = null;

    try {
      Bitmap result;
      Bitmap square = null;
      int w = input.getWidth();
      int h = input.getHeight();

      if (layerToggles[0].value && w != h && !nested) {
        square = BitmapUtils.makeSquare(input, true);
        h = w = square.getWidth();
      }

      boolean applyVintageEffect = layerToggles[1].value && !nested;

      // The vintage look runs tintEffect and then blurEffect, with blurEffect's first parameter at
      // 50. The intermediate and squared bitmaps are recycled once result holds the output.
      if (applyVintageEffect) {
        blurEffect.intParams[0].setValue(50);
        Bitmap tinted = tintEffect.applyToBitmap(square == null ? input : square);
        result = blurEffect.applyToBitmap(tinted);
        BitmapUtils.recycleBitmap(tinted);
        BitmapUtils.recycleBitmap(square);
      } else {
        // Without the vintage look, result takes the squared copy (or null), so the recycle after
        // drawing frees it.
        result = square;
      }

      // For an 800x800 photo, padding is 40 and border width 8 gives a bottom of (8+1)/2*40 = 160.
      // Whiteness 75 gives grey 191, and the frame is 880x1000.
      int padding = Math.max(1, (w + h) / 40);
      int top = padding;
      int left = padding;
      int right = padding;
      int bottom = (intParams[0].getValue() + 1) / 2 * padding;
      int whiteValue = intParams[1].getValue() * 255 / 100;
      int canvasColor = Color.WHITE;

      output = BitmapUtils.createFilledBitmap(left + w + right, top + h + bottom, canvasColor, false);

      if (nested) {
        BitmapUtils.clearRegion(output, left, top, w, h);
      }

      int outputW = output.getWidth();
      int outputH = output.getHeight();
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      paint.setShader(new LinearGradient(outputW / 2, top + h, outputW / 2, outputH, canvasColor,
          Color.rgb(whiteValue, whiteValue, whiteValue), Shader.TileMode.CLAMP));
      Rect borderArea = new Rect(0, top + h, outputW, outputH);
      canvas.drawRect(borderArea, paint);

      if (!nested) {
        canvas.drawBitmap(result != null ? result : input, left, top, null);
      }

      BitmapUtils.recycleBitmap(result);

      // The finished frame gets a second blurEffect pass, this time with its first parameter at
      // 25.
      if (applyVintageEffect) {
        blurEffect.intParams[0].setValue(25);
        result = blurEffect.applyToBitmap(output);
        BitmapUtils.recycleBitmap(output);
        output = result;
      }
    } catch (Exception e) {
      output = null;
    }

    return output;
  }

  @Override
  public void randomizeAll(boolean copySrc) {
    randomizeParamInRange(0, 6, 10);
    randomizeParamInRange(1, 60, 100);
    layerToggles[0].value = true;
    layerToggles[1].value = random.nextBoolean();
  }
}
