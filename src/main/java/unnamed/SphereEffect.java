/*
 * Projects the image onto a sphere through ProjectionEffect, passing the Shadow toggle as its
 * shadow flag. It returns the disc directly when transparency is on; otherwise it draws the disc
 * over the background colour and recycles the projection. Null input or any exception gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class SphereEffect extends Effect {
	public SphereEffect() {
		this.type = EffectType.Sphere;
		
		layerToggles[0] = new TransparentSetting(true);//transparent BackgroundColor
		layerToggles[1] = new BoolParam("Shadow", true);
		params[0] = new BackgroundColorParam();
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap inBitmap) {
		Bitmap workBitmap = null;
		if (inBitmap != null) {
			try {
				Effect effect = new ProjectionEffect(EffectType.MapSphere);
				((ProjectionEffect)effect).shadow = this.layerToggles[1].value;

				Bitmap secondaryBitmap = effect.applyToBitmap(inBitmap);
				if (this.layerToggles[0].value == true) {
					workBitmap = secondaryBitmap;
				} else {
					workBitmap = BitmapUtils.createBitmapWithBackground(secondaryBitmap, params[0].getColor(), false);
					Canvas canvas = new Canvas(workBitmap);
					canvas.drawBitmap(secondaryBitmap, 0,0,null);
					secondaryBitmap.recycle();
				}
			} catch (Exception e) {
				workBitmap = null;
			}
		}
		return workBitmap;
	}
}
