/*
 * Chains two effects: a CheckerboardEffect built from Count and both colours, then a SphereEffect
 * applied to that checkerboard using Color2. When Draw background is on, a fresh checkerboard is
 * rendered and the sphere result is drawn over it. Each intermediate bitmap is recycled once it
 * has been consumed, and any exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class OpArtEffect extends Effect {

	public OpArtEffect() {
		super();
		
		type = EffectType.OpArt;
		intParams[0] = new IntSetting("Count", "", 20, 1, 200);
		
		layerToggles[0] = new BoolParam("Draw background", true);
		
		params[0] = new ColorParam("Color1", 0xff000000);
		params[1] = new ColorParam("Color2", 0xffffffff);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap src) {
		try {
			CheckerboardEffect f1 = new CheckerboardEffect();
			f1.intParams[0].setValue(intParams[0].getValue());
			f1.layerToggles[0].value = false;
			
			f1.params[0].setColor(params[0].getColor());
			f1.params[1].setColor(params[1].getColor());
			
			Bitmap result = f1.applyToBitmap(src);
			
			SphereEffect f2 = new SphereEffect();
			f2.layerToggles[0].value = layerToggles[0].value;
			f2.layerToggles[1].value = false;
			
			f2.params[0].setColor(params[1].getColor());
			
			Bitmap result2 = f2.applyToBitmap(result);
			
			result.recycle();
			result = result2;
			
			if (layerToggles[0].value) {
				// The second checkerboard is built from the sphere result. Drawing the sphere
				// result over it with a null paint lets the checkerboard show through the sphere
				// result's transparent parts.
				result2 = f1.applyToBitmap(result);
	            Canvas g = new Canvas(result2);
	            g.drawBitmap(result, 0, 0, null);
	            
	            result.recycle();
	            result = result2;
			}
			
			return result;
		} catch (Exception ex) {
		}
		
		return null;
	}

	@Override
	public void randomizeAll(boolean random) {
		super.randomizeAll(random);
		// Count is narrowed to 4–40 after the base randomization.
		randomizeParamInRange(0, 4, 40);
	}
}
