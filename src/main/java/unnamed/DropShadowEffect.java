/*
 * Draws a blurred shadow behind an image. The input's alpha becomes a flat shadow layer: in
 * transparent mode each pixel keeps its alpha and takes the background color scaled by a strength
 * factor, and otherwise only a scaled alpha is kept. The layer is drawn either onto a canvas
 * enlarged by twice the radius plus the offsets or, with "Keep canvas size", onto a bitmap built
 * from the input by createBitmapWithBackground. The shared GaussianBlurFilter blurs it, and the
 * image is drawn on top. An output too big for the maximum size takes a near-identical path that
 * works on a copy of the input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DropShadowEffect extends Effect {

  /**
   * Reused across calls; applyToBitmap writes the shadow radius into its first int parameter
   * before each blur.
   */
  private GaussianBlurFilter shadowBlur = new GaussianBlurFilter();

  public DropShadowEffect() {
    this.type = EffectType.DropShadow;
   // dx and dy shift the shadow against the image, and the radius also sets the padding added to
   // each side of an enlarged canvas.
   intParams[0] = new IntSetting("dx", "px", 12, -100, 100);
 intParams[1] = new IntSetting("dy", "px", 16, -100, 100);
    intParams[2] = new IntSetting("Radius", "px", 30, 1, 200);
    intParams[3] = new IntSetting("Strength", "%", 40, 1, 100);
    layerToggles[0] = new TransparentSetting(false);
    layerToggles[1] = new BoolParam("Keep canvas size", false);
    params[0] = new BackgroundColorParam();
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
      int dx = intParams[0].getValue();
      int dy = intParams[1].getValue();
      int radius = intParams[2].getValue();
      int percentage = intParams[3].getValue();
      boolean transparent = layerToggles[0].value;
      boolean keepWidth = layerToggles[1].value;
      int backgroundColor = params[0].getColor();
      // An output above the maximum size takes its shadow from a clone of the input.
      if(!keepWidth && ((w + Math.abs(dx) + 2 * radius) > AppFlags.getMaxSize() ||
          (h + Math.abs(dy) + 2 * radius) > AppFlags.getMaxSize())) {
        // The copy is made first; shadowBitmap is copied from it, and this copy, not the input, is
        // drawn over the blurred shadow.
        Bitmap roundCornerBitmap = BitmapUtils.copyBitmap(inputBitmap);
       int effectWidth=roundCornerBitmap.getWidth();
       int effectHeight = roundCornerBitmap.getHeight();
       Integer keepClone = 1;
       float alpha;
        // In transparent mode the factor is (strength+50)/100 capped at 1, so strength 40 gives
        // 0.9 and any strength of 50 or more gives 1.
        if(transparent)
        {alpha=Math.min(1.0F, (percentage+50.0F)/100.0F);}
        else {
            // Opaque mode: only alpha is kept; strength 40 gives (40/50)*64/255, about 0.20.
            alpha = percentage / 50.0F * 64.0F / 255.0F;
        }
          Bitmap shadowBitmap=BitmapUtils.copyBitmap(roundCornerBitmap);
          int[] pixels = new int[effectWidth * effectHeight];
          shadowBitmap.getPixels(pixels, 0, effectWidth, 0, 0, effectWidth, effectHeight);
          for(int y = 0; y < effectHeight; y++) {
            for (int x = 0; x < effectWidth; x++) {
              // Alpha comes from the top byte; >> keeps the sign, so the & 255 is needed for alpha
              // above 127.
              int a = (pixels[y * effectWidth + x] >> 24) & 255;
              if (transparent) {
                // The pixel keeps its alpha while each color channel becomes the background
                // channel times the factor; for example, white at 0.9 gives (int)(255*0.9) = 229
                // per channel.
                pixels[y * effectWidth + x] = (a << 24) & 0xff000000
                | (((int) (((backgroundColor >> 16) & 255) * alpha) << 16)) & 0xff0000
                | (((int) (((backgroundColor >> 8) & 255) * alpha) << 8)) & 0xff00
                | ((int) (((backgroundColor) & 255) * alpha)) & 0xff;
              } else {
                // The color channels become zero, so the shadow is black with alpha a times the
                // factor, capped at 255; fully opaque input at strength 40 gives (int)(255*0.2008)
                // = 51.
                pixels[y * effectWidth + x] = ((int) Math.min(a * alpha, 255) << 24) & 0xff000000;
              }
            }
          }
          shadowBitmap.setPixels(pixels, 0, effectWidth, 0, 0, effectWidth, effectHeight);
          shadowBlur.intParams[0].setValue(radius);

          if (!keepWidth) {
            // Width grows by 2*radius+|dx|; for example, radius 30 and dx 12 add 72 px, and half
            // of that becomes the centering offset.
            int extraWidth = 2 * radius + Math.abs(dx);
            int extraHeight = 2 * radius + Math.abs(dy);
            int offsetX = extraWidth / 2;
            int offsetY = extraHeight / 2;

            // Draw shadow bitmap on enlarged background.
            Bitmap enlargedBitmap = BitmapUtils.createFilledBitmap(
                effectWidth + extraWidth,
                effectHeight + extraHeight,
                backgroundColor,
                transparent);
            Canvas canvas = new Canvas(enlargedBitmap);
            // Drawing the shadow at offset+dx/2 and the image at offset-dx/2 keeps them about dx
            // apart: offsetX 36 and dx 12 put the shadow at 42 and the image at 30, and for an odd
            // dx the integer halves give one pixel less.
            canvas.drawBitmap(shadowBitmap, offsetX + dx / 2, offsetY + dy / 2, null);
            // Blur the big shadow.
            outputBitmap = shadowBlur.applyToBitmap(enlargedBitmap);
            // Recycled straight after blurring; the image is then drawn into the blur's result,
            // not into this bitmap.
            enlargedBitmap.recycle();
            // Draw the cloned bitmap (roundCornerBitmap) over the blurred shadow.
            canvas = new Canvas(outputBitmap);
            canvas.drawBitmap(roundCornerBitmap, offsetX - dx/2, offsetY - dy/2, null);
            if (keepClone == null) {
                BitmapUtils.recycleBitmap(roundCornerBitmap);
            }
          } else {
            // Draw the shadow on a background bitmap made from the input.
            Bitmap enlargedBitmap = BitmapUtils.createBitmapWithBackground(inputBitmap, backgroundColor, transparent);
            Canvas canvas = new Canvas(enlargedBitmap);
            // With the canvas size kept, the shadow is drawn at the full dx, dy from the origin,
            // and any part past the edges is clipped.
            canvas.drawBitmap(shadowBitmap, dx, dy, null);
            // Blur the shadow layer.
            outputBitmap = shadowBlur.applyToBitmap(enlargedBitmap);
            enlargedBitmap.recycle();
            // Draw the original bitmap over the blurred shadow.
            canvas = new Canvas(outputBitmap);
            canvas.drawBitmap(inputBitmap, 0, 0, null);
          }
      } else {
        // Within the size limit the same shadow steps are applied to the input itself, which is
        // also the bitmap drawn on top.
        float alpha;
        if(transparent)
        {alpha=Math.min(1.0F, (percentage+50.0F)/100.0F);}
        else {
            alpha = percentage / 50.0F * 64.0F / 255.0F;
        }
          Bitmap shadowBitmap=BitmapUtils.copyBitmap(inputBitmap);
          int[] pixels = new int[w * h];
          shadowBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
          for(int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
              int a = (pixels[y * w + x] >> 24) & 255;
              if (transparent) {
                pixels[y * w + x] = (a << 24) & 0xff000000
                | (((int) (((backgroundColor >> 16) & 255) * alpha) << 16)) & 0xff0000
                | (((int) (((backgroundColor >> 8) & 255) * alpha) << 8)) & 0xff00
                | ((int) (((backgroundColor) & 255) * alpha)) & 0xff;
              } else {
                pixels[y * w + x] = ((int) Math.min(a * alpha, 255) << 24) & 0xff000000;
              }
            }
          }
          shadowBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
          shadowBlur.intParams[0].setValue(radius);

          if (!keepWidth) {
            int extraWidth = 2 * radius + Math.abs(dx);
            int extraHeight = 2 * radius + Math.abs(dy);
            int offsetX = extraWidth / 2;
            int offsetY = extraHeight / 2;

            // Draw shadow bitmap on enlarged background.
            Bitmap enlargedBitmap = BitmapUtils.createFilledBitmap(
                w + extraWidth,
                h + extraHeight,
                backgroundColor,
                transparent);
            Canvas canvas = new Canvas(enlargedBitmap);
            canvas.drawBitmap(shadowBitmap, offsetX + dx / 2, offsetY + dy / 2, null);
            // Blur the big shadow.
            outputBitmap = shadowBlur.applyToBitmap(enlargedBitmap);
            enlargedBitmap.recycle();
            // Draw the original bitmap over the blurred shadow.
            canvas = new Canvas(outputBitmap);
            canvas.drawBitmap(inputBitmap, offsetX - dx/2, offsetY - dy/2, null);
          } else {
            // Draw the shadow on a background bitmap made from the input.
            Bitmap enlargedBitmap = BitmapUtils.createBitmapWithBackground(inputBitmap, backgroundColor, transparent);
            Canvas canvas = new Canvas(enlargedBitmap);
            canvas.drawBitmap(shadowBitmap, dx, dy, null);
            // Blur the shadow layer.
            outputBitmap = shadowBlur.applyToBitmap(enlargedBitmap);
            enlargedBitmap.recycle();
            // Draw the original bitmap over the blurred shadow.
            canvas = new Canvas(outputBitmap);
            canvas.drawBitmap(inputBitmap, 0, 0, null);
          }
      }
    } catch (Exception e) {
      // Any exception returns null rather than a partly drawn bitmap.
      return null;
    }

    return outputBitmap;
  }
   @Override
public void randomizeAll(boolean includeImageBasedParamsAndToggles) {
    // Indices follow intParams (0 dx, 1 dy, 2 radius, 3 strength) with the bounds given here; the
    // keep-size toggle is not changed.
    randomizeParamInRange(0, -20, 20);
    randomizeParamInRange(1, -20, 20);
    randomizeParamInRange(2, 10, 80);
    randomizeParamInRange(3, 20, 80);
    layerToggles[0].value = randomChance(25);
    params[0].setColor(ColorUtils.randomColor(random));
  
}
}
