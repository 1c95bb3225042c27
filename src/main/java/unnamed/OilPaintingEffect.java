/*
 * Gives an oil-paint look by replacing each pixel with the average colour of the most common
 * brightness level in a square window around it. Brightness is binned into Coarseness+1 levels,
 * and the window spans Brush Size pixels on each side.
 */
package unnamed;

import android.graphics.Bitmap;

public class OilPaintingEffect extends Effect
{
	public OilPaintingEffect()
	{
		super();
		type = EffectType.OilPainting;
		intParams[0] = new IntSetting("Brush Size","",4,1,8);
		intParams[1] = new IntSetting("Coarseness","",50,3,255);
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap sourceBitmap)
	{
		Bitmap newBitmap = null;
		
		try
		{
			int w = sourceBitmap.getWidth();
			int h = sourceBitmap.getHeight();
			int[] pixels = new int[w * h];
			int[] newPixels = new int[w * h];
			sourceBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			
			int degrees = intParams[1].getValue();
			
			// One bin per level 0..degrees, holding summed red, green and blue and a pixel count;
			// all four arrays are reused for every output pixel.
			int ar[] = new int[degrees + 1];
			int ag[] = new int[degrees + 1];
			int ab[] = new int[degrees + 1];
			int counter[] = new int[degrees + 1];
			int intensity;
			
			int brushRadius = intParams[0].getValue();
			int brushSize = brushRadius * 2 + 1;
		
			for (int y = 0; y < h; y++)
			{
				for (int x = 0; x < w; x++)
				{
					for (int degree = 0; degree <= degrees; degree++)
					{
						ar[degree] = 0;
						ag[degree] = 0;
						ab[degree] = 0;
						counter[degree] = 0;
					}
					
					// The window is (2*radius+1) squared and is clipped at the image edges. Rows
					// and columns before 0 are skipped, and the loop stops at the first one past
					// the last.
					for (int yy = 0; yy < brushSize; yy++)
					{
						int ypos = y + yy - brushRadius;
						
						if (ypos < 0)
						{
							continue;
						}
						
						if (ypos > h - 1)
						{
							break;
						}
						
						for (int xx = 0; xx < brushSize; xx++)
						{
							int xpos = x + xx - brushRadius;
							
							if (xpos < 0)
							{
								continue;
							}
							
							if (xpos > w - 1)
							{
								break;
							}
							
							int color = pixels[xpos + ypos * w];
							int red = color  >> 16 & 0xFF;
							int green = color >> 8 & 0xFF ;
							int blue = color  & 0xFF;
							
							// Luma weights scaled to 0..degrees; white maps exactly to degrees, so
							// the index stays in range. Example with degrees=50 and (200,100,50):
							// 124200*50/255000 = 24.
							intensity = (red * 299 + green * 587 + blue * 114) * degrees / 255000;
							counter[intensity]++;
							
							ar[intensity] += red;
							ag[intensity] += green;
							ab[intensity] += blue;
						}
					}
					
					
					/* Most common intensity level and its count */
					int mi = 0;
					int mc = 0;

					/* Find the intensity level with the most pixels */
					for (int ci = 0; ci <= degrees; ci++)
					{
						// Strict greater-than means ties go to the lowest level. mc is at least 1
						// because the window always contains the centre pixel.
						if (counter[ci] > mc)
						{
							mi = ci;
							mc = counter[ci];
						}
						
					}

					int blue = ((ab[mi] / mc)) & 0xFF;
					int color = (ar[mi] / mc);
					color = (color << 16) & 0x00FF0000;
					// The source pixel's alpha is kept, while red, green and blue are the integer
					// averages of the winning bin.
					color = (pixels[y * w + x] & 0xFF000000) | color;
					color = ((ag[mi] / mc) << 8) & 0x0000FF00 | color;
					color = blue  | color;
					newPixels[y * w + x] = color;
					
				}
			}

			/* Create new bitmap */
			newBitmap = Bitmap.createBitmap(newPixels,w,h,Bitmap.Config.ARGB_8888);
		} catch (Exception e) {}
		
		return newBitmap;
	}
}
