/*
 * Scatters many non-overlapping water drops over a copy of the image by calling
 * WaterDropEffect.drawDrop at random positions. With Round on, drops are drawn straight onto the
 * copy. With it off, they go onto a blank layer that CurlsEffect smooths before it is composited
 * onto the copy. Each drop reads the untouched source, so drops refract the original image rather
 * than earlier drops.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WaterDropsEffect extends Effect
{
	private WaterDropEffect dropEffect = new WaterDropEffect();
	private CurlsEffect smoother = new CurlsEffect();

	public WaterDropsEffect()
	{
		type = EffectType.WaterDrops;
		intParams[0] = new IntSetting("Size","%",20,1,100);
		intParams[1] = new IntSetting("Density","%",50,1,100);
		layerToggles[0] = new BoolParam("Add highlight",true);
		layerToggles[1] = new BoolParam("Round",true);

		smoother.intParams[0].setValue(4);
		smoother.intParams[1].setValue(8);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcImage) {
		try{
			int pointsCnt;
			int dropSize;
			Rect[] drops;

			int dropScale;
			Rect dropRect;
			boolean skip;

			Bitmap mask;
			Bitmap tmpMaskCanvas;
			Canvas maskCanvas;


			int w = srcImage.getWidth();
			int h = srcImage.getHeight();


			// The shared dropEffect takes this effect's highlight toggle on every call.
			dropEffect.layerToggles[0].value = layerToggles[0].value;

			mask = BitmapUtils.copyBitmap(srcImage);
			if(layerToggles[1].value) {// draw the drops directly onto the copy
				tmpMaskCanvas = null;
				maskCanvas = new Canvas(mask);
			} else{
				tmpMaskCanvas = BitmapUtils.createBlankBitmap(w, h);
				maskCanvas = new Canvas(tmpMaskCanvas);
			}



			// Example: 20% of a 500-pixel shorter side gives 100+20 = 120, and each drop then gets
			// 60..119, raised to at least 20. dropSize is at least 20, so nextInt(dropSize/2)
			// always has a positive bound.
			dropSize = intParams[0].getValue() * Math.min(w, h) / 100 + 20;

			// Aims for 2*Density drops, with at most 100 placement attempts per wanted drop; the
			// loop stops once all are placed.
			pointsCnt = intParams[1].getValue() * 2;
			drops =  new Rect[pointsCnt];
			int pointCnt = 0;

			int k = Math.max(8,Math.min(w, h)/40);

			// Get Drops
			for(int a = 0; a < pointsCnt*100 && pointCnt != pointsCnt; a++)
			{

				int nX = random.nextInt(w);
				int nY = random.nextInt(h);
				dropScale= dropSize/2 + random.nextInt(dropSize/2);
				dropScale = dropScale < 20? 20:dropScale;
				// Each drop reserves a square of 80% of its scale, and a candidate that overlaps
				// any reserved square is rejected.
				dropRect = new Rect(nX,nY,nX + (dropScale * 8/10),nY + (dropScale * 8/10));

				skip = false;

				for(int gK = 0; gK <  pointCnt; gK++)
				{
					if(Rect.intersects(drops[gK], dropRect))
					{
						skip = true;
						break;
					}
				}



				if(!skip) {
					dropEffect.drawDrop(maskCanvas,srcImage,nX, nY, w, h, dropScale);
					drops[pointCnt] = new Rect(nX,nY,nX + (dropScale * 8/10),nY + (dropScale * 8/10));
					pointCnt++;
				}




			}

			// Only the non-round path reaches this step: the smoothed layer is composited over the
			// copy.
			if (tmpMaskCanvas != null) {
				Bitmap tmpRslt = smoother.applyToBitmap(tmpMaskCanvas);
				tmpMaskCanvas.recycle();
				tmpMaskCanvas = tmpRslt;

				Canvas rsltCanvas = new Canvas(mask);
				rsltCanvas.drawBitmap(tmpMaskCanvas,0,0,null);
				tmpMaskCanvas.recycle();

			}


			return mask;

		} catch(Exception e){}
		return null;
	}

	@Override
	public void randomizeAll(boolean batchRandomize)
	{
		// Does not call super. It sets Size and Density ranges, forces highlights on and picks
		// Round at random.
		randomizeParamInRange(0,10,25);
		randomizeParamInRange(1,50,100);
		layerToggles[0].value = true;
		layerToggles[1].value = random.nextBoolean();
	}
}
