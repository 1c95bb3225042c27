/*
 * Abstract base for posterized tile grids. The source is optionally cropped square and scaled so a
 * cols×rows grid fits the maximum size. Each enabled tile then maps every pixel's grey level to
 * one of 3 or 4 colours from its pattern. applyToBitmap draws those tiles round-robin onto a
 * canvas filled with −1, with optional spacing. Subclasses fill the patterns through setPattern3
 * or setPattern4, and the settings string stores all patterns and flags after the base fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

public abstract class TileFilter extends Effect
{
	/**
	 * Number of tiles considered by building and randomizing, at most 10 because of the array
	 * sizes.
	 */
	public int tileCount;
	/**
	 * Indexed [tile][grey level]; only the first 3 or 4 levels are used.
	 */
	protected int patterns[][] = new int[10][10];
	/**
	 * 3 means three grey levels; any other value, such as the 10 that setPattern4 sets, means
	 * four.
	 */
	public int patternSize = 3;
	public boolean enabledTiles[] = new boolean[10];

	public TileFilter()
	{
		intParams[0] = new IntSetting("Width", "", 3, 1, 10);
		intParams[1] = new IntSetting("Height", "", 3, 1, 10);
		intParams[2] = new IntSetting("Spacing", "%", 0, 0, 10);
		intParams[3] = new ContrastParam();
		layerToggles[0] = new BoolParam("Square", false);
		for (int i = 0; i < 10; i++)
			enabledTiles[i] = true;
		tileCount = 9;
	}

	private Bitmap[] buildTileBitmaps(Bitmap srcBmp, int cols, int rows)
	{
		int i, puzzleShape;

		if (srcBmp == null)
			return null;

		int enabledCount = 0;
		for (i = 0; i < tileCount; i++)
			if (enabledTiles[i])
				enabledCount++;

		// With no tile enabled, tile 0 is switched on, which also changes the stored state.
		if (enabledCount == 0)
		{
			enabledCount = 1;
			enabledTiles[0] = true;
		}

		// Maps the k-th output tile to the index of its pattern.
		int[] indexLookup = new int[enabledCount];
		int index = 0;
		for (i = 0; i < tileCount; i++)
			if (enabledTiles[i])
				indexLookup[index++] = i;

		Bitmap[] tiles = (Bitmap[]) new Bitmap[enabledCount];

		try
		{
			int w = srcBmp.getWidth();
			int h = srcBmp.getHeight();
			// Tile 0 reuses the copy, and its pixel row doubles as inPixels; each pixel is read
			// before the k=0 write replaces it.
			tiles[0] = BitmapUtils.copyBitmap(srcBmp);
			int pixels[][] = new int[enabledCount][w * h];
			int inPixels[] = pixels[0];

			tiles[0].getPixels(inPixels, 0, w, 0, 0, w, h);
			int pixel, v, v0, v1, lo, hi;

			puzzleShape = intParams[3].getValue();
			float bTable[] = GrayscaleFilter.blueWeights();
			float gTable[] = GrayscaleFilter.greenWeights();
			float rTable[] = GrayscaleFilter.redWeights();

			if (patternSize == 3)
			{
				// Contrast value 8 gives thresholds 100 and 150; each step of 1 moves them by 6
				// and 10.
				lo = (puzzleShape - 8) * 6 + 100;
				hi = (puzzleShape - 8) * 10 + 150;
				for (i = 0; i < inPixels.length; i++)
				{
					pixel = inPixels[i];

					v = (int) (gTable[(pixel >> 8) & 0xff] + rTable[(pixel >> 16) & 0xff] + bTable[pixel & 0xff]);

					int o1 = 0;
					if (v >= lo)
						o1 = v < hi ? 1 : 2;

					for (int k = 0; k < enabledCount; k++)
						pixels[k][i] = patterns[indexLookup[k]][o1];
				}
			} else
			{
				// At value 8 the three cut points are 60, 100 and 140.
				v0 = (puzzleShape - 8) * 6 + 60;
				v1 = (puzzleShape - 8) * 8 + 100;
				hi = (puzzleShape - 8) * 10 + 140;
				for (i = 0; i < inPixels.length; i++)
				{
					pixel = inPixels[i];

					v = (int) (gTable[(pixel >> 8) & 0xff] + rTable[(pixel >> 16) & 0xff] + bTable[pixel & 0xff]);

					int o1 = 0;
					if (v >= v0)
					{
						if (v < v1)
							o1 = 1;
						else if (v < hi)
							o1 = 2;
						else
							o1 = 3;
					}

					for (int k = 0; k < enabledCount; k++)
						pixels[k][i] = patterns[indexLookup[k]][o1];
				}
			}

			// Tile 0 writes back into the copy; the other tiles become new bitmaps in the source's
			// config.
			tiles[0].setPixels(inPixels, 0, w, 0, 0, w, h);
			for (i = 1; i < enabledCount; i++)
				tiles[i] = Bitmap.createBitmap(pixels[i], w, h, srcBmp.getConfig());
		} catch (Exception ex)
		{
		}

		return tiles;
	}

	public static Bitmap cropAndScale(Bitmap srcBmp, int cols, int rows, int spacing, Boolean checkSquare)
	{
		Bitmap bmp = null;
		if (srcBmp == null)
			return bmp;

		int w, h, w2, h2;
		w = srcBmp.getWidth();
		h = srcBmp.getHeight();

		// crop if not square
		if (checkSquare && w != h)
		{
			int maxSize = Math.min(w, h);
			bmp = Bitmap.createBitmap(srcBmp, (srcBmp.getWidth() - maxSize) / 2,
					(srcBmp.getHeight() - maxSize) / 2, maxSize, maxSize);
			w = h = maxSize;
		}

		// scale down if too large
		int maxSize = AppFlags.getMaxSize();
		if (spacing > 0)
		{
			// The gap is a percentage of the mean side: 400×400 with spacing 10 gives s=40 and a
			// width of 440·3+40 = 1360 for 3 columns.
			int s = (w + h) * spacing / 200;
			w2 = (w + s) * cols + s;
			h2 = (h + s) * rows + s;
		} else
		{
			w2 = w * cols;
			h2 = h * rows;
		}
		if (w2 > maxSize || h2 > maxSize)
		{
			// Tile size is the fitted total over cols and rows; with spacing, the gaps from the
			// new size are taken out first.
			Point p = BitmapUtils.fitToMaxSize(w2, h2);
			w2 = p.x / cols;
			h2 = p.y / rows;
			if (spacing > 0)
			{
				int s = (w2 + h2) * spacing / 200;
				w2 = (p.x - s * cols - s) / cols;
				h2 = (p.y - s * rows - s) / rows;
			}
			Bitmap bmp2 = Bitmap.createScaledBitmap(bmp != null ? bmp : srcBmp, w2, h2, true);
			if (bmp == null)
				bmp = bmp2;
			else
			{
				// The intermediate crop is recycled once the scaled copy exists.
				bmp.recycle();
				bmp = bmp2;
			}
		} else if (bmp == null)
			bmp = BitmapUtils.copyBitmap(srcBmp);

		return bmp;
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcBmp)
	{
		Bitmap bmp = null;
		if (srcBmp == null)
			return bmp;

		try
		{
			int rows, cols;
			cols = intParams[0].getValue();
			rows = intParams[1].getValue();
			int spacing = intParams[2].getValue();

			srcBmp = cropAndScale(srcBmp, cols, rows, spacing, layerToggles[0].value);

			int w, h;
			w = srcBmp.getWidth();
			h = srcBmp.getHeight();

			// Recomputed from the scaled tile size so the gaps match the canvas below.
			int s = spacing > 0 ? spacing * (w + h) / 200 : 0;

			bmp = BitmapUtils.createFilledBitmap((w + s) * cols + s, (h + s) * rows + s, -1, false);
			Bitmap tiles[] = buildTileBitmaps(srcBmp, cols, rows);
			Canvas canvas = new Canvas(bmp);

			int x, y, index, startIndex;
			index = 0;
			startIndex = -1;
			int count = tiles.length;

			for (y = 0; y < rows; y++)
				for (x = 0; x < cols; x++)
				{
					// shift the first tile of a row so that columns don't repeat the same tile
					if (cols % count == 0)
					{
						if (x == 0)
						{
							if (index == startIndex)
							{
								index--;
								if (index < 0)
									index += count;
							}
						}
					}
					canvas.drawBitmap(tiles[index], (w + s) * x + s, (h + s) * y + s, null);
					if (x == 0)
						startIndex = index;
					index++;
					if (index == count)
						index = 0;
				}

			// Recycles the cropAndScale result, which is always a bitmap separate from the
			// caller's.
			srcBmp.recycle();

		} catch (Exception ex)
		{
			bmp = null;
		}

		return bmp;
	}

	/** Gives the tile's pattern new random colours in the levels it uses, and switches the tile on when enabled. */
	public void onTileUpdate(int index, boolean enabled)
	{
		for (int i = 0; i < (patternSize == 3 ? 3 : 4); i++)
			patterns[index][i] = ColorUtils.randomColor(random);
		if (enabled)
			enabledTiles[index] = true;
	}

	@Override
	public void randomizeAll(boolean includePattern)
	{
		int v, i;
		boolean enableAll = true;

		// randomChance(25) decides between spacing 3 and none.
		if (randomChance(25))
			intParams[2].setValue(3);
		else
			intParams[2].setValue(0);

		// Picks how many leading tiles are enabled: above 75 all tileCount tiles, above 50 three,
		// above 25 two, else one.
		v = random.nextInt(100);
		if (v > 75)
			v = tileCount;
		else if (v > 50)
			v = 3;
		else if (v > 25)
			v = 2;
		else
			v = 1;

		for (i = 0; i < 10; i++)
			enabledTiles[i] = i < v;

		// randomChance is only consulted when v ≤ 3, and enableAll stays true only if it succeeds.
		if (v > 3 || !randomChance(25))
			enableAll = false;

		// Every tile is recoloured; with enableAll, onTileUpdate switches each one back on.
		for (i = 0; i < tileCount; i++)
			onTileUpdate(i, enableAll);
	}

	public int[] getPattern(int num)
	{
		// Returns a copy of the 3 or 4 colours in use for that tile.
		int pattern[] = new int[patternSize == 3 ? 3 : 4];
		for (int i = 0; i < pattern.length; i++)
			pattern[i] = patterns[num][i];
		return pattern;
	}

	@Override
	public String toSettingsString()
	{
		String s = super.toSettingsString();
		// Appends all 100 pattern values and then 10 flags, each followed by a comma, in the order
		// parseSettingsString reads them.
		for (int j = 0; j < 10; j++)
			for (int i = 0; i < 10; i++)
				s += patterns[j][i] + ",";
		for (int i = 0; i < 10; i++)
			s += enabledTiles[i] + ",";
		return s;
	}

	public void setPatternValue(int pattern, int i, int value)
	{
		patterns[pattern][i] = value;
	}

	protected void setPattern3(int pattern, int r1, int g1, int b1, int r2, int g2, int b2, int r3, int g3, int b3)
	{
		patterns[pattern][0] = ColorAlphaUtils.opaqueColor(r1, g1, b1);
		patterns[pattern][1] = ColorAlphaUtils.opaqueColor(r2, g2, b2);
		patterns[pattern][2] = ColorAlphaUtils.opaqueColor(r3, g3, b3);
		patternSize = 3;
	}

	protected void setPattern4(int pattern, int r1, int g1, int b1, int r2, int g2, int b2, int r3, int g3, int b3,
			int r4, int g4, int b4)
	{
		patterns[pattern][0] = ColorAlphaUtils.opaqueColor(r1, g1, b1);
		patterns[pattern][1] = ColorAlphaUtils.opaqueColor(r2, g2, b2);
		patterns[pattern][2] = ColorAlphaUtils.opaqueColor(r3, g3, b3);
		patterns[pattern][3] = ColorAlphaUtils.opaqueColor(r4, g4, b4);
		// Any value other than 3 selects four grey levels.
		patternSize = 10;
	}

	@Override
	public int parseSettingsString(String infoString)
	{
		if (infoString == null || infoString.length() == 0)
			return 0;

		// The base parser returns the index of the first comma field it did not read; the pattern
		// values start there.
		int startPos = super.parseSettingsString(infoString);
		int j, i;

		String[] s = infoString.split(",");

		for (j = 0; j < 10; j++)
			for (i = 0; i < 10; i++)
			{
				patterns[j][i] = Integer.parseInt(s[startPos]);
				startPos++;
			}
		for (i = 0; i < 10; i++)
		{
			enabledTiles[i] = Boolean.parseBoolean(s[startPos]);
			startPos++;
		}
		// Returns 0 rather than the position reached.
		return 0;
	}

}
