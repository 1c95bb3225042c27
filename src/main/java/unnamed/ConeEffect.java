/*
 * Wraps the image onto a cone through ProjectionEffect. With the transparent toggle on it returns
 * the projection as is; otherwise it draws the projection over a new bitmap filled with the
 * background colour and recycles the projection. Null input or any exception gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ConeEffect extends Effect {
	public ConeEffect() {
		this.type = EffectType.Cone;
		
		layerToggles[0] = new TransparentSetting(true);
		params[0] = new BackgroundColorParam();
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap inBitmap) {
		Bitmap workBitmap = null;
		if (inBitmap != null) {
			try {
				Effect effect = new ProjectionEffect(EffectType.MapCone1);
				Bitmap outBitmap = effect.applyToBitmap(inBitmap);

				if (this.layerToggles[0].value == true) {
					workBitmap = outBitmap;
				} else {
					workBitmap = BitmapUtils.createBitmapWithBackground(outBitmap, params[0].getColor(), false);
					Canvas workBitmapCanvas = new Canvas(workBitmap);
					workBitmapCanvas.drawBitmap(outBitmap, 0, 0, null);

					outBitmap.recycle();
				}
			} catch (Exception e) {
				workBitmap = null;
			}
		}
		return workBitmap;
	}
}
