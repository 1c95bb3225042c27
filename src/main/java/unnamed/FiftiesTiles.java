/*
 * Fills an image with one of several tile patterns built from nested circles, bar-tailed dots and
 * stepped rows of dots in five palette colors. applyToBitmap derives a square cell from the count
 * and the image width, picks a pattern from the style choice and calls the private helpers per
 * cell. Each helper draws at a given top-left corner and relies on later, smaller shapes
 * overdrawing earlier ones. The seamless toggle switches to a square bitmap with as many rows as
 * columns, and randomizeAll rerolls the count, the toggle and the colors from a random palette.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class FiftiesTiles extends Effect {

	public FiftiesTiles() {
		type = EffectType.Fifties;
		intParams[0] = new IntSetting("Count", "", 4, 1, 20);

		layerToggles[0] = new BoolParam("Seamless tile", Boolean.valueOf(false));

		extraParams = new ColorParam[5];
		extraParams[0] = new ColorParam(0xff481800);
		extraParams[1] = new ColorParam(0xff0194be);
		extraParams[2] = new ColorParam(0xffe2d397);
		extraParams[3] = new ColorParam(0xff0fc3e8);
		extraParams[4] = new ColorParam(0xffe7dec0);

		pairParams[0] = new ChoiceSetting("Style", 0, "Style", 7);
	}

	/**
	 * Draws a circle inscribed in the square of side diameter whose top-left corner is (startX,
	 * startY).
	 */
	private void drawDot(Canvas c, Paint p, float startX, float startY, float diameter) {
		float radius = diameter / 2;
		c.drawCircle(startX + radius, startY + radius, radius, p);
	}

	/**
	 * Draws a circle centred in the square plus a bar of the same width hanging from that centre
	 * down one full diameter; a higher percent shrinks both. Diameter 100 and percent 30 give
	 * radius 30, r 15 and padding 35: a circle of radius 35 at (50,50) and a bar from x 15 to 85,
	 * y 50 to 150. Percent 0 gives the full-size shape.
	 */
	private void drawBarDot(Canvas c, Paint p, float startX, float startY, float diameter, float percent) {
		float radius = (diameter * percent) / 100;

		float r = (radius / 2);
		float padding = (diameter - radius) / 2;

		c.drawCircle(startX + r + padding, startY + r + padding, padding, p);
		
		c.drawRect(startX + r, startY + r + (diameter - radius) / 2, startX + r + diameter - radius, startY + r + (diameter - radius) / 2 + diameter, p);
		
	}

	/**
	 * Draws a circle shifted right by index increments, plus a bar one increment wide that starts
	 * pos increments further right and spans the circle's height. Moving up half a pixel and
	 * adding one to the height makes the bars of stacked rows overlap instead of leaving a seam.
	 */
	private void drawRowDot(Canvas c, Paint p, float startX, float startY, float diameter, float increment, int index, int pos)
	{
		startY -= 0.5f;
		float radius = diameter / 2;
		c.drawCircle(startX + (index * increment) + radius, startY + radius, radius, p);
		c.drawRect(startX + (index * increment) + (pos * increment), startY, startX + (index * increment) + (pos * increment) + increment, startY + diameter + 1, p);

	}

	/**
	 * Stacks bar-dots from largest to smallest so each sits inside the last. p1 is drawn between
	 * the colored bands, leaving bands of p2, p3 (twice) and p4 separated by p1 gaps. Reordering
	 * the calls would hide the smaller shapes.
	 */
	private void drawTile(Canvas c, Paint p1, Paint p2, Paint p3, Paint p4, float startX, float startY, float diameter) {
		drawBarDot(c, p1, startX, startY, diameter, 0);
		drawBarDot(c, p2, startX, startY, diameter, 8);

		drawBarDot(c, p1, startX, startY, diameter, 30);

		drawBarDot(c, p3, startX, startY, diameter, 35);
		drawBarDot(c, p1, startX, startY, diameter, 45);

		drawBarDot(c, p3, startX, startY, diameter, 50);
		drawBarDot(c, p1, startX, startY, diameter, 66);

		drawBarDot(c, p4, startX, startY, diameter, 70);
		drawBarDot(c, p1, startX, startY, diameter, 78);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap sourceBitmap) {

		Bitmap newBitmap = null;
		try {
			int w = sourceBitmap.getWidth();
			int h = sourceBitmap.getHeight();

			int numDivisions = this.intParams[0].getValue();
			float div = Math.max(1, w / (float) numDivisions);

			int numYDivisions;

			// Seamless mode draws a w-by-w bitmap with equal rows and columns. Otherwise the rows
			// are the whole cells that fit the height plus one: width 400, count 4 and height 250
			// give 100-pixel cells and 2+1=3 rows, which covers the partial last row.
			if (layerToggles[0].value) {
				newBitmap = BitmapUtils.createFilledBitmap(w, w, extraParams[0].getColor(), false);
				numYDivisions = numDivisions;
			} else {
				numYDivisions = (int) Math.max(1, h / div) + 1;		//Additions for offsets
				newBitmap = BitmapUtils.createBitmapWithBackground(sourceBitmap, extraParams[0].getColor(), false);
			}

			Canvas newCanvas = new Canvas(newBitmap);

			Paint paint0 = PaintFactory.createPaint(extraParams[0].getColor(), true);
			Paint paint1 = PaintFactory.createPaint(extraParams[1].getColor(), true);
			Paint paint2 = PaintFactory.createPaint(extraParams[2].getColor(), true);
			Paint paint3 = PaintFactory.createPaint(extraParams[3].getColor(), true);
			Paint paint4 = PaintFactory.createPaint(extraParams[4].getColor(), true);

			int style = this.pairParams[0].getValue();

			// paddingHalf is half a cell and paddingQuarter an eighth of one; the row styles use
			// them as dot diameter and step.
			float paddingHalf = div / 2;
			float paddingQuarter = div / 8;

			if (style == 2 || style == 3) {
				for (int y = 0; y < numYDivisions; y++) {
					for (int x = 0; x < numDivisions; x++) {
						float curX = x * div;
						float curY = y * div;

						// Each cell holds two rows of five overlapping dots spaced an eighth of a
						// cell apart. The upper row is drawn from index 4 down to 0, so the
						// leftmost dot lands on top. The lower row, half a cell further down, runs
						// 0 to 4 with the colors reversed and its bars two steps right.
						drawRowDot(newCanvas, paint1, curX, curY, paddingHalf, paddingQuarter, 4, 1);
						drawRowDot(newCanvas, paint2, curX, curY, paddingHalf, paddingQuarter, 3, 1);
						drawRowDot(newCanvas, paint3, curX, curY, paddingHalf, paddingQuarter, 2, 1);
						drawRowDot(newCanvas, paint4, curX, curY, paddingHalf, paddingQuarter, 1, 1);
						drawRowDot(newCanvas, paint0, curX, curY, paddingHalf, paddingQuarter, 0, 1);

						curY = (y * div) + paddingHalf;

						drawRowDot(newCanvas, paint4, curX, curY, paddingHalf, paddingQuarter, 0, 2);

						drawRowDot(newCanvas, paint3, curX, curY, paddingHalf, paddingQuarter, 1, 2);
						drawRowDot(newCanvas, paint2, curX, curY, paddingHalf, paddingQuarter, 2, 2);
						drawRowDot(newCanvas, paint1, curX, curY, paddingHalf, paddingQuarter, 3, 2);
						drawRowDot(newCanvas, paint0, curX, curY, paddingHalf, paddingQuarter, 4, 2);

						if (style == 2) {
							// Style 2 adds two concentric targets, the second half a cell right
							// and down with its colors reversed. With div 90, dotDim is 40 and the
							// inner dots start 7, 12 and 16 in with diameters 26, 16 and 8, so all
							// are centred 20 in.
							float dotDim = paddingHalf * 8f / 9;

							float newPaddingX = (paddingHalf - dotDim) / 2f;
							float newPaddingY = (paddingHalf - dotDim) / 2f;

							curX = x * div + newPaddingX;
							curY = y * div + newPaddingY;

							drawDot(newCanvas, paint1, curX, curY, dotDim);

							drawDot(newCanvas, paint2, curX + (7 * dotDim / 40), curY + (7 * dotDim / 40), (13 * dotDim / 20));

							drawDot(newCanvas, paint3, curX + (6 * dotDim / 20), curY + (6 * dotDim / 20), (8 * dotDim / 20));

							drawDot(newCanvas, paint4, curX + (8 * dotDim / 20), curY + (8 * dotDim / 20), (4 * dotDim / 20));

							curY = (y * div) + newPaddingY + paddingHalf;
							drawDot(newCanvas, paint4, curX + paddingHalf, curY, dotDim);

							drawDot(newCanvas, paint3, curX + (7 * dotDim / 40) + paddingHalf, curY + (7 * dotDim / 40), (13 * dotDim / 20));

							drawDot(newCanvas, paint2, curX + (6 * dotDim / 20) + paddingHalf, curY + (6 * dotDim / 20), (8 * dotDim / 20));

							drawDot(newCanvas, paint1, curX + (8 * dotDim / 20) + paddingHalf, curY + (8 * dotDim / 20), (4 * dotDim / 20));
						}
					}
				}
			} else if (style == 4) {
				// Style 4 draws each row as one band: a leftward pass from the right edge, cycling
				// through the five colors until past minus half a cell, then a rightward pass half
				// a cell lower, starting where the first pass stopped.
				Paint[] pArray = { paint0, paint1, paint2, paint3, paint4 };
				for (int y = 0; y < numYDivisions; y++) {
					float curX = w;
					float curY = y * div;
					int i = 0;
					int pos = -1;
					while (curX >= -paddingHalf) {		//Ensure objects are created within image
						if(!(curX < -1 || curX > 1)){	//remember the color index at the left edge
							if(pos == -1) pos = i%5;
						}
						drawRowDot(newCanvas, pArray[i%5], curX, curY, paddingHalf, paddingQuarter, 0, 1);
						i++;
						curX -= paddingQuarter;	
					}
					// Resets i so the lower pass begins with the color of the last upper dot and
					// then cycles in reverse. If the upper pass drew 13 dots, the last used index
					// 12%5=2, so i becomes 2 and pArray[4-2] comes first.
					i = 4 - ((i-1)%5);
					curY = (y * div) + paddingHalf;
					while(curX <= w){
						drawRowDot(newCanvas, pArray[4-(i%5)], curX, curY, paddingHalf, paddingQuarter, 0, 2);
						curX+=paddingQuarter;
						i++;
					}
				}
			} else if (style == 5 || style == 6) {
				// The loops start at -1 so shapes offset toward the top and left still cover those
				// edges. The outer and middle dots, at 96% and 75% of a cell, are centred on the
				// grid corner (x+1)*div.
				for (int y = -1; y < numYDivisions; y++) {
					for (int x = -1; x < numDivisions; x++) {
						float dimOuter = (96 * div) / 100;
						float dimMid = (45 * div) / 60;

						drawDot(newCanvas, paint1, (x * div) + paddingHalf + (div - dimOuter) / 2f, (y * div)
								+ paddingHalf + (div - dimOuter) / 2f, dimOuter);
						drawDot(newCanvas, paint2, (x * div) + paddingHalf + (div - dimMid) / 2f, (y * div) + paddingHalf
								+ (div - dimMid) / 2f, dimMid);
						// Only real cells get the two small clusters, measured in units of
						// div/122: one set of nested dots drifts toward the cell's top-left and
						// the other toward its bottom-right. Style 6 swaps the second cluster's
						// colors.
						if (y >= 0 && x >= 0) {
							drawDot(newCanvas, paint4, x * div, y * div, (84 * div) / 122f);
							drawDot(newCanvas, paint1, (x * div) + (8 * div) / 122f, y * div + (8 * div) / 122f,
									(58 * div) / 122f);
							drawDot(newCanvas, paint2, (x * div) + (14 * div) / 122f, y * div + (14 * div) / 122f,
									(36 * div) / 122f);
							drawDot(newCanvas, paint0, (x * div) + (18 * div) / 122f, y * div + (18 * div) / 122f,
									(22 * div) / 122f);
							drawDot(newCanvas, (style == 5) ? paint4 : paint3, (x * div) + (66 * div) / 122f, (y * div)
									+ (66 * div) / 122f, (56 * div) / 122f);
							drawDot(newCanvas, (style == 5) ? paint1 : paint0, (x * div) + (80 * div) / 122f, (y * div)
									+ (80 * div) / 122f, (36 * div) / 122f);
							drawDot(newCanvas, (style == 5) ? paint0 : paint4, (x * div) + (90 * div) / 122f, (y * div)
									+ (90 * div) / 122f, (22 * div) / 122f);
						}
					}
				}
			} else {
				// Styles 0, 1 and any other value give each real cell a tile at its corner plus an
				// extra tile shifted half a cell left and down. The extra column and the row at -1
				// fill the edges those offsets expose. Later rows are drawn over the bars hanging
				// from earlier ones. Style 0 swaps the outermost and innermost band colors on the
				// offset tiles.
				for (int y = -1; y < numYDivisions; y++) {
					for (int x = 0; x < numDivisions + 1; x++) { // Additions to ensure that the offsets stay within the image
						if (y >= 0 && x < numDivisions)
							drawTile(newCanvas, paint0, paint1, paint2, paint3, x * div, y * div, div);

						if (style == 0)
							drawTile(newCanvas, paint0, paint3, paint2, paint1, (x * div) - paddingHalf, (y * div)
									+ paddingHalf, div);
						else
							drawTile(newCanvas, paint0, paint1, paint2, paint3, (x * div) - paddingHalf, (y * div)
									+ paddingHalf, div);
					}
				}
			}
		} catch (Exception e) {
			newBitmap = null;
		}
		return newBitmap;
	}

	@Override
	public void randomizeAll(boolean forUndo) {
		super.randomizeAll(forUndo);

		randomizeParamInRange(0, 1, 10);

		this.layerToggles[0].value = randomChance(10);

		int[] palette = ColorPalettes.pickRandomPalette(random, true);

		// Only non-null extra colors take palette entries, matched by index.
		for (int i = 0; i < this.extraParams.length; i++) {
			if (this.extraParams[i] != null)
				this.extraParams[i].setColor(palette[i]);
		}

	}

}
