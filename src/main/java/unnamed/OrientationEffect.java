/*
 * Flips an image or turns it by a multiple of 90 degrees, as chosen by the EffectType given at
 * construction. Each case builds a Matrix that maps the image back into positive coordinates and a
 * blank bitmap of the matching size, with width and height swapped for quarter turns. The input is
 * then drawn through that matrix. Other types and any exception give null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class OrientationEffect extends Effect {
  public OrientationEffect(EffectType type) {
    this.type = type;
  }

  @Override
  public Bitmap applyToBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    try {
      Bitmap canvasBitmap =null;
      Matrix imageMatrix = new Matrix();
      int old_width = bitmap.getWidth();
      int old_height = bitmap.getHeight();
      if (type == EffectType.FlipHorizontal) {
        // Mirroring about x = 0 moves pixels to negative x, so translating by the width brings
        // them back: x 0 lands at the width and x = width lands at 0.
        imageMatrix.setScale(-1, 1);
        imageMatrix.postTranslate(old_width, 0);
        canvasBitmap = BitmapUtils.createBlankBitmap(old_width, old_height);
      } else if (type == EffectType.FlipVertical) {
        imageMatrix.setScale(1, -1);
        imageMatrix.postTranslate(0, old_height);
        canvasBitmap = BitmapUtils.createBlankBitmap(old_width, old_height);
        
      } 
      else if (type == EffectType.Rotate90) {
        // A 90° turn maps (x, y) to (-y, x), so shifting by the old height brings x back into
        // 0..height on a canvas that is height by width.
        imageMatrix.postRotate(90);
        imageMatrix.postTranslate(old_height, 0);
        canvasBitmap = BitmapUtils.createBlankBitmap(old_height, old_width);
      } else if (type == EffectType.Rotate180) {
        imageMatrix.postRotate(180);
        imageMatrix.postTranslate(old_width, old_height);
        canvasBitmap = BitmapUtils.createBlankBitmap(old_width, old_height);
      } else if (type == EffectType.Rotate270) {
        // A 270° turn maps (x, y) to (y, -x), so the shift is by the old width along y.
        imageMatrix.postRotate(270);
        imageMatrix.postTranslate(0, old_width);
        canvasBitmap = BitmapUtils.createBlankBitmap(old_height, old_width);
      } else {
        return null;
      }
       Canvas canvas = new Canvas(canvasBitmap);
        canvas.setMatrix(imageMatrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
       return canvasBitmap;
       
    }  
    catch (Exception e) {
      
    }
    return null;
  }
}
