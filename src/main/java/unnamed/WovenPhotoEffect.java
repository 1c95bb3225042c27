/*
 * Redraws the photo as strips woven together. The area is divided into cells, and each cell holds
 * a strip segment that takes Size percent of it. The gaps between strips are filled with the
 * background color, and strip pieces are copied back from the source in two checkerboard passes,
 * vertical pieces first and then horizontal ones. Blurred shadow tiles from createTile are drawn
 * under each piece. All drawing goes onto a copy of the input, so a failure returns whatever was
 * drawn so far.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class WovenPhotoEffect extends Effect {
    public WovenPhotoEffect() {
        this.type = EffectType.WovenPhoto;
        this.intParams[0] = new IntSetting("Horizontal", 5, 2, 100);
        this.intParams[1] = new IntSetting("Vertical", 5, 2, 100);
        this.intParams[2] = new IntSetting("Size", "%", 66, 5, 100);
        this.params[0] = new BackgroundColorParam(Color.BLACK);
    }

    // Blurred shadow around a strip, with the borders along the strip direction cleared
    private Bitmap createTile(int w, int h, int borderSize, boolean isHorizontal){
        // The black rectangle is 3 pixels larger than the strip on every side, so the blurred halo
        // reaches past its edges. The blur radius grows with the strip: 80 plus 80 gives 25, and
        // it is capped at 100.
        Bitmap bmp = BitmapUtils.createBlankBitmap(w + borderSize * 2, h + borderSize * 2);
        DrawUtils.fillRect(new Canvas(bmp), borderSize - 3, borderSize - 3, w + 6, h + 6, Color.BLACK);

        Bitmap blurBmp = new GaussianBlurFilter(true, Math.min(100, (w + h) / 8 + 5)).applyToBitmap(bmp);
        bmp.recycle();

        // Horizontal tiles keep shadow only left and right of the strip; vertical tiles keep it
        // only above and below.
        if(isHorizontal) {
            BitmapUtils.clearRegion(blurBmp, 0, 0, blurBmp.getWidth(), borderSize);
            BitmapUtils.clearRegion(blurBmp, 0, blurBmp.getHeight() - borderSize, blurBmp.getWidth(), borderSize);
        } else {
            BitmapUtils.clearRegion(blurBmp, 0, 0, borderSize, blurBmp.getHeight());
            BitmapUtils.clearRegion(blurBmp, blurBmp.getWidth() - borderSize, 0, borderSize, blurBmp.getHeight());
        }

        return blurBmp;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap destBitmap = BitmapUtils.copyBitmap(bitmap);

        try {
            int color = params[0].getColor();
            int svertices = intParams[0].getValue() * 2;
            int shvertices = intParams[1].getValue() * 2;
            // For 600 px width, 5 columns and Size 66: sboxw is 121, boxw is 79 and separatorw is
            // 42. Vertically, boxh is the cell height and sboxh the strip height.
            int sboxw = w / intParams[0].getValue() + 1;
            int boxw = (int)Math.max(1, (intParams[2].getValue() * sboxw / 100));
            int separatorw = sboxw - boxw;
            int boxh = h / intParams[1].getValue() + 1;
            int sboxh = (int)Math.max(1, (intParams[2].getValue() * boxh / 100));
            int separatorh = boxh - sboxh;

            // The shadow margin is half the larger strip dimension, held between 20 and 50, so 79
            // gives 39.
            int borderSize = Math.max(20, Math.min(50, Math.max(boxw, sboxh) / 2));

            Bitmap horizontalBorderTile = createTile(boxw, sboxh, borderSize, true);
            Bitmap verticalBorderTile = createTile(boxw, sboxh, borderSize, false);
            Bitmap horizontalSepTile = createTile(boxw, separatorh, borderSize, true);

            Canvas canvas = new Canvas(destBitmap);

            // Odd index pairs mark the gap right of and below each strip. The last column and row
            // stretch to the image edge.
            for(int i = 0; i < svertices; ++i) {
                for(int j = 0; j <= shvertices; ++j) {
                    if(i % 2 == 1 && j % 2 == 1) {
                        int centerX = (i - 1) * sboxw / 2 + boxw;
                        int centerY = (j - 1) * boxh / 2 + sboxh;
                        int sepw = i == svertices - 1 ? w - centerX : separatorw;
                        int seph = j == shvertices - 1 ? h - centerY : separatorh;

                        DrawUtils.fillRect(canvas, centerX, centerY, sepw, seph, color);
                    }
                }
            }

            for(int i = 0; i <= svertices; ++i) {
                for(int j = 0; j <= shvertices; ++j) {
                    if(i % 2 == 0 && j % 2 == 0) {
                        // Even indices are cell corners, i/2 cells in. These checkerboard cells
                        // get a boxw-wide vertical piece that spans the gap above, the strip row
                        // and the gap below; the first row has no gap above, and the last row is
                        // clipped at the bottom edge.
                        if(i % 4 == 0 && j % 4 == 2 || i % 4 == 2 && j % 4 == 0) {
                            int centerX = i * sboxw / 2;
                            int centerY = j * boxh / 2;

                            if(j > 0) {
                                canvas.drawBitmap(horizontalSepTile, centerX - borderSize, centerY - separatorh - borderSize, null);
                            }

                            canvas.drawBitmap(horizontalBorderTile, centerX - borderSize, centerY - borderSize, null);
                            canvas.drawBitmap(horizontalSepTile, centerX - borderSize, centerY + sboxh - borderSize, null);

                            if(j > 0) {
                                canvas.drawBitmap(bitmap, createRect(centerX, centerY - separatorh, boxw, separatorh), createRect(centerX, centerY - separatorh, boxw, separatorh), null);
                            }

                            canvas.drawBitmap(bitmap, createRect(centerX, centerY, boxw, sboxh), createRect(centerX, centerY, boxw, sboxh), null);

                            int rightLineW = w - centerX;
                            int bottomLineH = h - centerY - sboxh;

                            if(boxw > 0 && bottomLineH > 0) {
                                int lineW = Math.min(rightLineW, boxw);
                                int lineH = Math.min(bottomLineH, separatorh);

                                canvas.drawBitmap(bitmap, createRect(centerX, centerY + sboxh, lineW, lineH), createRect(centerX, centerY + sboxh, lineW, lineH), null);
                            }
                        }
                    }
                }
            }

            for(int i = 0; i <= svertices; ++i) {
                for(int j = 0; j <= shvertices; ++j) {
                    if(i % 2 == 0) {
                        // The complementary cells get horizontal pieces, widened into the side
                        // gaps by linePadding: 42-pixel gaps with borderSize 39 give 21 pixels on
                        // each side.
                        if(i % 4 == 0 && j % 4 == 0 || i % 4 == 2 && j % 4 == 2) {
                            // A failure here skips only this cell and the loop goes on.
                            try {
                                int centerX = i * sboxw / 2;
                                int centerY = j * boxh / 2;

                                canvas.drawBitmap(verticalBorderTile, centerX - borderSize, centerY - borderSize, null);

                                int linePadding = Math.min(borderSize, separatorw / 2);

                                canvas.drawBitmap(bitmap, createRect(centerX - linePadding, centerY, linePadding * 2 + boxw, sboxh), createRect(centerX - linePadding, centerY, linePadding * 2 + boxw, sboxh), null);
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
            }

            horizontalBorderTile.recycle();
            verticalBorderTile.recycle();
            horizontalSepTile.recycle();

            copyAlphaMask(bitmap, destBitmap);
        } catch(Exception ignored) {

        }

        return destBitmap;
    }

    @Override
    public void randomizeAll(boolean picFromWeb){
        super.randomizeAll(picFromWeb);
        // Columns are drawn from 5..25 and rows are set equal. Size is 50..89 minus the column
        // count, so 10 columns give 40..79 and denser grids get thinner strips.
        randomizeParamInRange(0, 5, 25);
        intParams[1].setValue(intParams[0].getValue());
        intParams[2].setValue(random.nextInt(40) + 50 - intParams[0].getValue());
        // The background is a random color when randomChance(33) holds; otherwise it is white or
        // black with even odds.
        params[0].setColor(randomChance(33) ? ColorUtils.randomColor(random) : random.nextBoolean() ? Color.WHITE : Color.BLACK);
    }
}
