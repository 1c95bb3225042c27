/*
 * Converts between packed colors and HSL and CMYK values, with HSL hue in degrees and the other
 * components as fractions from 0 to 1. rgbToHsl and hslToArgbWithAlpha are the two directions of
 * one HSL model, and hueToRgb gives each channel from a shifted hue.
 */
package unnamed;

import android.graphics.Color;

public class ColorConverter {

	public static int cmykToArgb(HslColor cmyk, int alpha)
	{
		// Each channel is (1 - ink) * 255 * (1 - black), truncated, so cyan 0.5 with black 0.2
		// gives red 102.
		int r = (int) ((1.0 - cmyk.getCyan()) * 255.0 * (1.0 - cmyk.getBlack()));
		int g = (int) ((1.0 - cmyk.getMagenta()) * 255.0 * (1.0 - cmyk.getBlack()));
		int b = (int) ((1.0 - cmyk.getYellow()) * 255.0 * (1.0 - cmyk.getBlack()));
		return Color.argb(alpha, r, g, b);
	}
	
	public static int hslToArgb(Hsb hslColor) {
		return hslToArgbWithAlpha(hslColor, 255);
	}

    public static int hslToArgbWithAlpha(Hsb hslColor, int alpha) {

        float q, p, hk;
        float rt, gt, bt;
        int r, g, b;

        float hue = hslColor.getHue();
        float saturation = hslColor.getSaturation();
        float lightness = hslColor.getLightness();

        if (saturation == 0) {
            r = (int) (lightness * 255.0f);
            g = (int) (lightness * 255.0f);
            b = (int) (lightness * 255.0f);
        } else {
            hk = hue / 360.0f;

            // q and p are the upper and lower channel levels, and red, green and blue sample the
            // hue a third of a turn apart. Example: hue 0, saturation 1 and lightness 0.5 give q 1
            // and p 0, hence red 255, green 0, blue 0.
            if (lightness < 0.5)
                q = lightness * (1 + saturation);
            else
                q = (lightness + saturation) - (saturation * lightness);

            p = 2 * lightness - q;

            rt = hk + (1.0f / 3.0f);
            gt = hk;
            bt = hk - (1.0f / 3.0f);

            r = (int) (255 * hueToRgb(p,q,rt));
            g = (int) (255 * hueToRgb(p,q,gt));
            b = (int) (255 * hueToRgb(p,q,bt));
        }
        return Color.argb(alpha, r, g, b);
    }

    private static float hueToRgb(float p, float q, float rt) {
		// One wrap brings the shifted hue back into 0..1. The channel then rises from p over the
		// first sixth, holds at q up to one half, falls until two thirds and stays at p after
		// that.
		if (rt < 0.0f)
			rt += 1.0f;
		else if (rt > 1)
			rt -= 1.0f;

		if ((6.0f * rt) < 1)
			return p + (q - p) * 6.0f * rt;
		else if ((2.0f * rt) < 1)
			return q;
		else if ((3.0f * rt) < 2)
			return p + ((q - p) * ((2.0f / 3.0f) - rt) * 6.0f);
		else
			return p;
	}
	
	public static HslColor rgbToCmyk(int r, int g, int b)
	{
		float c = (255 - r) / 255.0f;
		float m = (255 - g) / 255.0f;
		float y = (255 - b) / 255.0f;
		float k = Math.min(c, Math.min(m, y));
		// Pure black would divide by 1 - k = 0, so it returns fixed values. Example: r 255, g 128,
		// b 0 gives c 0, m about 0.5, y 1 and k 0.
		if (k == 1)
			return new HslColor(0.0, 0.0, 0.0, 1.0);
		return new HslColor(
				((c - k) / (1.0f - k)), 
				((m - k) / (1.0f - k)), 
				((y - k) / (1.0f - k)), 
				k);
	}

    public static Hsb colorToHsl(int color)	{
        // The alpha byte is dropped.
        return rgbToHsl(
                (color >> 16) & 0xff,
                (color >> 8) & 0xff,
                (color) & 0xff
        );
    }

	
	public static Hsb rgbToHsl(int red, int green, int blue) {
		Hsb hslColor = new Hsb();		
		float r = ((float) red / 255.0f);  
		float g = ((float) green / 255.0f);  
		float b = ((float) blue / 255.0f);  
		float minr = Math.min(r, g);
		float min = Math.min(minr, b);
		float maxr = MathUtils.max(r, g, b);
		float max = maxr;
		
		float d = max - min;  
		hslColor.setLightness((max + min) / 2);  
		if (d == 0)  
		{  
			hslColor.setHue(0.0f);  
			hslColor.setSaturation(0.0f);  
		}  
		else  
		{  
			hslColor.setSaturation(hslColor.getLightness() < 0.5 ? d / (min + max) : d / (2.0f - max - min));  
			float dr = ((((max - r) / 6.0f) + (d / 2.0f)) / d);  
			float dg = ((((max - g) / 6.0f) + (d / 2.0f)) / d);  
			float db = ((((max - b) / 6.0f) + (d / 2.0f)) / d);  
			float h;
			if (r == max)  
			{  
				h = db - dg;
			}  
			else if (g == max)
			{  
				h = (1.0f / 3.0f) + dr - db;
			}  
			else
			{  
				h = (2.0f / 3.0f) + dg - dr;
			}  
			if (h < 0.0f) 
			{

				h += 1.0f;
			}  
			else if (h > 1.0f) 
			{  
				h -= 1.0f; 
			}  
			hslColor.setHue(h * 360);
		}  
		return hslColor; 
	}


}
