/*
 * Builds a new bitmap in which each pixel's RGB is the average of samples taken along the line
 * through the image center and that pixel, with more samples farther out, which gives a radial
 * blur. The source bitmap is only read, and each output pixel keeps its source alpha. A radius of
 * 0 returns a copy, and any exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

public class ZoomBlurFilter extends Effect {

	public ZoomBlurFilter() {
		super();
		
		type = EffectType.ZoomBlur;
		
		intParams[0] = new IntSetting("Radius","px",50,0,100);
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap bitmap) {
		Bitmap result = null;
		try {
			int radius = intParams[0].getValue();
			
			if (radius == 0) {
				result = BitmapUtils.copyBitmap(bitmap);
				
			} else {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				int[] pix = new int[w*h];
				int[] out = new int[w*h];
				bitmap.getPixels(pix, 0, w, 0, 0, w, h);
				double maxDist = MathUtils.length(w/2, h/2);
				Point center = new Point();
				center.x = w/2;
				center.y = h/2;
				
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						int ix = (int)(x - center.x);
						int iy = (int)(y - center.y);
						
						double dist = MathUtils.length(ix,iy);
						
						// The center pixel is copied unchanged, which also keeps dist out of the
						// divisions below.
						if (dist == 0D) {
							out[y*w + x] = pix[y*w + x];
						} else {
							// steps grows in proportion to distance and equals radius when dist
							// equals maxDist, the length computed for the half-width and
							// half-height offset. With radius 50, a pixel at half that distance
							// gets 25 steps and up to 51 samples.
							int steps = (int)(((double)radius * dist) / maxDist);
							double cy = (double)iy/dist;
							double cx = (double)ix/dist;
							int tr = 0, tg = 0, tb = 0;
							int xSteps = 0;
							
							// sample along the line through the center
							for (int s = -steps; s < steps+1; s++) {
								int cx2 = (int)(x+s*cx);
								int cy2 = (int)(y+s*cy);
								
								// Samples that fall outside the image are skipped, and xSteps
								// counts only the ones kept, so the average is taken over those.
								if (cx2 < 0 || cx2 >= w || cy2 < 0 || cy2 >= h) continue;
								
								xSteps++;
								int f1 = pix[cx2+cy2*w];
								int fr = (f1>>16)&0xff;
								int fg = (f1>>8)&0xff;
								int fb = f1&0xff;
								
								tr += fr;
								tg += fg;
								tb += fb;
							}
							
							if (xSteps == 0) {
								out[y*w + x] = pix[y*w + x];
							
							} else {
								tr /= xSteps;
								tg /= xSteps;
								tb /= xSteps;
								
								int f2 = pix[y*w + x];

								int fa = (f2>>24)&0xff;
								int fg = (tg <<8)&0xff00;
								int fb = tb & 0xff;
								int fr = (tr << 16)& 0xff0000;
								
								out[y*w + x] = (fa<<24) | fr | fg | fb;
							}
						}
					}
				}
				
				result = Bitmap.createBitmap(out,w,h,Bitmap.Config.ARGB_8888);
			}
			
		} catch (Exception e) { }
		
		return result;
	}

	
}
