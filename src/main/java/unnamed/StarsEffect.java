/*
 * Draws a starfield, either over a copy of the source or over a filled background. The star count
 * comes from Density and the image area, and each star is placed at random. Small stars are single
 * tinted pixels drawn straight onto the canvas. Larger ones are built in a cropped patch from a
 * radial, cross-shaped brightness formula, then blurred and painted back as a glow plus the sharp
 * patch. The shared blurFilter's value is reset for every large star.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class StarsEffect extends Effect
{

	private GaussianBlurFilter blurFilter = new GaussianBlurFilter(5);

	public StarsEffect()
	{
		type = EffectType.Stars;
		intParams[0] = new IntSetting("Size","",20,1,50);
		intParams[1] = new IntSetting("Density","",30,0,100);
		layerToggles[0] = new TransparentSetting(true);
		params[0] = new BackgroundColorParam(Color.rgb(0,4,16));
		params[1] = new ColorParam("Star Color",Color.WHITE);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcImage)
	{
		try{

			int w = srcImage.getWidth();
			int h = srcImage.getHeight();
			int size = intParams[0].getValue();
			int color = params[1].getColor();
			int r = (color >> 16) & 0xff;
			int g = (color >> 8) & 0xff;
			int b = color & 0xff;
			int nw,nh, nX, nY,scale;
			Canvas canvas;
			Bitmap mask,cStar;
			Canvas cstarCanvas;
			Paint pPaint;
			double sw,dist,intensity;


			// With the transparency toggle on, stars go over the source; otherwise they go over a
			// canvas of the background color.
			if(layerToggles[0].value)
			{
				mask = BitmapUtils.copyBitmap(srcImage);
			}else{
				mask = BitmapUtils.createFilledBitmap(w, h, params[0].getColor(),false);
			}

			canvas = new Canvas(mask);

			pPaint = new Paint();
			pPaint.setStyle(Paint.Style.FILL);
			pPaint.setAntiAlias(true);

            // Example: density 30 on 1000x1000 gives 30*1,000,000/100,000 = 300 stars.
            int stars = intParams[1].getValue() * w * h / 100000;
			for(int a = 0; a < stars;a++)
			{
				// nY holds the horizontal coordinate and nX the vertical one, and every draw call
				// below uses them that way.
				nY = random.nextInt(w);
				nX = random.nextInt(h);

				// Half the stars take 2..size/2+2. Of the rest, 1 in 25 take size..2*size-1 and
				// the others 2..size+1. With size 20 that gives 2..12, 20..39 and 2..21.
				scale = random.nextInt(2) == 0? //higher chance to be small
						(random.nextInt((size/2) + 1) + 2) :
						(random.nextInt(25) == 0)? //little chance to be big
																(random.nextInt(size) + size) :
																(random.nextInt(size) + 2); //medium chance to be medium

				if(scale < 4)
				{
					// Stars below scale 4 are one pixel with alpha 192..255, and red and green
					// lowered by 0..7 for a slight blue tint.
					pPaint.setColor(Color.argb(random.nextInt(64)+192,Math.max(0,r-random.nextInt(8)),Math.max(0,g-random.nextInt(8)),b));
					canvas.drawRect(nY, nX, nY + 1, nX + 1, pPaint);

				}else{
					sw = scale/2d;
					// The patch is 5*scale on a side, clipped at the right and bottom edges; star
					// pixels sit at offset 2*scale inside it.
					nw = Math.min(scale*5,w - nY);
					nh = Math.min(scale*5,h - nX);
					cStar = BitmapUtils.cropRegion(mask,nY,nX, nw,nh);
					cstarCanvas = new Canvas(cStar);
					for(int x = 0; x < scale; x++)
					{
						for(int y = 0; y < scale; y++)
						{
							dist = Math.sqrt((sw - x)*(sw - x) + (sw - y)*(sw - y));
							if(dist <= sw)
							{
								// Intensity falls with distance from the center and with the
								// product of the offsets, so the center row and column stay
								// brighter; it is then squared. Example at scale 4 (sw 2): center
								// 1, one step sideways 0.25, one step diagonally about 0.05.
								intensity = (1 - Math.abs((sw-x)*(sw-y)/sw/sw)) //x/y slope
										* (sw - dist)//vertical relation
										/ sw; //scale

								intensity = intensity * intensity;

								// Only big stars (scale above size) multiply by intensity again
								// for alpha, which gives a sharper falloff.
								if(scale > size) //intensify
								{
									pPaint.setColor(Color.argb((int)(intensity * (Math.min(255, random.nextInt(32) + 224) * intensity)),Math.max(0,r-random.nextInt(4)),Math.max(0,g-random.nextInt(4)),b));
								}else{ //degrade
									pPaint.setColor(Color.argb((int)(intensity * Math.min(255, random.nextInt(32) + 224)),Math.max(0,r-random.nextInt(8)),Math.max(0,g-random.nextInt(8)),b));
								}

								cstarCanvas.drawRect(x + (scale*2), y + (scale*2), x + (scale*2) + 1, y + (scale*2) + 1, pPaint);

							}
						}
					}




					// The glow blur grows with the star: scale+5 plus 0..scale-1.
					blurFilter.intParams[0].setValue(scale + 5 + random.nextInt(scale));
					Bitmap tmpStar =  blurFilter.applyToBitmap(cStar);
					// The blurred patch is drawn first as a halo, then the sharp patch on top of
					// it.
					canvas.drawBitmap(tmpStar, nY, nX,null);
					canvas.drawBitmap(cStar, nY, nX,null);

					tmpStar.recycle();

					cStar.recycle();

				}


			}



			return mask;



		} catch(Exception e){

		}
		return null;
	}

	@Override
	public void randomizeAll(boolean batchRandomize)
	{
		// This override does not call super.randomizeAll. It sets Size and Density via
		// randomizeParamInRange and resets both colors to their defaults.
		randomizeParamInRange(0,10,30);
		randomizeParamInRange(1,5,40);
		params[0].setColor(Color.rgb(0,4,16));
		params[1].setColor(Color.WHITE);
	}

}
