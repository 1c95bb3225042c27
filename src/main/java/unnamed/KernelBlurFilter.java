/*
 * Provides a separable blur. buildKernel fills an integer weight table and stores its odd length
 * in radius. applyToBitmap then runs blurHorizontal over the rows and blurVertical over the
 * columns, and each pass takes a normalised weighted average of the four ARGB channels. Both
 * passes read kernel and radius, so buildKernel must be called before applyToBitmap, and
 * subclasses may override either pass.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Abstract class providing basic kernel construction and a separable convolution
 * (a horizontal pass followed by a vertical pass) shared by blur filters.
 */
public abstract class KernelBlurFilter extends Effect {
	
	/**
	 * Weights, symmetric about the middle index, with an odd length of at least 3.
	 */
	protected int[] kernel;
	/**
	 * Total of all the weights; the passes divide by their own running sum instead, so windows cut
	 * short at the image border still normalise correctly.
	 */
	protected int kernelSum;
	/**
	 * Kernel length as set by buildKernel, not the requested radius; the passes use radius / 2 as
	 * their half-width.
	 */
	protected int radius;

	@Override
	public Bitmap applyToBitmap(Bitmap b) {

		try {
			// The intermediate is recycled once the vertical pass has read it; a null from the
			// first pass, or any exception, yields null.
			Bitmap working = blurHorizontal(b);

			// now blur vertically
			if (working != null) {
				Bitmap result = blurVertical(working);
				working.recycle();
				return result;
			}

			return null;
		}
		catch (Exception e) {
			return null;
		}
	}

	// Blurs each row using the kernel weights.
	public Bitmap blurHorizontal(Bitmap original) {

		int w = original.getWidth();
		int h = original.getHeight();
		int i, j, k;

		int[] buffer = new int[w * h];
		int[] result = new int[w * h];

		original.getPixels(buffer, 0, w, 0, 0, w, h);

		// For example, radius 19 gives a half-width of 9; for narrow images it is clamped to half
		// the width.
		int boxSize = radius / 2;

		if (boxSize > w / 2)
			boxSize = w / 2;

		for (i = 0; i < h; i++) {
			for (j = 0; j < w; j++) {
				double av = 0;
				double ar = 0;
				double ag = 0;
				double ab = 0;
				int weightSum = 0; // in case off-screen pixels are skipped

				for (k = -boxSize; k <= boxSize; k++) {
					if (j + k < 0 || j + k >= w)
						continue;

					int weight = kernel[boxSize + k];
					weightSum += weight;
					int p = buffer[j + k + (i * w)];
					av += ((p >> 24) & 0xFF) * weight;
					ar += ((p >> 16) & 0xFF) * weight;
					ag += ((p >> 8) & 0xFF) * weight;
					ab += ((p) & 0xFF) * weight;
				}

				if (weightSum != 0) {
					ar /= weightSum;
					ag /= weightSum;
					ab /= weightSum;
					av /= weightSum;
				}

				int r = (int) Math.max(0, Math.min(255, ar));
				int g = (int) Math.max(0, Math.min(255, ag));
				int b = (int) Math.max(0, Math.min(255, ab));
				int a = (int) Math.max(0, Math.min(255, av));

				result[(i * w) + j] = (a << 24) & 0xFF000000 | (r << 16) & 0x00FF0000 | (g << 8) & 0x0000FF00 | b & 0x000000FF;
			}
		}

		return Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888);
	}

	public Bitmap blurVertical(Bitmap original) {

		int w = original.getWidth();
		int h = original.getHeight();
		int i, j, k;

		int[] buffer = new int[w * h];
		int[] result = new int[w * h];

		original.getPixels(buffer, 0, w, 0, 0, w, h);

		int boxSize = radius / 2;

		// Clamped to half the height, because this pass walks down the columns.
		if (boxSize > h / 2)
			boxSize = h / 2;

		for (i = 0; i < h; i++) {
			for (j = 0; j < w; j++) {
				double av = 0;
				double ar = 0;
				double ag = 0;
				double ab = 0;
				int weightSum = 0;

				for (k = -boxSize; k <= boxSize; k++) {
					if (i + k < 0 || i + k >= h)
						continue;

					int weight = kernel[boxSize + k];
					weightSum += weight;
					// Same average as blurHorizontal, but stepping k rows away, which is k * w
					// entries apart in the row-major buffer.
					int p = buffer[j + ((k + i) * w)];
					av += ((p >> 24) & 0xFF) * weight;
					ar += ((p >> 16) & 0xFF) * weight;
					ag += ((p >> 8) & 0xFF) * weight;
					ab += ((p) & 0xFF) * weight;
				}

				if (weightSum != 0) {
					ar /= weightSum;
					ag /= weightSum;
					ab /= weightSum;
					av /= weightSum;
				}

				int r = (int) Math.max(0, Math.min(255, ar));
				int g = (int) Math.max(0, Math.min(255, ag));
				int b = (int) Math.max(0, Math.min(255, ab));
				int a = (int) Math.max(0, Math.min(255, av));

				result[(i * w) + j] = (a << 24) & 0xFF000000 | (r << 16) & 0x00FF0000 | (g << 8) & 0x0000FF00 | b & 0x000000FF;
			}
		}

		// copy(..., true) produces a mutable bitmap, so the final result can be drawn into with a
		// Canvas.
		return Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
	}
	
	protected void buildKernel(int radius) {
		
		try {
			int size = radius;

			// An even request is rounded down to the odd size below it, and anything under 3 is
			// raised to 3, so the kernel always has a single middle tap; for example, 20 becomes
			// 19 and 2 becomes 3.
			if (radius % 2 == 0)
				size = radius - 1;
			if (size < 3)
				size = 3;
			
			kernel = new int[size];
			this.radius = size;
			int mid = size / 2;
			// the spread comes from the requested radius, not the adjusted kernel size
			double area = 2 * radius * radius;
			double d = (mid * mid * 100.0) / area;
			// base is exp(mid²·100/area), so base · exp(−r²·100/area) works out to 1 at the
			// outermost tap (r = mid) and grows towards the centre. For example, radius 20 gives
			// size 19, mid 9, area 800, d 10.125 and a centre weight near 24959.
			double base = Math.exp(d);

			kernel[mid] = (int) base;
			kernelSum = kernel[mid];

			for (int r = 1; r <= mid; r++) {
				d = -(r * r * 100.0) / area;
				int value = (int) (base * Math.exp(d));

				// Truncation can push an outer weight below 1, for example when the last tap's
				// exact value of 1 lands just under it; clamping keeps every tap contributing.
				if (value < 1)
					value = 1;

				kernel[mid - r] = kernel[mid + r] = value;
				kernelSum += value * 2;
			}
		}
		catch (Exception e) {
		}
	}
}
