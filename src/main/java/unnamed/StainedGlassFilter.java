/*
 * Turns an image into stained-glass panes. A pixelated grid is posterised and each cell's colour
 * is sampled. Rectangles merged from neighbouring cells then cover the grid, each filled with its
 * first cell's colour and outlined in black, before an optional glow. The cell counts, cell size,
 * colour and visited arrays and the random source belong to the PixelGridFilter base and are read
 * only after prepareGrid has run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class StainedGlassFilter extends PixelGridFilter {

	/**
	 * Shorter side of the bitmap given to the constructor, or 200 without one; it sets the Size
	 * maximum and the randomised range.
	 */
	protected int		minDimension		= 200;

	public StainedGlassFilter(Bitmap b) {

		super();
		type = EffectType.StainedGlass;

		if (b != null)
			minDimension = Math.min(b.getWidth(), b.getHeight());

		// For example, a 1000×800 image gives a default Size of 32 px and a maximum of 800.
		intParams[0] = new IntSetting("Size", "px", (b == null ? 20 : minDimension / 25), 5, minDimension);
		intParams[1] = new IntSetting("Levels", "", 220, 1, 255);
		intParams[2] = new IntSetting("Illuminate", "%", 25, 0, 100);

		preFilter = new PixelateEffect(b);
		helperFilter = new PosterizeFilter();
	}

	@Override
	public Bitmap applyToBitmap(Bitmap b) {

		try {
			Bitmap grid = prepareGrid(b);
			helperFilter.intParams[0].setValue(intParams[1].getValue());

			// next, colorize the rectangles
			Bitmap working = helperFilter.applyToBitmap(grid);
			BitmapUtils.recycleBitmap(grid);

			// make an array of the colors
			for (int x = 0; x < cellsX; x++) {
				for (int y = 0; y < cellsY; y++) {
					// Each cell's colour is the posterised pixel at its top-left corner.
					int c = working.getPixel(x * cellSize, y * cellSize);

					// Near-black cells, with all three channels below 32, are lifted to dark grey
					// (32, 32, 32) so they remain distinct from the black outlines.
					if (Color.red(c) < 32 && Color.green(c) < 32 && Color.blue(c) < 32)
						cellColors[x][y] = Color.rgb(32, 32, 32);
					else
						cellColors[x][y] = c;
				}
			}

			Canvas c = new Canvas(working);
			Paint fill = PaintFactory.createPaint(Color.BLACK, false);
			Paint stroke = PaintFactory.createPaint(Color.BLACK, Paint.Style.STROKE, true);
			stroke.setStrokeWidth(Math.max(1, cellSize / 10.0f));
			stroke.setStrokeJoin(Paint.Join.ROUND);

			for (int y = 0; y < cellsY; y++) {
				for (int x = 0; x < cellsX; x++) {
					// Rows are scanned top to bottom, and cells covered by an earlier pane are
					// skipped, so each cell is drawn once.
					if (visited[x][y])
						continue;

					// try to grow a rectangle from this point
					int rectWidth = countRun(x, y, cellsX / 4);
					int[] heights = new int[rectWidth];
					// The height limit is either rectWidth, giving a near-square pane, or a random
					// value from cellsY / 4 up to cellsY / 4 + cellsY / 2 − 1.
					int maxHeight = (random.nextBoolean() ? rectWidth : cellsY / 4 + random.nextInt(cellsY / 2));

					for (int dx = 0; dx < rectWidth; dx++) {
						heights[dx] = 1;

						// Each column starts at height 1 and grows downward from row y for as long
						// as canJoin accepts the next cell.
						for (int dy = y + 1; dy < y + maxHeight; dy++) {
							if (!canJoin(x, y, x + dx, dy))
								break;

							heights[dx]++;
						}
					}

					// The pane takes the shortest column height, so it stays a full rectangle made
					// only of cells that joined.
					int minHeight = heights[0];

					for (int dx = 1; dx < heights.length; dx++) {
						if (heights[dx] < minHeight)
							minHeight = heights[dx];
					}

					// set all cells we visit
					for (int dx = 0; dx < rectWidth; dx++) {
						for (int dy = 0; dy < minHeight; dy++) {
							visited[x + dx][y + dy] = true;
						}
					}

					// draw the rectangle we produced
					fill.setColor(cellColors[x][y]);
					// Cell coordinates times cellSize give pixels; for example, with cellSize 32,
					// a 3×2 pane at cell (4, 1) covers (128, 32) to (224, 96).
					Rect r = new Rect(x * cellSize, y * cellSize, x * cellSize + rectWidth * cellSize, y * cellSize + minHeight * cellSize);
					c.drawRect(r, fill);
					c.drawRect(r, stroke);
				}
			}

			// The border is inset by half the stroke width so the whole line lands inside the
			// bitmap.
			float inset = stroke.getStrokeWidth() / 2.0f;
			c.drawRect(inset, inset, inset + working.getWidth() - stroke.getStrokeWidth(), inset + working.getHeight() - stroke.getStrokeWidth(), stroke);

			int iValue = intParams[2].getValue();

			if (iValue <= 0)
				return working;
			else {
				GlowFilter g = new GlowFilter(EffectType.UnsharpMask);
				// For example, Illuminate 25 sets 12 and 60, while 100 sets 50 and 200 after the
				// cap.
				g.intParams[0].setValue(iValue / 2);
				g.intParams[1].setValue(Math.min(200, iValue * 12 / 5));
				Bitmap nextBitmap = g.applyToBitmap(working);
				BitmapUtils.recycleBitmap(working);
				return nextBitmap;
			}

		}
		catch (Exception e) {
			return null;
		}
	}

	@Override
	public void randomizeAll(boolean includeBitmapSpecific) {

		super.randomizeAll(includeBitmapSpecific);

		// After the base randomisation, parameter 0 is redrawn with bounds 10 and minDimension /
		// 20.
		randomizeParamInRange(0, 10, minDimension / 20);
	}
}
