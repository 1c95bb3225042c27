/*
 * Draws smaller and smaller polaroid copies of the input onto the bitmap returned by
 * BitmapUtils.makeSquare, each centred and turned a little further than the last. A private
 * PolaroidEffect renders every copy, and its border width is taken from this effect's third
 * parameter before drawing starts.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PolaroidDrosteEffect extends Effect {
  private PolaroidEffect polaroid = new PolaroidEffect();

  public PolaroidDrosteEffect() {
    type = EffectType.PolaroidDrosteEffect;
    intParams[0] = new IntSetting("Count", "", 2, 1, 10);
    intParams[1] = new IntSetting("Shrink", "%", 60, 10, 100);
    intParams[2] = new IntSetting("Border width", "", 6, 1, 12);
    layerToggles[0] = new BoolParam("Square", false);
  }

  @Override
  public Bitmap applyToBitmap(Bitmap input) {
    Bitmap output = null;

    try {
      int w = input.getWidth();
      int h = input.getHeight();
      polaroid.intParams[0].setValue(intParams[2].getValue());
      int count = intParams[0].getValue();
      int shrink = intParams[1].getValue();
      output = BitmapUtils.makeSquare(input, layerToggles[0].value);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);

      // Sizes shrink cumulatively: a 1000x800 input at 60% gives 600x480, then 360x288. The loop
      // stops early once either side reaches 1 or less.
      for (int i = 0; i < count; i++) {
        w = w * shrink / 100;
        h = h * shrink / 100;

        if (w <= 1 || h <= 1) {
          break;
        }

        Bitmap bitmap = Bitmap.createScaledBitmap(input, w, h, true);
        Bitmap poloaroid = polaroid.applyToBitmap(bitmap);
        bitmap.recycle();

        int pw = poloaroid.getWidth();
        int ph = poloaroid.getHeight();
        int px = (output.getWidth() - pw) / 2;
        int py = (output.getHeight() - ph) / 2;
        canvas.save();

        // Copy i is rotated i*8+8 degrees about the canvas centre (8, 16, 24 and so on). save and
        // restore keep each rotation from carrying over to the next copy.
        canvas.rotate(i * 8 + 8, output.getWidth() / 2, output.getHeight() / 2);

        canvas.drawBitmap(poloaroid, px, py, paint);

        canvas.restore();

        poloaroid.recycle();
      }
    } catch (Exception e) {
      // Any failure returns null rather than a partly drawn bitmap.
      output = null;
    }

    return output;
  }

  @Override
  public void randomizeAll(boolean copySrc) {
    randomizeParamInRange(0, 2, 5);
    randomizeParamInRange(1, 50, 80);
    randomizeParamInRange(2, 1, 8);
    layerToggles[0].value = random.nextBoolean();
  }
}
