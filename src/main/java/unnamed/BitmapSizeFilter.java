/*
 * Chooses a centred crop rectangle for a bitmap by aspect ratio, and tests that rectangle against
 * the app's maximum size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BitmapSizeFilter extends Effect
{

	protected Rect getCenteredRect(Bitmap bitmap)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect rect;

		// Wider than 2:1 is cut to 2:1, up to 2:1 but over 3:2 is kept whole, otherwise height
		// becomes 7/12 of width: 1200×1200 gives a 1200×700 band from y=250.
		if (w > 2 * h)
		{
			w = 2 * h;
			rect = new Rect((bitmap.getWidth() - w) / 2, 0, (bitmap.getWidth() - w) / 2 + w, h);
		} else if (w > 3 * h / 2)
			rect = new Rect(0, 0, w, h);
		else
		{
			h = w * 7 / 12;
			rect = new Rect(0, (bitmap.getHeight() - h) / 2, w, (bitmap.getHeight() - h) / 2 + h);
		}

		return rect;
	}

	protected boolean exceedsLimit(Bitmap bitmap)
	{
		Rect rect = getCenteredRect(bitmap);
		int max = AppFlags.getMaxSize();
		return (rect.width() > max || rect.height() * 2 > max);
	}
}
