/*
 * Fills an image with a grainy sand texture in a chosen color; for the SandsOfTime type it also
 * blends that texture with the source by brightness. applyToBitmap calls generateSand either at
 * full size or on a reduced bitmap, which is then enlarged, blurred and sharpened. The SandsOfTime
 * branch then shades the sand with an emboss of the source and picks, per pixel, either the sand
 * or the source. layerToggles[0] is read both by generateSand (to keep source alpha) and by the
 * blend (to invert), so for SandsOfTime the Invert toggle drives both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SandEffect extends Effect
{

	/**
	 * Reused across calls; applyToBitmap sets its intParams[0] to 5 before each use.
	 */
	private GaussianBlurFilter blurFilter = new GaussianBlurFilter();
	/**
	 * Runs after the blur in the scaled path, and receives the source as its second argument only
	 * when layerToggles[0] is set.
	 */
	private GlowFilter sharpener = new GlowFilter(EffectType.UnsharpMask);

	public SandEffect(EffectType sandType)
	{
		type = sandType;

		// SandsOfTime gets the coverage, relief and invert controls that the blend in
		// applyToBitmap reads; every other type gets only scale, transparency and color.
		if(type == EffectType.SandsOfTime)
		{
			intParams[0] = new IntSetting("Scale","",1,1,5);
			intParams[1] = new IntSetting("Coverage","",160,0,255);
			intParams[2] = new IntSetting("Relief","",60,0,100);
			layerToggles[0] = new BoolParam("Invert",false);
			params[0] = new ColorParam("Sand Color",Color.rgb(204,180,140));

		}else{

			intParams[0] = new IntSetting("Scale","",1,1,5);
			layerToggles[0] = new PreserveTransparencyParam(true);
			params[0] = new ColorParam("Sand Color",Color.rgb(204,180,140));

		}
	}

	private Bitmap generateSand(Bitmap bitmap)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] ps = new int[(w * h)];
		// The chosen color is converted once, and each pixel below jitters hue, saturation and
		// lightness around it.
		Hsb avgColor = ColorConverter.colorToHsl(params[0].getColor());

		Hsb pColor = new Hsb();

		for (int y = 0; y < h; y++)
		{ //y axis
			for (int x = 0; x < w; x++)
			{   //x axis
				// nextInt(11) yields 0..10, so hue spans base-5 to base+5; saturation works in
				// percent points, where nextInt(13) gives base-6 to base+6.
				pColor.setHue((avgColor.getHue() - 5f) + (float) random.nextInt(11));
				pColor.setSaturation(((avgColor.getSaturation() * 100f) - 6f + (float) random.nextInt(13)) / 100f);
				// rndChance in 0..199 picks the lightness spread: 0-1 (1%) brighter and 2-3 (1%)
				// darker by up to half the base lightness in points, 4-99 (48%) base-5..+3 points,
				// and 100-199 (50%) base-11..+7. Example: base 0.6 lets the rare clusters shift by
				// 0..29 points.
				int rndChance = random.nextInt(200);
				if (rndChance < 2)
				{ //new "deep colored cluster"
					// random.nextInt throws when its bound is 0, so the bound is kept at least 1
					// for a base brightness below 0.02.
					pColor.setLightness(((avgColor.getLightness() * 100f) + (float) random.nextInt(Math.max(1, (int) (avgColor.getLightness() * 50f)))) / 100f);
				} else if (rndChance < 4)
				{ //new "deep colored cluster"
					pColor.setLightness(((avgColor.getLightness() * 100f) - (float) random.nextInt(Math.max(1, (int) (avgColor.getLightness() * 50f)))) / 100f);
				} else if (rndChance < 100)
				{
					pColor.setLightness(((avgColor.getLightness() * 100f) - 5f + (float) random.nextInt(9)) / 100f);
				} else
				{
					pColor.setLightness(((avgColor.getLightness() * 100f) - 11f + (float) random.nextInt(19)) / 100f);
				}


				// When set, the alpha byte of the matching input pixel is kept, so transparent
				// areas stay transparent; otherwise the pixel comes from hslToArgb alone.
				if(layerToggles[0].value == true)
				{
					ps[(y * w) + x] = ColorConverter.hslToArgbWithAlpha(pColor,(bitmap.getPixel(x,y) >> 24) & 0xff);
				}else{
					ps[(y * w) + x] = ColorConverter.hslToArgb(pColor);
				}
			}
		}

		return Bitmap.createBitmap(ps, w, h, Bitmap.Config.ARGB_8888);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcImage)
	{
		Bitmap minImg = null;
		Bitmap effectMap;
		Bitmap rslt, sandMap;
		int w = srcImage.getWidth();
		int h = srcImage.getHeight();

		int size = intParams[0].getValue();

		// Scale 1 builds the grain at full resolution. Larger scales build it on a bitmap divided
		// by the scale (at least 1x1) and enlarge it, so each grain covers about scale by scale
		// pixels.
		if (size == 1)
		{
			minImg = generateSand(srcImage);
		} else{

			// -1 is opaque white; only its size and alpha matter, because generateSand reads
			// nothing else from its input.
			minImg = BitmapUtils.createFilledBitmap(Math.max(1,(w/size)), Math.max(1,(h/size)), -1, false);
			effectMap = generateSand(minImg);
			// Each intermediate bitmap is recycled once the next one has been built from it.
			minImg.recycle();
			minImg = BitmapUtils.resizeBitmap(effectMap, w, h);
			effectMap.recycle();
			blurFilter.intParams[0].setValue(5);
			sandMap = blurFilter.applyToBitmap(minImg);
			minImg.recycle();

			minImg = sharpener.applyGlow(sandMap,(layerToggles[0].value)?srcImage:null );
			sandMap.recycle();

		}

		// minImg is w by h on both paths, and the three pixel arrays below rely on that.
		if(type == EffectType.SandsOfTime)
		{
			int shadowThreshold = intParams[1].getValue();
			// The emboss of the source serves as a relief map; its blue channel scales the sand
			// lightness.
			Bitmap shadowMap = (new EmbossEffect()).applyToBitmap(srcImage);
			int[] mixInt =  new int[minImg.getWidth()*minImg.getHeight()];
			int[] biInt =  new int[minImg.getWidth()*minImg.getHeight()];
			int[] shadowInt =  new int[minImg.getWidth()*minImg.getHeight()];
			srcImage.getPixels(mixInt, 0, minImg.getWidth(), 0,0 , minImg.getWidth(), minImg.getHeight());
			minImg.getPixels(biInt, 0, minImg.getWidth(), 0,0 , minImg.getWidth(), minImg.getHeight());
			shadowMap.getPixels(shadowInt, 0, minImg.getWidth(), 0,0 , minImg.getWidth(), minImg.getHeight());

			int shadowIntensity = intParams[2].getValue();
			int grayScale = 0;
			float rWeights[] = GrayscaleFilter.redWeights();
			float gWeights[] = GrayscaleFilter.greenWeights();
			float bWeights[] = GrayscaleFilter.blueWeights();
			int mapB = 0;
			int pixelCol = 0;
			int r, g, b;

			boolean invert = this.layerToggles[0].value;
			int opacity;

			for (int y = 0; y < minImg.getHeight(); y++)
			{ //y axis
				for (int x = 0; x < minImg.getWidth(); x++)
				{   //x axis

					// modulate sand brightness with the relief map
					Hsb relColor = ColorConverter.colorToHsl(biInt[(y*minImg.getWidth()) + x]);
					// Lightness becomes L*(100-R + R*s/255)/75 for relief R and relief value s.
					// Example with R=60: s=0 gives 0.53L, s=128 about 0.93L, and s=255 about
					// 1.33L.
					relColor.setLightness((relColor.getLightness() * (100-shadowIntensity) + relColor.getLightness() * shadowIntensity * (shadowInt[(y*minImg.getWidth()) + x] & 0xff)/255f) / 75f);
					mapB = ColorConverter.hslToArgb(relColor);

					pixelCol = mixInt[(y*minImg.getWidth()) + x];
					// Gray level is the sum of per-channel weight tables indexed by each channel
					// value.
					grayScale = (int)(rWeights[(pixelCol >> 16) & 0xFF] + gWeights[(pixelCol >> 8) & 0xff] + bWeights[pixelCol & 0xff]);

					opacity = 255*0/255;
					// Opacity is only ever 0 or 255, so each pixel is either all source (gray at
					// or above Coverage) or all shaded sand; Invert swaps the two.
					if(grayScale >= shadowThreshold)
					{
						opacity = 255*255/255;
					}

					if(invert){opacity = 255 - opacity;}

					r = (((pixelCol >> 16) & 0xff) * opacity + (255-opacity) * ((mapB >> 16) & 0xff))/255;

					g = ((255-opacity) * ((mapB >> 8) & 0xff) + ((pixelCol >> 8) & 0xff) * opacity)/255;

					b = ((pixelCol & 0xff) * opacity + (255-opacity) * (mapB & 0xff))/255;

					// Alpha always comes from the source pixel.
					biInt[(y*minImg.getWidth()) + x] = (pixelCol & 0xff000000) |
					        ((r<<16) & 0xff0000)  | ((g<<8) & 0xff00) | (b & 0xff);
				}
			}

			int rsltW = minImg.getWidth();
			int rsltH = minImg.getHeight();
			shadowMap.recycle();
			minImg.recycle();
			rslt = Bitmap.createBitmap(biInt,rsltW,rsltH,Bitmap.Config.ARGB_8888);
		}else{
			rslt = minImg;
		}

		return rslt;
	}


	@Override
	public void randomizeAll(boolean batchRandomize)
	{
		// Runs the base randomizer, sets intParams[0] through randomizeParamInRange with 1 and 3,
		// then restores the default sand color so the color is not randomized.
		super.randomizeAll(batchRandomize);
		randomizeParamInRange(0,1,3);
		params[0].setColor(Color.rgb(204,180,140));
	}

}
