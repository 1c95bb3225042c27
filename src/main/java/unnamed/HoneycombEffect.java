/*
 * Paints a hexagon grid on a background filled with palette colour 0, or on a transparent
 * background. Some cells can be filled first, and then every outline is stroked in one or more
 * passes. Style selects the look: 0 and 1 stack stroke bands of shrinking width, 2 draws a plain
 * outline, 3 and 4 fill every third column, 5 and 6 fill pairs of cells in two colours, and any
 * other value fills each cell with a random palette colour. Cell fills are skipped when the
 * background is transparent. One six-point array is rewritten by setHexPoints for each cell and
 * shared by the fill code and drawPattern.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class HoneycombEffect extends Effect {

	public HoneycombEffect() {
		super();
		
		type = EffectType.Honeycomb;
		
		intParams[0] = new IntSetting("Count", "", 6, 1, 100);
		intParams[1] = new IntSetting("Border width", "%", 25, 1, 100);
		
		layerToggles[0] = new TransparentSetting(false);
		
		extraParams = new ColorParam[5];
		extraParams[0] = new ColorParam(0xa2, 0xa2, 0xac);
		extraParams[1] = new ColorParam(0xff, 0xff, 0xff);
		
		extraParams[2] = new ColorParam(0xae, 0x7a, 0x5a);
		extraParams[3] = new ColorParam(0x84, 0x21, 0x37);
		
		extraParams[4] = new ColorParam(0x2c, 0x7b, 0xdf);
		
		pairParams[0] = new ChoiceSetting("Style", 0, "Style", 8);
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap src) {
		try {
			int width = src.getWidth();
			int height = src.getHeight();

			int count = intParams[0].getValue();
			// Count sets how many cells fit across the width, for example 600 px and Count 6 give
			// cells 100 px wide.
			float hexSize = (float)width / (float)count;
			hexSize = Math.max(1, hexSize);

			// For a pointy-top hexagon that is hexSize wide, each vertical side is hexSize divided
			// by the square root of 3 (about 57.7 for 100), and halfHeightHex is the rise from a
			// side up to the top vertex.
			float heightHex = hexSize / (float) Math.sqrt(3);

			Bitmap bmpResult = BitmapUtils.createFilledBitmap(width, height, extraParams[0].getColor(), layerToggles[0].value);
			Canvas canvas = new Canvas(bmpResult);
			Paint paint = PaintFactory.createPaint(extraParams[0].getColor(), true);

			PointF[] points = new PointF[6];
			
			for (int i = 0; i < points.length; i++) {
				points[i] = new PointF(0, 0);
			}

			float halfHeightHex = heightHex / 2;
			float halfHexSize = hexSize / 2;

			int pair = pairParams[0].getValue();
			// Fills are drawn only on an opaque background and only for styles other than 0, 1 and
			// 2.
			if (!layerToggles[0].value && pair != 0 && pair != 1 && pair != 2) {
				if ((pair == 3 || pair == 4)) {
					paint.setColor(extraParams[1].getColor());
					// The count+1 columns start half a cell left of the image so that half cells
					// cover both edges. Rows step by three side lengths, because the offset row in
					// between is placed explicitly 1.5 side lengths lower.
					for (int x = 0; x < count + 1; x++) {
						float offset = x * hexSize - hexSize / 2;
						for (float y = -halfHeightHex; y - halfHeightHex < height; y += heightHex * 3) {
							// Only every third column is filled. Its partner cell sits 1.5 cells
							// to the right and 1.5 side lengths lower, in the offset row.
							if (x % 3 == 0) {
								setHexPoints(points, offset, y, hexSize, halfHexSize, heightHex, halfHeightHex);
								CanvasUtil.drawPolygon(canvas, points, paint);
								
								setHexPoints(points, offset + hexSize * 2 - halfHexSize, y + heightHex + halfHeightHex, hexSize, halfHexSize, heightHex, halfHeightHex);
								CanvasUtil.drawPolygon(canvas, points, paint);
							}
						}
					}
				} else if (pair == 5 || pair == 6) {
					for (int x = 0; x < count + 1; x++) {
						float offset = x * hexSize - hexSize / 2;
						for (float y = -halfHeightHex; y - halfHeightHex < height; y += heightHex * 3) {
							if (x % 3 == 0) {
								paint.setColor(extraParams[1].getColor());
								setHexPoints(points, offset, y, hexSize, halfHexSize, heightHex, halfHeightHex);
								CanvasUtil.drawPolygon(canvas, points, paint);

								setHexPoints(points, offset + hexSize * 2 - halfHexSize, y + heightHex + halfHeightHex, hexSize, halfHexSize, heightHex, halfHeightHex);
								CanvasUtil.drawPolygon(canvas, points, paint);

								paint.setColor(extraParams[2].getColor());
								// Colour 2 fills the neighbours one cell to the right of each
								// colour-1 pair.
								setHexPoints(points, offset + hexSize, y, hexSize, halfHexSize, heightHex, halfHeightHex);
								CanvasUtil.drawPolygon(canvas, points, paint);

								setHexPoints(points, offset + hexSize * 3 - halfHexSize, y + heightHex + halfHeightHex, hexSize, halfHexSize, heightHex, halfHeightHex);
								CanvasUtil.drawPolygon(canvas, points, paint);
							}
						}
					}
				} else {
					for (int x = 0; x < count + 1; x++) {
						float offset = x * hexSize - hexSize / 2;
						for (float y = -halfHeightHex; y - halfHeightHex < height; y += heightHex * 3) {
							// random color, skipping the background color at index 0
							paint.setColor(extraParams[random.nextInt(extraParams.length - 1) + 1].getColor());
							setHexPoints(points, offset, y, hexSize, halfHexSize, heightHex, halfHeightHex);
							CanvasUtil.drawPolygon(canvas, points, paint);

							paint.setColor(extraParams[random.nextInt(extraParams.length - 1) + 1].getColor());
							// The second random cell sits half a cell right and 1.5 side lengths
							// lower, which fills the offset row.
							setHexPoints(points, offset + halfHexSize, y + heightHex + halfHeightHex, hexSize, halfHexSize, heightHex, halfHeightHex);
							CanvasUtil.drawPolygon(canvas, points, paint);
						}
					}
				}
			}
			
			// Outlines are always drawn after the fills, so they sit on top of them.
			drawLayers(canvas, points, pair, count, height, hexSize, halfHexSize, heightHex, halfHeightHex);

			return bmpResult;
		} catch (Exception ex) {
			ex.getMessage();
		}

		return null;
	}

	private void drawLayers(Canvas canvas, PointF[] points, int pair, int count, int height, float hexSize, float halfHexSize, float heightHex, float halfHeightHex) {
		Paint paint = PaintFactory.createPaint(extraParams[1].getColor(), Paint.Style.STROKE, true);
		// Square caps and miter joins keep the hexagon corners sharp at wide stroke widths.
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStrokeJoin(Paint.Join.MITER);
		if (pair == 0 || pair == 1) {
			// Each pass is drawn over the wider one before it, so the colours show as nested
			// bands. For hexSize 155 the widths are 60, 50, 22 and 12 px, before drawPattern
			// scales them.
			float strokeWidth = 60 * hexSize / 155;
			for (int i = 0; i < 4; i++) {
				if (i == 0) {
					paint.setColor(extraParams[1].getColor());
				} else if (i == 1) {
					paint.setColor(extraParams[2].getColor());
				} else if (i == 2) {
					paint.setColor(extraParams[1].getColor());
				} else if (i == 3) {
					paint.setColor(extraParams[3].getColor());
				}
				if (i == 0) {
					paint.setStrokeWidth(strokeWidth);
				} else if (i == 1) {
					paint.setStrokeWidth(50 * strokeWidth / 60);
				} else if (i == 2) {
					paint.setStrokeWidth(22 * strokeWidth / 60);
				} else if (i == 3) {
					paint.setStrokeWidth(12 * strokeWidth / 60);
				}
				// Style 1 drops the widest and the narrowest passes and keeps the two middle
				// bands.
				if (pair == 1 && (i == 0 || i == 3)) {
					continue;
				}
				drawPattern(canvas, paint, points, count, height, hexSize, halfHexSize, heightHex, halfHeightHex);
			}
		} else if (pair == 2) {
			paint.setColor(extraParams[1].getColor());
			paint.setStrokeWidth(hexSize / 10);
			drawPattern(canvas, paint, points, count, height, hexSize, halfHexSize, heightHex, halfHeightHex);
		} else if (pair == 3) {
			paint.setColor(extraParams[2].getColor());
			paint.setStrokeWidth(hexSize / 10);
			drawPattern(canvas, paint, points, count, height, hexSize, halfHexSize, heightHex, halfHeightHex);
		} else if (pair == 5) {
			paint.setColor(extraParams[3].getColor());
			paint.setStrokeWidth(hexSize / 10);
			drawPattern(canvas, paint, points, count, height, hexSize, halfHexSize, heightHex, halfHeightHex);
		} else {
			paint.setColor(extraParams[0].getColor());
			paint.setStrokeWidth(hexSize / 10);
			drawPattern(canvas, paint, points, count, height, hexSize, halfHexSize, heightHex, halfHeightHex);
		}
	}

	private void drawPattern(Canvas canvas, Paint paint, PointF[] points, int countX, int height, float hexSize, float halfHexSize, float heightHex, float halfHeightHex) {
		float paintWidth = paint.getStrokeWidth();
		// Border width scales the given stroke relative to 25, so the default keeps it unchanged
		// and 50 doubles it (12 becomes 24). The result is clamped between 1 px and one cell
		// width, and the original width is restored afterwards for the caller.
		paint.setStrokeWidth(Math.max(1, Math.min(hexSize, intParams[1].getValue() * paintWidth / 25)));
		for (int x = 0; x < countX + 1; x++) {
			float offset = x * hexSize - hexSize / 2;
			for (float y = -halfHeightHex; y - halfHeightHex < height; y += heightHex * 3) {
				setHexPoints(points, offset, y, hexSize, halfHexSize, heightHex, halfHeightHex);
				CanvasUtil.drawPolygon(canvas, points, paint);
				
				// Only every other row is drawn as polygons. The vertical line down from each
				// bottom vertex forms the shared side wall between two cells of the offset row in
				// between, which completes the grid.
				canvas.drawLine(points[4].x, points[4].y, points[4].x, points[4].y + heightHex, paint);
			}
		}
		
		paint.setStrokeWidth(paintWidth);
	}

	/**
	 * Fills the six vertices clockwise, starting at the top of the left side: top of the left
	 * side, top vertex, top of the right side, bottom of the right side, bottom vertex, bottom of
	 * the left side. The cell spans hexSize across and runs from y minus half a side to y plus 1.5
	 * sides.
	 */
	private void setHexPoints(PointF[] points, float offset, float y, float hexSize, float halfHexSize, float heightHex, float halfHeightHex) {
		points[0].x = offset;
		points[0].y = y;
		
		points[1].x = offset + halfHexSize;
		points[1].y = y - halfHeightHex;
		
		points[2].x = offset + hexSize;
		points[2].y = y;
		
		points[3].x = offset + hexSize;
		points[3].y = y + heightHex;
		
		points[4].x = offset + halfHexSize;
		points[4].y = y + heightHex + halfHeightHex;
		
		points[5].x = offset;
		points[5].y = y + heightHex;
	}

	@Override
	public void randomizeAll(boolean random) {
		randomizeParamInRange(0, 2, 20);
		randomizeParamInRange(1, 10, 40);
		// The background is forced opaque so that any fill styles picked next stay visible, and
		// the palette is copied into the colour slots by index.
		layerToggles[0].value = false;
		
		int[] palette = ColorPalettes.pickRandomPalette(this.random, true);
		for (int i = 0; i < extraParams.length; i++) {
			if (extraParams[i] != null) {
				extraParams[i].setColor(palette[i]);
			}
		}
		
		randomizeSecondary(0);
	}
}
