/*
 * Rotates an image by the angle setting. The angles 90, 180 and 270 go to OrientationEffect, and 0
 * and 360 return null. Any other angle draws the image turned about its center onto a
 * background-filled bitmap, sized either to the input or to the bounding box of the rotated image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class RotateEffect extends Effect {

  public RotateEffect() {
    this.type = EffectType.RotateByAngle;
    intParams[0] = new AngleParam();
    layerToggles[0] = new TransparentSetting(true);
    layerToggles[1] = new BoolParam("Keep canvas size", false);
    params[0] = new BackgroundColorParam();
  }

  @Override
  public Bitmap applyToBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    Bitmap bitmapOut = null;
    int degrees = intParams[0].getValue();
    // Null here means no change, for a zero or full turn.
    if ((degrees == 0 || degrees == 360)) {
      return null;
    }
     else if (degrees == 90) {
      try{
        bitmapOut = new OrientationEffect(EffectType.Rotate90).applyToBitmap(bitmap);
      }
      catch(Exception e){
      }
    } else if (degrees == 180) {
      bitmapOut = new OrientationEffect(EffectType.Rotate180).applyToBitmap(bitmap);
    } else if (degrees == 270) {
      bitmapOut = new OrientationEffect(EffectType.Rotate270).applyToBitmap(bitmap);
    } else {
      int oldImgWidth = bitmap.getWidth();
      int oldImgHeight = bitmap.getHeight();
      double computeAngle = degrees * Math.PI / 180;
      int newWidth = 0;
      int newHeight = 0;
      if (this.layerToggles[1].value) {
        newWidth = oldImgWidth;
        newHeight = oldImgHeight;
      } else {
        // The bounding box is |w cos| + |h sin| by |h cos| + |w sin|; for example, 100x50 at 30°
        // gives 86+25 = 111 by 43+50 = 93.
        newWidth = (int) (Math.abs(oldImgWidth * Math.cos(computeAngle)) + Math.abs(oldImgHeight * Math.sin(computeAngle)));
        newHeight = (int) (Math.abs(oldImgHeight * Math.cos(computeAngle)) + Math.abs(oldImgWidth * Math.sin(computeAngle)));
      }
      int backgroundColor = params[0].getColor();
      bitmapOut = BitmapUtils.createFilledBitmap(newWidth, newHeight , backgroundColor, this.layerToggles[0].value);
       Matrix rotatematrix = new Matrix();
      // Rotates about the image center, then moves that center to the center of the new canvas;
      // with the canvas size kept, the corners are clipped.
      rotatematrix.postRotate(degrees, oldImgWidth / 2f, oldImgHeight / 2f);
      rotatematrix.postTranslate((newWidth - oldImgWidth) / 2f, (newHeight - oldImgHeight ) / 2f);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      Canvas canvas = new Canvas(bitmapOut);
      canvas.drawBitmap(bitmap, rotatematrix, paint);
      return bitmapOut;
    }

    return bitmapOut;
    }
  }
