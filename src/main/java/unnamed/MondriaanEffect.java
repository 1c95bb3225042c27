/*
 * Paints an abstract grid of black lines and coloured rectangles over a white bitmap the size of
 * the source, using only the source's dimensions and never its pixels. In the fixed layout the
 * coordinates are fixed fractions of the width and height. In the random layout each coordinate is
 * either a fixed fraction or a random 5% step. Segments are then stretched by trimSegment, with
 * isBlocked deciding when an endpoint stops. The picture is drawn on an enlarged canvas and
 * cropped back to the source size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class MondriaanEffect extends Effect
{
	/**
	 * Only read in applyToBitmap; when false, every call takes the random layout branch.
	 */
	private boolean altLayout = true;

	/* Initialize all params */
	public MondriaanEffect()
	{
		super();
		type = EffectType.Mondriaan;

		// Index 0 colours the black blocks and the fixed-layout lines, 1 to 3 fill the red, yellow
		// and blue blocks, and 4 is the background; randomizeAll depends on this order.
		extraParams = new ColorParam[5];
		extraParams[0] = new ColorParam(Color.BLACK);
		extraParams[1] = new ColorParam(Color.RED);
		extraParams[2] = new ColorParam(Color.YELLOW);
		extraParams[3] = new ColorParam(Color.BLUE);
		extraParams[4] = new ColorParam(Color.WHITE);
	}

	private void drawLine(Canvas canvas, Paint paint, Point start, Point end) {
		canvas.drawLine(start.x, start.y, end.x, end.y, paint);
	}

	private void drawBlock(Canvas canvas, Paint paint,int x,int y,int w,int h)
	{
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * Stretches each endpoint of an axis-aligned segment to the image edge unless it lies on the
	 * border or touches any of the eleven other segments. It writes into current's own endpoints
	 * and returns the same object, so later calls that are passed it see the stretched segment.
	 */
	private PointPair trimSegment(PointPair current, int w, int h,
		PointPair l1, PointPair l2, PointPair l3, PointPair l4, PointPair l5,
		PointPair l6, PointPair l7, PointPair l8, PointPair l9, PointPair l10, PointPair l11) {

		if (!isBlocked(current.start, current, l1, w, h) &&
			!isBlocked(current.start, current, l2, w, h) &&
			!isBlocked(current.start, current, l3, w, h) &&
			!isBlocked(current.start, current, l4, w, h) &&
			!isBlocked(current.start, current, l5, w, h) &&
			!isBlocked(current.start, current, l6, w, h) &&
			!isBlocked(current.start, current, l7, w, h) &&
			!isBlocked(current.start, current, l8, w, h) &&
			!isBlocked(current.start, current, l9, w, h) &&
			!isBlocked(current.start, current, l10, w, h) &&
			!isBlocked(current.start, current, l11, w, h)) {

			// A horizontal segment moves its start outward: start.x becomes 0 if the start lies
			// left of or on the end, otherwise w. A vertical segment does the same on y.
			if (current.start.y == current.end.y) {
				if (current.start.x <= current.end.x ) {
					current.start.x = 0;
				} else {
					current.start.x = w;
				}
			} else {
				if (current.start.y <= current.end.y ) {
					current.start.y = 0;
				} else {
					current.start.y = h;
				}
			}
		}

		// Runs after the start may already have moved. Example with w=1000: (300,200)-(500,200)
		// first becomes (0,200)-(500,200); 0<=500 then sends the end to x=1000, giving a
		// full-width line.
		if (!isBlocked(current.end, current, l1, w, h) &&
			!isBlocked(current.end, current, l2, w, h) &&
			!isBlocked(current.end, current, l3, w, h) &&
			!isBlocked(current.end, current, l4, w, h) &&
			!isBlocked(current.end, current, l5, w, h) &&
			!isBlocked(current.end, current, l6, w, h) &&
			!isBlocked(current.end, current, l7, w, h) &&
			!isBlocked(current.end, current, l8, w, h) &&
			!isBlocked(current.end, current, l9, w, h) &&
			!isBlocked(current.end, current, l10, w, h) &&
			!isBlocked(current.end, current, l11, w, h)) {

			if (current.start.y == current.end.y) {
				if (current.start.x <= current.end.x ) {
					current.end.x = w;
				} else {
					current.end.x = 0;
				}
			} else {
				if (current.start.y <= current.end.y ) {
					current.end.y = h;
				} else {
					current.end.y = 0;
				}
			}
		}

		return current;
	}

	/**
	 * Returns true if the point lies exactly on the image border, or if a perpendicular segment
	 * passes through it. Parallel segments never block.
	 */
	private boolean isBlocked(Point point, PointPair current, PointPair pair, int w, int h) {
		if (point.x == 0 || point.x == w || point.y == 0 || point.y == h) {
			return true;
		}

		// For a horizontal current, the vertical pair blocks only when it shares the point's x and
		// the point's y lies strictly between its ends, in either order. Example: the pair
		// (350,300)-(350,800) blocks (350,480) but not (350,300).
		if (current.start.y == current.end.y) {
			if (pair.start.y != pair.end.y) {
				if(point.x == pair.start.x && point.y > pair.start.y && point.y < pair.end.y) {
					return true;
				}
				if(point.x == pair.start.x && point.y > pair.end.y && point.y < pair.start.y) {
					return true;
				}
			} else {
				return false;
			}
		}

		// The vertical-current case mirrors this, comparing y with the pair's row and requiring x
		// strictly inside its span.
		if (current.start.x == current.end.x) {
			if (pair.start.x != pair.end.x) {
				if(point.y == pair.start.y && point.x > pair.start.x && point.x < pair.end.x) {
					return true;
				}
				if(point.y == pair.start.y && point.x > pair.end.x && point.x < pair.start.x) {
					return true;
				}
			} else {
				return false;
			}
		}

		return false;
	}

	@Override
	public Bitmap applyToBitmap(Bitmap sourceBitmap)
	{
		Bitmap newBitmap = null;
		// Any exception thrown while drawing makes the method return null instead of a partial
		// image.
		try {
			int w = sourceBitmap.getWidth();
			int h = sourceBitmap.getHeight();

			/* Prepare paints */
			Paint pnt_black = PaintFactory.createPaint(extraParams[0].getColor(),false);
			Paint pnt_red = PaintFactory.createPaint(extraParams[1].getColor(), false);
			Paint pnt_yellow = PaintFactory.createPaint(extraParams[2].getColor(), false);
			Paint pnt_blue = PaintFactory.createPaint(extraParams[3].getColor(), false);


			/* Border stroke width */
			int strokeWidth = Math.min(w, h) / 40;

			/* Occasionally use the fixed layout */
			if (altLayout && randomChance(10)) {

				/* Create a white background image */
				newBitmap = BitmapUtils.createBitmapWithBackground(sourceBitmap, extraParams[4].getColor(), false);

				Canvas c = new Canvas(newBitmap);

				Paint pnt_border = PaintFactory.createPaint(extraParams[0].getColor(), Paint.Style.STROKE, false);
				// strokeWidth is min(w,h)/40 with integer division, so an 800x600 source gives 15
				// px.
				pnt_border.setStrokeWidth(strokeWidth);

				// Example for a 1000x800 source: x = 100, 350, 600, 950 and y = 80, 280, 480, 600,
				// 680, 760.
				int x1 = w / 10;
				int x2 = 35 * w / 100;
				int x3 = 6 * w / 10;
				int x4 = 95 * w / 100;

				int y1 =  h / 10;
				int y2 =  35 * h / 100;
				int y3 =  6 * h / 10;
				int y4 =  3 * h / 4;
				int y5 =  85 * h / 100;
				int y6 =  95 * h / 100;

				// Unlike the random branch, these segments are drawn exactly as defined, with no
				// trimming; l4 runs the full height.
				PointPair l1 = new PointPair(x1, y1, x1, h);
				PointPair l2 = new PointPair(w / 5, 0, w / 5, y1);

				PointPair l3 = new PointPair(x2, y3, x2, h);
				PointPair l4 = new PointPair(x4, 0, x4, h);
				PointPair l5 = new PointPair(155 * w / 200, y2, 155 * w / 200, y3);

				PointPair l6 = new PointPair(0, y1, x4,y1);
				PointPair l7 = new PointPair(0, y2, x1,y2);
				PointPair l8 = new PointPair(x3, y2, x4,y2);
				PointPair l9 = new PointPair(0, y4, w,y4);
				PointPair l10 = new PointPair(x2, y6, x4,y6);
				PointPair l11 = new PointPair(x1, y5, x3,y5);
				PointPair l12 = new PointPair(x3, 0, x3, y6);

				PointPair hLine = new PointPair(x1, y3, x4,y3);

				/* Draw red box */
				drawBlock(c, pnt_red, x1, y1, x3 - x1, y3 - y1);

				/* Draw yellow box */
				drawBlock(c, pnt_yellow, x3, 0, x4 - x3, y2 + (0));

				/* Draw yellow box */
				drawBlock(c, pnt_yellow, 0, y4, x1 + (0), h - y4);

				/* Draw blue box */
				drawBlock(c, pnt_blue, x3, y4, x4 - x3, y6 - y4);

				/* Draw red box */
				drawBlock(c, pnt_red, x4, y4, w  - x4, h - y4);

				/* Draw black box */
				drawBlock(c, pnt_black, x1, y3, x2 - x1, y5 - y3);

				/* Draw black box */
				drawBlock(c, pnt_black, x2, y5, x3 - (x2), y6 - y5);

				/* Draw the grid lines */
				drawLine(c, pnt_border, l1.start, l1.end);
				drawLine(c, pnt_border, l2.start, l2.end);
				drawLine(c, pnt_border, l3.start, l3.end);
				drawLine(c, pnt_border, l4.start, l4.end);
				drawLine(c, pnt_border, l5.start, l5.end);
				drawLine(c, pnt_border, l6.start, l6.end);
				drawLine(c, pnt_border, l7.start, l7.end);
				drawLine(c, pnt_border, l8.start, l8.end);
				drawLine(c, pnt_border, l9.start, l9.end);
				drawLine(c, pnt_border, l10.start, l10.end);
				drawLine(c, pnt_border, l11.start, l11.end);
				drawLine(c, pnt_border, l12.start, l12.end);
				drawLine(c, pnt_border, hLine.start, hLine.end);
			} else {

				/* Create a white background image */
				Bitmap tempBitmap = BitmapUtils.createFilledBitmap(w + strokeWidth, h + strokeWidth, extraParams[4].getColor(), false);

				// The canvas is larger than the source by strokeWidth on both axes. Lines
				// stretched to the far edges and outlines pushed past them fall outside the region
				// that is later cropped away.
				w = tempBitmap.getWidth();
				h = tempBitmap.getHeight();

				Canvas c = new Canvas(tempBitmap);

				Paint pnt_border = PaintFactory.createPaint(Color.BLACK, Paint.Style.STROKE, false);
				// Recomputed from the enlarged size, so it can be slightly larger than
				// strokeWidth.
				pnt_border.setStrokeWidth(Math.min(w, h) / 40);

				// Each coordinate keeps its fixed fraction when nextInt(2) returns 0, otherwise it
				// becomes 5*(1..18) percent, i.e. 5% to 90%. The coordinates can therefore come
				// out of order, which is why the blocks use min and abs.
				int x1 = (random.nextInt(2) == 0) ? (5 + (5)) * w / 100 : (5 * (random.nextInt(18) + (1))) * w / 100;
				int x2 = (random.nextInt(2) == 0) ? (5 + (30)) * w / 100 : (5 * (random.nextInt(18) + (1))) * w / 100;
				int x3 = (random.nextInt(2) == 0) ? (5 + (55)) * w / 100 : (5 * (random.nextInt(18) + (1))) * w / 100;
				int x4 = randomChance(20) ? (5 + (85)) * w / 100 : (5 * (random.nextInt(18) + (1))) * w / 100;

				int y1 =  (random.nextInt(2) == 0) ? (5 + (5)) * h / 100 : (5 * (random.nextInt(18) + (1))) * h / 100;
				int y2 =  (random.nextInt(2) == 0) ? (5 + (30)) * h / 100 : (5 * (random.nextInt(18) + (1))) * h / 100;
				int y3 =  (random.nextInt(2) == 0) ? (5 + (55)) * h / 100 : (5 * (random.nextInt(18) + (1))) * h / 100;
				int y4 =  (random.nextInt(2) == 0) ? (5 + (70)) * h / 100 : (5 * (random.nextInt(18) + (1))) * h / 100;
				int y5 =  (random.nextInt(2) == 0) ? (5 + (80)) * h / 100 : (5 * (random.nextInt(18) + (1))) * h / 100;
				int y6 =  randomChance(20) ? (5 + (85)) * h / 100 : (5 * (random.nextInt(18) + (1))) * h / 100;

				PointPair l1 = new PointPair(x1, y1, x1, h);
				PointPair l2 = new PointPair(w / 5, 0, w / 5, y1);

				PointPair l3 = new PointPair(x2, y3, x2, h);
				PointPair l4 = new PointPair(x4, 0, x4, y3);

				PointPair l5 = new PointPair(0, y1, x4,y1);
				PointPair l6 = new PointPair(0, y2, x1, y2);
				PointPair l7 = new PointPair(x3, y2, x4, y2);
				PointPair l8 = new PointPair(0, y4, w, y4);
				PointPair l9 = new PointPair(x2, y6, x4, y6);
				PointPair l10 = new PointPair(x1, y5, x3, y5);
				PointPair l11 = new PointPair(x3, 0, x3, y6);

				PointPair l12 = new PointPair(x1, y3, x4,y3);

				// Chained order matters: each call receives the earlier results, which are the
				// same objects as l1..l11 already stretched, plus the later segments still
				// untrimmed.
				PointPair hLine1 = trimSegment(l1, w, h, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12);
				PointPair hLine2 = trimSegment(l2, w, h, hLine1, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12);
				PointPair hLine3 = trimSegment(l3, w, h, hLine2, hLine1, l4, l5, l6, l7, l8, l9, l10, l11, l12);
				PointPair hLine4 = trimSegment(l4, w, h, hLine2, hLine3, hLine1, l5, l6, l7, l8, l9, l10, l11, l12);
				PointPair hLine5 = trimSegment(l5, w, h, hLine2, hLine3, hLine4, hLine1, l6, l7, l8, l9, l10, l11, l12);
				PointPair hLine6 = trimSegment(l6, w, h, hLine2, hLine3, hLine4, hLine5, hLine1, l7, l8, l9, l10, l11, l12);
				PointPair hLine7 = trimSegment(l7, w, h, hLine2, hLine3, hLine4, hLine5, hLine6, hLine1, l8, l9, l10, l11, l12);
				PointPair hLine8 = trimSegment(l8, w, h, hLine2, hLine3, hLine4, hLine5, hLine6, hLine7, hLine1, l9, l10, l11, l12);
				PointPair hLine9 = trimSegment(l9, w, h, hLine2, hLine3, hLine4, hLine5, hLine6, hLine7, hLine8, hLine1, l10, l11, l12);
				PointPair hLine10 = trimSegment(l10, w, h, hLine2, hLine3, hLine4, hLine5, hLine6, hLine7, hLine8, hLine9, hLine1, l11, l12);
				PointPair hLine11 = trimSegment(l11, w, h, hLine2, hLine3, hLine4, hLine5, hLine6, hLine7, hLine8, hLine9, hLine10, hLine1, l12);
				PointPair hLine12 = trimSegment(l12, w, h, hLine2, hLine3, hLine4, hLine5, hLine6, hLine7, hLine8, hLine9, hLine10, hLine11, hLine1);

				/* Draw red box */
				drawBlock(c, pnt_red, Math.min(x1,x3), Math.min(y1,y3), Math.abs(x3 - x1), Math.abs(y3 - y1));
				// Each block is drawn twice, first filled and then outlined with the stroke paint.
				drawBlock(c, pnt_border, Math.min(x1,x3), Math.min(y1,y3), Math.abs(x3 - x1), Math.abs(y3 - y1));

				/* Draw yellow box */
				drawBlock(c, pnt_yellow, Math.min(x3,x4), 0, Math.abs(x4 - x3), Math.abs(y2 + (0)));
				// Starting the outline at -strokeWidth pushes its top edge off the canvas, so the
				// block appears to meet the top border.
				drawBlock(c, pnt_border, Math.min(x3,x4), -strokeWidth, Math.abs(x4 - x3), Math.abs(y2 + (0)) + strokeWidth);

				/* Draw yellow box */
				if (random.nextInt(101) % 4 == 0) {
					// nextInt(101) yields 0..100, and 26 of those values are multiples of 4, so
					// this block appears with chance 26/101.
					drawBlock(c, pnt_yellow, (0), y4, Math.abs(x1 + (0)), Math.abs(h - y4));
					drawBlock(c, pnt_border, (-strokeWidth), y4, Math.abs(x1 + (0)) + strokeWidth, Math.abs(h - y4));
				}

				/* Draw red box */
				if (random.nextInt(101) % 2 == 0) {
					// 51 of the 101 values are even, so this block appears with chance 51/101.
					drawBlock(c, pnt_red, x4, y4, Math.abs(w  - x4), Math.abs(h - y4));
					drawBlock(c, pnt_border, x4, y4, Math.abs(w  - x4), Math.abs(h - y4));
				}

				/* Draw blue box */
				drawBlock(c, pnt_blue, Math.min(x3,x4), Math.min(y4,y6), Math.min(w / 2, Math.abs(x4-x3)), Math.min(h/2,Math.abs(y6-y4)));
				// Width and height are capped at half the canvas, so random coordinates far apart
				// still give a moderate block.
				drawBlock(c, pnt_border, Math.min(x3,x4), Math.min(y4,y6), Math.min(w / 2, Math.abs(x4-x3)), Math.min(h/2,Math.abs(y6-y4)));

				/* Draw black box */
				drawBlock(c, pnt_black, Math.min(x1,x2), Math.min(y3,y5), Math.min(w / 2, Math.abs(x2-x1)), Math.min(h/2,Math.abs(y5-y3)));
				drawBlock(c, pnt_border, Math.min(x1,x2), Math.min(y3,y5), Math.min(w / 2, Math.abs(x2-x1)), Math.min(h/2,Math.abs(y5-y3)));

				/* Draw the grid lines */
				drawLine(c, pnt_border, hLine1.start, hLine1.end);
				drawLine(c, pnt_border, hLine2.start, hLine2.end);
				drawLine(c, pnt_border, hLine3.start, hLine3.end);
				drawLine(c, pnt_border, hLine4.start, hLine4.end);
				drawLine(c, pnt_border, hLine5.start, hLine5.end);
				drawLine(c, pnt_border, hLine6.start, hLine6.end);
				drawLine(c, pnt_border, hLine7.start, hLine7.end);
				drawLine(c, pnt_border, hLine8.start, hLine8.end);
				drawLine(c, pnt_border, hLine9.start, hLine9.end);
				drawLine(c, pnt_border, hLine10.start, hLine10.end);
				drawLine(c, pnt_border, hLine11.start, hLine11.end);
				drawLine(c, pnt_border, hLine12.start, hLine12.end);

				/* Prepare to return image */
				int newW = sourceBitmap.getWidth();
				int newH = sourceBitmap.getHeight();

				/* Create image to return */
				newBitmap = BitmapUtils.cropRegion(tempBitmap, 0, 0, newW, newH);
				// Keeps the top-left source-sized region, drops the extra strokeWidth margin on
				// the right and bottom, and frees the temporary bitmap.
				BitmapUtils.recycleBitmap(tempBitmap);
			}

		} catch (Exception e) {
			newBitmap = null;
		}

		return newBitmap;
	}

	/* Randomize block colors; border and background stay black and white */
	@Override
	public void randomizeAll(boolean copyFromOthers)
	{
		// With randomChance(33), palette[i] replaces every non-null colour; otherwise the block
		// colours go back to red, yellow and blue.
		int[] palette = ColorPalettes.pickRandomPalette(random, true);

		if (randomChance(33)) {
			for (int i = 0; i < extraParams.length; i++) {
				if (extraParams[i] != null) {
					extraParams[i].setColor(palette[i]);
				}
			}
		} else {
			extraParams[1].setColor(Color.RED);
			extraParams[2].setColor(Color.YELLOW);
			extraParams[3].setColor(Color.BLUE);
		}

		// Runs after both branches, so any palette values for slots 0 and 4 are always
		// overwritten.
		extraParams[0].setColor(Color.BLACK);
		extraParams[4].setColor(Color.WHITE);
	}
}
