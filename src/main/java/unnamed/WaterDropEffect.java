/*
 * Renders a single refracting water drop, centered in a copy of the image. createDrop crops the
 * source under the drop, maps it onto a sphere, optionally adds a white highlight, and twists it
 * by a random shift for a shadow. It then trims a 3-pixel border, rounds the result to a circle
 * and applies a drop shadow. drawDrop paints that result centered on a canvas. The three helper
 * effects are fields whose settings are overwritten on each createDrop call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WaterDropEffect extends Effect
{
	private ProjectionEffect sphereMap = new ProjectionEffect(EffectType.MapSphere);
	private DropShadowEffect highlighter = new DropShadowEffect();
	private TwistEffect shadowFilter = new TwistEffect();
	
	public WaterDropEffect()
	{
		type = EffectType.WaterDrop;
		intParams[0] = new IntSetting("Size","%",40,1,100);
		intParams[1] = new IntSetting("Shadow strength","%",10,0,100);
		layerToggles[0] = new BoolParam("Add highlight",true);


		///////////////////////////////
		//SPHERE MAP
		sphereMap.softEdges = true;
		///////////////////////////////
		highlighter.layerToggles[0].value = true;

	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcImage) {
		try{
			Bitmap mask;
			int w = srcImage.getWidth();
			int h = srcImage.getHeight();
			mask = BitmapUtils.copyBitmap(srcImage);
			// Size is a percent of the shorter side. For example, 40% of a 500x800 image gives
			// 200, placed at (150, 300).
			int size = intParams[0].getValue() * Math.min(w,h)/100;

			Canvas maskCanvas = new Canvas(mask);
			int nX = Math.max(0,(w - size)/2);
			int nY = Math.max(0,(h - size)/2);

			drawDrop(maskCanvas, srcImage, nX, nY,w,h, size);

			return mask;

		} catch(Exception e){}
		return null;
	}

	public void drawDrop(Canvas canvas, Bitmap srcImage,int nX,int nY,int w, int h, int size)
	{

		try{

			// tmpPxLength is the vertical room left when the drop would pass the bottom edge.
			// Together with the matching horizontal clip below, it centers the returned bitmap
			// inside the clipped area.
			boolean floating = nY + size > h;
			int tmpPxLength = floating? (h - nY) : size;

			// A null result means nothing is drawn, and any exception here is swallowed.
			Bitmap tmpMap = createDrop(srcImage, nX,nY, w,h,size);



			if(tmpMap != null)
			{
				canvas.drawBitmap(
					tmpMap,
					nX + ((nX + size > w? (w - nX):size) - tmpMap.getWidth())/2,
					nY + (tmpPxLength - tmpMap.getHeight())/2, null);
					tmpMap.recycle();

			}


		} catch(Exception e){}

	}

	public Bitmap createDrop(Bitmap srcImage,int nX,int nY,int w, int h, int size)
	{
		// clip the drop area to the image bounds
		int tmpPxLength = nX + size > w? (w - nX) : size;
		int tmpPxHeight = nY + size > h? (h - nY) : size;

		// Areas under 8 pixels on either side return null, so drops lying mostly outside the image
		// are skipped.
		if(tmpPxLength >= 8 && tmpPxHeight >= 8)
		{
			Bitmap shadowMap;
			try {

				//sphere Map in
				Bitmap tmpImg = BitmapUtils.cropRegion(srcImage,nX,nY,tmpPxLength,tmpPxHeight);
				Bitmap tmpProjection = sphereMap.applyToBitmap(tmpImg);
				tmpImg.recycle();

				//Highlights
				if(layerToggles[0].value) {  //draw light
					// The division by 6 is integer division before the float conversion. Example
					// width 60: center 10, highlight diameter 9.5..13.5, circle centered near
					// (17..24, 17..24) in the upper left. Below width 12 the nextInt bound is 0,
					// which throws, and createDrop returns null.
					float highlightCenter = tmpProjection.getWidth() / 6;
					float highlightSize = 2 + highlightCenter - (highlightCenter / 4f) + random.nextInt((int) (highlightCenter / 2f));
					Paint highlightBlob = new Paint();
					highlightBlob.setStyle(Paint.Style.FILL);
					highlightBlob.setAntiAlias(true);
					// Highlight alpha is 64..191.
					int hl = random.nextInt(128) + 64;
					highlightBlob.setColor(Color.argb(hl, 255, 255, 255));
					highlightBlob.setAlpha(hl);
					Canvas highlightCanvas = new Canvas(tmpProjection);
					highlightCanvas.drawCircle(7f*highlightSize / 4f, 7f*highlightSize / 4f, highlightSize / 2f, highlightBlob);
				}

				//shadow(s)
				int shift = random.nextInt(12) +4;

				if(random.nextBoolean()){shift = -shift;}
				shadowFilter.intParams[0].setValue(shift);
				shadowMap = shadowFilter.applyToBitmap(tmpProjection);
				tmpProjection.recycle();

			} catch(Exception e){ return null;}


			//mask corners
			Bitmap tmp;
			Bitmap tmpMask;
			try{
				// Trims 3 pixels from each side before rounding; if trimming or rounding fails,
				// the untrimmed twisted bitmap is returned instead.
				tmp =  BitmapUtils.cropRegion(shadowMap,3,3,shadowMap.getWidth() - 6, shadowMap.getHeight() - 6);
				tmpMask = new CornerRounder(EffectType.Circle).applyToBitmap(tmp);
			} catch(Exception e) {
				return shadowMap;
			}

			try{
				tmp.recycle();

				float divisor = 15f;
				// The first two highlighter values are the rounded width over 15, at least 1
				// (width 54 gives 3). The third grows with size as size/6+5, and the fourth takes
				// Shadow strength.
				float DropShadowCenter = Math.max(1, tmpMask.getWidth() / divisor);
				highlighter.intParams[0].setValue((int) DropShadowCenter);
				highlighter.intParams[1].setValue((int) DropShadowCenter);
				highlighter.intParams[2].setValue(size / 6 + 5);
				highlighter.intParams[3].setValue(intParams[1].getValue());
				Bitmap rslt = highlighter.applyToBitmap(tmpMask);

				tmpMask.recycle();

				return rslt;

			} catch(Exception e) {
				// If the shadow step fails, the rounded drop is returned without a shadow.
				return tmpMask;
			}

		}

		return null;

	}
}
