/*
 * Cuts the input into a grid of square cells, turns each cell into a polaroid and lays the photos
 * out on a larger canvas with a margin and spacing, optionally with small random rotations. When
 * the removal toggle is on, some cells are picked as holes. Their photos are left out of the grid
 * pass and drawn last at random places and steeper angles, and some of them are skipped.
 * computeLayout fills the shared size fields that drawPhoto and applyToBitmap read, and it is
 * rerun when the input is downscaled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class ScatterPolaroidEffect extends Effect {
  private int extraRows;
  private int spacing;
  private int columns;
  private int rows;
  private int borderWidth;
  private int cellSize;
  private int totalHeight;
  private int totalWidth;
  private int margin;
  private int photoHeight;
  private int photoWidth;
  private int extraColumns;
  private PolaroidEffect polaroid = new PolaroidEffect();
  private DropShadowEffect frame = new DropShadowEffect();

  public ScatterPolaroidEffect(Bitmap input) {
    type = EffectType.BigPicture;
    intParams[0] = new IntSetting("Count", "", 6, 1, 20);
    intParams[1] = new IntSetting("Border width", "", 6, 1, 12);
    layerToggles[0] = new BoolParam("Shadow", true);
    layerToggles[1] = new TransparentSetting(false);
    layerToggles[2] = new BoolParam("Rotate", true);
    layerToggles[3] = new BoolParam("Remove randomly some photos", false);
    // The background defaults to the input's top-left pixel, or mid grey without an input.
    params[0] = new BackgroundColorParam(input == null ? Color.rgb(128, 128, 128)
        : input.getPixel(0, 0));
    frame.intParams[2].setValue(50);
    frame.intParams[3].setValue(20);
    frame.layerToggles[1].value = true;
  }

  /**
   * Count sets the number of columns through cellSize = w / count. For 1200x900 with count 6 and
   * border width 6: cellSize is 200, borderWidth 10, photos 220x240, 6 columns and 4 rows,
   * extraColumns 0, extraRows 100, margin 51 and canvas 1472x1092. A count larger than w makes
   * cellSize 0, so w / cellSize throws and applyToBitmap returns null.
   */
  private void computeLayout(int w, int h) {
    cellSize = w / intParams[0].getValue();
    borderWidth = Math.max(1, (cellSize + cellSize) / 40);
    int bottomBorder = (intParams[1].getValue() + 1) / 2;
    photoWidth = cellSize + borderWidth * 2;
    photoHeight = cellSize + borderWidth + bottomBorder * borderWidth;
    columns = w / cellSize;
    rows = h / cellSize;
    extraColumns = w % cellSize;
    extraRows = h % cellSize;
    // Margin around the grid and spacing between neighbouring photos.
    spacing = borderWidth;
    margin = cellSize / 4 + 1;
    totalWidth = columns * photoWidth + (columns - 1) * spacing + margin * 2;
    totalHeight = rows * photoHeight + (rows - 1) * spacing + margin * 2;
  }

  private void drawPhoto(Bitmap input, Canvas canvas, Paint paint, int i, int j, int[] cellXs,
      int[] cellYs, int[] cellWidths, int[] cellHeights, boolean randomlyRotate,
      boolean randomlyMove) {
    try {
      // Crop the cell from the input, turn it into a polaroid photo and draw it
      // onto the canvas.
      Bitmap subinput = BitmapUtils.cropRegion(input, cellXs[i], cellYs[j], cellWidths[i], cellHeights[j]);
      Bitmap cellPhoto = polaroid.applyToBitmap(subinput);
      subinput.recycle();
      // Cell (i, j) sits at the margin plus i photo widths and spacings across, and j photo
      // heights and spacings down.
      int photoX = margin + i * (photoWidth + spacing);
      int photoY = margin + j * (photoHeight + spacing);

      if (randomlyMove) {
        // Skip about a third of these photos; place the rest at random.
        if (randomChance(33)) {
          return;
        }

        // The random offset spans columns-1 and rows-1 grid steps. With a single column or row the
        // bound is 0, nextInt throws and the catch skips this photo.
        photoX = margin + random.nextInt((columns - 1) * (photoWidth + spacing));
        photoY = margin + random.nextInt((rows - 1) * (photoHeight + spacing));
      }

      if (randomlyRotate) {
        canvas.save();
        // The angle is -10..10 degrees, tripled to -30..30 for moved photos, and turns about the
        // photo's own centre.
        int rotationAngle = random.nextInt(21) - 10;

        canvas.rotate(randomlyMove ? rotationAngle * 3 : rotationAngle, photoX + photoWidth / 2,
            photoY + photoHeight / 2);
      }

      canvas.drawBitmap(cellPhoto, photoX, photoY, paint);

      if (randomlyRotate) {
        canvas.restore();
      }

      cellPhoto.recycle();
    } catch (Exception e) {
      // Skip this photo.
    }
  }

  @Override
  public Bitmap applyToBitmap(Bitmap input) {
    Bitmap output = null;

    try {
      int w = input.getWidth();
      int h = input.getHeight();
      polaroid.intParams[0].setValue(intParams[1].getValue());
      boolean drawShadow = layerToggles[0].value;
      boolean preserveAlpha = layerToggles[1].value;
      boolean randomlyRotate = layerToggles[2].value;
      boolean hasHoles = layerToggles[3].value;
      computeLayout(w, h);
      Bitmap subInput = input;
      int limit = AppFlags.getMaxSize();
      // Stays null unless the input was downscaled, in which case it marks subInput as a copy that
      // this method must recycle.
      Boolean appliedDownscaling = null;

      if (totalWidth > limit || totalHeight > limit) {
        subInput = BitmapUtils.scaleToMaxSize(input);
        computeLayout(subInput.getWidth(), subInput.getHeight());
        appliedDownscaling = true;
      }

      output = BitmapUtils.createFilledBitmap(totalWidth, totalHeight, params[0].getColor(),
          drawShadow || preserveAlpha);
      // Prepare coordinates for polaroid layout.
      int[] cellXs = new int[columns];
      int[] cellYs = new int[rows];
      int[] cellWidths = new int[columns];
      int[] cellHeights = new int[rows];

      // A cell gets cellSize+1 while its index is below the remainder, and each offset is the
      // previous offset plus this cell's size. In the example, columns are 200 wide at x 0, 200,
      // 400 and so on, and rows are 201 tall at y 0, 201, 402 and 603.
      for (int i = 0; i < columns; i++) {
        cellWidths[i] = (i < extraColumns) ? cellSize + 1 : cellSize;
        cellXs[i] = (i == 0) ? 0 : cellXs[i - 1] + cellWidths[i];
      }

      for (int j = 0; j < rows; j++) {
        cellHeights[j] = (j < extraRows) ? cellSize + 1 : cellSize;
        cellYs[j] = (j == 0) ? 0 : cellYs[j - 1] + cellHeights[j];
      }

      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();

      // Antialiasing and filtering are only needed when photos are drawn rotated.
      if (randomlyRotate) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
      }

      // Cells whose photos are drawn at a random place instead of in the grid.
      Point[] holes = new Point[100];
      int holeCount = 0;

      if (hasHoles) {
        // Pick random cells, leaving out the first column and the first row.
        for (int i = 0; i < columns; i++) {
          for (int j = 0; j < rows; j++) {
            if (holeCount == holes.length) {
              continue; // buffer limit reached
            }

            // Candidates need both i and j above 0, and at most holes.length, which is 100, are
            // kept.
            boolean hole = i > 0 && j > 0 && randomChance(10);

            if (hole) {
              holes[holeCount] = new Point(i, j);
              holeCount++;
            }
          }
        }
      }

      if (hasHoles && holeCount == 0) {
        // No cell was picked: pick one at random.
        holeCount = 1;
        // This fallback may pick any cell, including ones in the first row or column.
        holes[0] = new Point(random.nextInt(columns), random.nextInt(rows));
      }

      // Leave out the picked cells' photos.
      for (int i = 0; i < columns; i++) {
        for (int j = 0; j < rows; j++) {
          boolean inHole = false;

          // A linear scan of the picked holes decides whether cell (i, j) is left out of the grid
          // pass.
          for (int k = 0; k < holeCount; k++) {
            if (i == holes[k].x && j == holes[k].y) {
              inHole = true;
              break;
            }
          }

          if (!inHole) {
            drawPhoto(subInput, canvas, paint, i, j, cellXs, cellYs, cellWidths, cellHeights,
                randomlyRotate, false);
          }
        }
      }

      // Draw the picked cells' photos on top of all others, at random places.
      for (int k = 0; k < holeCount; k++) {
        drawPhoto(subInput, canvas, paint, holes[k].x, holes[k].y, cellXs, cellYs, cellWidths,
            cellHeights, randomlyRotate, true);
      }

      // The shadow sets the frame's first two parameters to the full borderWidth, passes it the
      // background colour and replaces output with the frame's result.
      if (drawShadow) {
        frame.intParams[0].setValue(borderWidth);
        frame.intParams[1].setValue(borderWidth);
        frame.layerToggles[0].value = preserveAlpha;
        frame.params[0].setColor(params[0].getColor());
        Bitmap bitmap = frame.applyToBitmap(output);
        output.recycle();
        output = bitmap;
      }

      if (appliedDownscaling != null) {
        BitmapUtils.recycleBitmap(subInput);
      }
    } catch (Exception e) {
      output = null;
    }

    return output;
  }

  @Override
  public void randomizeAll(boolean copySrc) {
    super.randomizeAll(copySrc);
    // Randomizing always turns rotation on and picks a grey background from 64 to 255.
    layerToggles[2].value = true;
    int result = 64 + random.nextInt(192);
    params[0].setColor(Color.rgb(result, result, result));
  }
}
