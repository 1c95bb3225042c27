/*
 * Scatters snowflakes of a chosen color over an image. A black bitmap, reduced by the flake size,
 * is filled with noise and scaled back to the image size. A threshold set from Density cuts it
 * into white points, and a blur turns those into soft flakes. The blurred mask then weights a
 * per-pixel blend between the source and the snow color. Any exception yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SnowEffect extends Effect
{

	public SnowEffect()
	{
		type = EffectType.Snow;
		intParams[0] = new IntSetting("Size","",2,1,10);
		intParams[1] = new IntSetting("Density","",6,1,20);
		params[0] = new ColorParam("Color",Color.WHITE);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcImage)
	{
		try{

			Bitmap noiseMask, fillBg;
			int w = srcImage.getWidth(), h = srcImage.getHeight();
			int flakeSize = intParams[0].getValue();

			// create noise base
			if(flakeSize == 1) {
				// ensure new Bitmap has the same dimensions
				noiseMask = BitmapUtils.createBitmapWithBackground(srcImage,Color.BLACK ,false);

			} else {
				// For sizes above 1, the noise is made at 1/size resolution and then enlarged, so
				// each noise dot grows to about size pixels across.
				noiseMask = BitmapUtils.createFilledBitmap((int)(w/flakeSize),(int)((h/flakeSize)),Color.BLACK,false);

			}

			NoiseFilter noiseGen = new NoiseFilter();
			// The noise strength is fixed; Density acts only through the threshold below.
			noiseGen.intParams[0].setValue(75);
			fillBg = noiseGen.applyToBitmap(noiseMask);
			noiseMask.recycle();

			// Only the reduced path needs resizing; at size 1 the noise already matches w and h,
			// which the getPixels calls below require.
			if(fillBg.getWidth()!= w|| fillBg.getHeight()!= h )
			{
				noiseMask = BitmapUtils.resizeBitmap(fillBg, w,h );
				fillBg.recycle();
				fillBg = noiseMask;
			}

			// create points from noise
			ThresholdFilter defStar = new ThresholdFilter(intParams[1].getValue());
			defStar.params[0].setColor(Color.WHITE);
			defStar.params[1].setColor(Color.BLACK);
			noiseMask = defStar.applyToBitmap(fillBg);
			fillBg.recycle();



			// blur each point into a flake
			flakeSize++;
			GaussianBlurFilter gFilter = new GaussianBlurFilter(flakeSize);

			Bitmap cBlur = gFilter.applyToBitmap(noiseMask);
			noiseMask.recycle();
			int[] fillPixels = new int[w*h];
			int[] noisePixels = new int[w*h];
			int[] rsltPixels = new int[w*h];
			srcImage.getPixels(fillPixels, 0, w, 0, 0, w, h);
			cBlur.getPixels(noisePixels, 0, w, 0, 0, w, h);

			int bgPixel,noiseR, color = params[0].getColor();
			int r = (color >> 16) & 0xff;
			int g = (color >> 8) & 0xff;
			int b = color & 0xff;
			for(int y = 0; y < h;y++)
			{
				for(int x = 0; x < w;x++)
				{
					bgPixel = fillPixels[y*w + x];
					// the red channel of the blurred mask weights all three channels
					noiseR = (noisePixels[y*w + x] >> 16) & 0xff;
					// The source alpha is kept. Each channel is then src*(255-n)+color*n over 255;
					// for example, a black source with n=128 and white snow gives 128.
					rsltPixels[y*w + x] = 0xff000000 & bgPixel;

					rsltPixels[y*w + x] |= (
							MathUtils.clampChannel(((((bgPixel >> 16) & 0xff)* (255 - noiseR) + noiseR*r)/255))
							<< 16) & 0xff0000;

					//////////////////////////////////////////
					rsltPixels[y*w + x] |= (
							MathUtils.clampChannel(((((bgPixel >> 8) & 0xff)* (255 - noiseR) + noiseR*g)/255))
							<< 8) & 0xff00;

					//////////////////////////////////////////
					rsltPixels[y*w + x] |= (
								MathUtils.clampChannel((((bgPixel & 0xff)* (255 - noiseR) + noiseR*b)/255))
								) & 0xff;

				}
			}

			cBlur.recycle();

			return Bitmap.createBitmap(rsltPixels,w,h,Bitmap.Config.ARGB_8888);


		} catch(Exception e){ return null;}

	}
}
