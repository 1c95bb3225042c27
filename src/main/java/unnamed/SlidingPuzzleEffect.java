/*
 * Cuts the image into a count-by-count grid of square tiles and draws them onto a new
 * background-filled bitmap, optionally bevelled and optionally with thin gaps. It then fakes a
 * shuffled sliding puzzle. The hole starts in the bottom-right slot, and each step redraws a
 * random neighbouring tile into the hole, swaps the two in the tiles array and moves the hole. At
 * the end the hole is painted with the background color.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class SlidingPuzzleEffect extends Effect {
    /**
     * Created once and reused for every tile; its first int setting is overwritten on each render
     * to suit the tile size.
     */
    BevelEdgesEffect tileEffect;

    public SlidingPuzzleEffect(Bitmap originalBitmap) {
        this.type = EffectType.SlidingPuzzle;
        this.intParams[0] = new IntSetting("Count", "", 4, 2, 100);
        this.intParams[1] = new IntSetting("Slides", "", 10, 1, 1000);
        this.layerToggles[0] = new BoolParam("Flat", false);
        this.layerToggles[1] = new BoolParam("Space between tiles", true);
        this.params[0] = new BackgroundColorParam(Color.rgb(32, 32, 32));

        tileEffect = new BevelEdgesEffect(originalBitmap);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap destBitmap = null;
        try {
            int w = bitmap.getWidth(), h = bitmap.getHeight();

            int count = intParams[0].getValue();
            // The smaller side decides the tile size, so 400x300 with count 4 gives 75. The size
            // is 0 when count exceeds a side, and then the image is only copied.
            int tileSize = Math.min(w / count, h / count);

            if (tileSize == 0) {
                destBitmap = BitmapUtils.copyBitmap(bitmap);
            } else {
                int xOffset = 0, yOffset = 0;
                // Leftover pixels are split evenly to centre the grid: 400x300 with 75-pixel tiles
                // gives xOffset 50 and yOffset 0.
                if ((w % tileSize) > 0 || (h % tileSize) > 0) {
                    yOffset = (h - count * tileSize) / 2;
                    xOffset = (w - count * tileSize) / 2;
                }

                int tileDistance = tileSize;
                if (layerToggles[1].value) {
                    // The gap is 1/40 of a tile and at least 1 pixel, so 75-pixel tiles give a
                    // 303-pixel square result.
                    int separatorSize = Math.max(1, tileSize / 40);

                    destBitmap = BitmapUtils.createFilledBitmap(count * tileSize + (count - 1) * separatorSize, count * tileSize + (count - 1) * separatorSize, params[0].getColor(), false);
                    tileDistance = tileSize + separatorSize;
                } else {
                    destBitmap = BitmapUtils.createFilledBitmap(count * tileSize, count * tileSize, params[0].getColor(), false);
                }

                final Canvas canvas = new Canvas(destBitmap);
                final Paint paint = PaintFactory.createPaint(params[0].getColor(), false);

                // The bevel width follows the tile size, for example 3 for 75-pixel tiles, and is
                // never below 2.
                tileEffect.intParams[0].setValue(Math.max(2, tileSize / 25));

                Bitmap[][] tiles = new Bitmap[count][count];

                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < count; j++) {
                        // i indexes columns and j indexes rows, both for the crop and for the draw
                        // position.
                        Bitmap tile = BitmapUtils.cropRegion(bitmap, i * tileSize + xOffset, j * tileSize + yOffset, tileSize, tileSize);

                        if (layerToggles[0].value) {
                            tiles[i][j] = tile;
                        } else {
                            tiles[i][j] = tileEffect.applyToBitmap(tile);
                            BitmapUtils.recycleBitmap(tile);
                        }

                        canvas.drawBitmap(tiles[i][j], i * tileDistance, j * tileDistance, null);
                    }
                }

                // A previous slot of -1 means no move is excluded on the first step.
                int newX, newY, prevX = -1, prevY = -1, dir, x = count - 1, y = count - 1;

                // Shuffle by sliding a random neighbouring tile into the empty slot
                for (int step = 0; step < intParams[1].getValue(); ++step) {
                    newX = -1;
                    newY = -1;

                    // Retries until the pick lies inside the grid and does not undo the last move.
                    // Every slot has at least two neighbours when count is 2 or more, so a choice
                    // always remains.
                    while ((newX == x && newY == y) || (newX == prevX && newY == prevY)
                            || newX < 0 || newX >= count || newY < 0 || newY >= count) {
                        dir = random.nextInt(4);

                        if (dir == 0) {
                            newX = x;
                            newY = y - 1;
                        } else if (dir == 1) {
                            newX = x;
                            newY = y + 1;
                        } else if (dir == 2) {
                            newX = x - 1;
                            newY = y;
                        } else if (dir == 3) {
                            newX = x + 1;
                            newY = y;
                        } else {
                            newX = x;
                            newY = y;
                        }
                    }

                    // Only the hole is redrawn. The neighbour's old slot becomes the new hole and
                    // is covered by a later move or by the final rectangle.
                    canvas.drawBitmap(tiles[newX][newY], x * tileDistance, y * tileDistance, null);

                    Bitmap tempBmp = tiles[newX][newY];
                    tiles[newX][newY] = tiles[x][y];
                    tiles[x][y] = tempBmp;

                    prevX = x;
                    prevY = y;
                    x = newX;
                    y = newY;
                }

                // Tiles are only drawing sources, so all of them are freed once the shuffle is
                // done.
                for (int k = 0; k < count; k++) {
                    for (int l = 0; l < count; l++) {
                        BitmapUtils.recycleBitmap(tiles[l][k]);
                    }
                }

                // Drawn last so that no tile covers the final hole.
                canvas.drawRect(x * tileDistance, y * tileDistance, x * tileDistance + tileSize, y * tileDistance + tileSize, paint);
            }
        } catch (Exception e) {
            destBitmap = null;
        }

        return destBitmap;
    }

    @Override
    public void randomizeAll(boolean picFromWeb){
        randomizeParamInRange(0, 2, 20);
        intParams[1].setValue(intParams[0].getValue() * intParams[0].getValue());
        layerToggles[0].value = random.nextBoolean();
        layerToggles[1].value = random.nextBoolean();
        params[0].setColor(Color.rgb(32, 32, 32));
    }
}
