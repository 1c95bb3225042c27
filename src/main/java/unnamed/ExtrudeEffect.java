/*
 * Draws the image as a grid of square blocks pushed outward from the center like an extruded
 * relief. applyToBitmap sets the shared pixelizer's size and takes its grid of cell colors. When
 * solid front faces are on, it also uses the pixelated image as the base. It then walks rings from
 * the border inward, calling drawCell, so cells nearer the center are painted last and cover outer
 * ones. drawCell moves each cell's front face by an amount that grows with the square of its grid
 * distance from the center, and fills the two side faces between the original and moved squares.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class ExtrudeEffect extends Effect{
    Paint paint = new Paint();
    PixelateEffect pixelizer;
    float[][] randomFactors;

    public ExtrudeEffect(Bitmap bitmap){
        super();
        type = EffectType.Extrude;

        // Default block size is a thirtieth of the shorter side, at least 5: a 600x900 bitmap
        // gives 20, and a null bitmap gives 40.
        int size = bitmap != null? Math.max(5, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 30) : 40;
        intParams[0] = new IntSetting("Size", "px", size, 1, 200);
        intParams[1] = new IntSetting("Depth", "%",25, 0, 100);

        layerToggles[0] = new BoolParam("Random Depth", false);
        layerToggles[1] = new BoolParam("Solid Front Faces", true);

        pixelizer = new PixelateEffect(bitmap);

        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * x and y are grid column and row. A value equal to the grid size, which the mirrored calls in
     * applyToBitmap produce, returns at once.
     */
    private void drawCell(Bitmap bitmap, Canvas canvas, int[][] grid, int size, int depth, int x, int y, int cx, int cy, int width, int height) {
        try {
            if ( x >= grid.length || y >= grid[0].length) return;

            int color = grid[x][y];

            Hsb hsb = ColorConverter.colorToHsl(color);

            float x1 = x*size, y1 = y*size, x2 = x1, y2 = y1;

            // The center cell gets no side faces and keeps its front face unmoved.
            if(!(x == cx && y == cy)) {
                try {
                    float factor;
                    if(this.layerToggles[0].value){
                        factor = randomFactors[x][y];
                    }else{
                        factor = hsb.getLightness();
                    }

                    // The shift is quadratic in distance from the center. With depth 25, factor
                    // 0.5, width 10, cx 5 and x 1, the front face moves 2*25*0.5*16/10 = 40 px
                    // left, away from the center.
                    x2 -= (2*depth)*factor*(cx - x)*(cx - x)*Math.signum(cx - x)/width;
                    y2 -= (2*depth)*factor*(cy - y)*(cy - y)*Math.signum(cy - y)/height;

                    int lightColor = ColorConverter.hslToArgb(new Hsb(hsb.getHue(), hsb.getSaturation(), hsb.getLightness() * 0.9f));
                    int darkColor = ColorConverter.hslToArgb(new Hsb(hsb.getHue(), hsb.getSaturation(), hsb.getLightness() * 0.7f));

                    PointF[] points = new PointF[4];

                    // The side face starts from the cell edge that faces the center: the right
                    // edge for cells left of it, the left edge otherwise. Rows work the same way
                    // with the bottom edge.
                    int m = x < cx ? size : 0;
                    points[0] = new PointF(x1+m, y1);
                    points[1] = new PointF(x1+m, y1 + size);
                    points[2] = new PointF(x2+m, y2 + size);
                    points[3] = new PointF(x2 + m, y2);

                    // Vertical sides use 90 percent of the cell's lightness and horizontal sides
                    // 70 percent, so the two faces read as differently lit.
                    paint.setColor(lightColor);
                    CanvasUtil.drawPolygon(canvas, points, paint);

                    m = y < cy ? size : 0;
                    points[0] = new PointF(x1, y1 + m);
                    points[1] = new PointF(x1 + size, y1 + m);
                    points[2] = new PointF(x2 + size, y2 + m);
                    points[3] = new PointF(x2, y2 + m);

                    paint.setColor(darkColor);
                    CanvasUtil.drawPolygon(canvas, points, paint);

                } catch (Exception r) {
                }
            }

            RectF rect = new RectF(x2, y2, x2 + size, y2 + size);
            // The front face is either a flat fill of the cell color or the matching square of the
            // original bitmap, scaled into the moved rectangle.
            if (this.layerToggles[1].value) {
                paint.setColor(color);
                canvas.drawRect(rect, paint);
            } else {
                canvas.drawBitmap(bitmap, new Rect((int) x1, (int) y1, (int) x1 + size, (int) y1 + size), rect, null);
            }

        } catch (Exception err) {
        }
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap){

        Bitmap b = null;
        try{

            if (bitmap == null) return null;
            int size = intParams[0].getValue();
            int depth = intParams[1].getValue();

            // Must run before both pixelizer calls so the base image and the grid share one cell
            // size.
            pixelizer.intParams[0].setValue(size);
            b = layerToggles[1].value ? pixelizer.applyToBitmap(bitmap) : BitmapUtils.copyBitmap(bitmap);
            // The grid and the pixelated base both use the size set just above.
            int[][] grid = pixelizer.toPixelGrid(bitmap);

            int width = grid.length;
            int height = grid[0].length;

            if (this.layerToggles[0].value) {
                // Random factor in 0.20..1.00 per cell, so a cell drawn twice keeps its depth.
                randomFactors = new float[width][height];
                for (int fx = 0; fx < width; fx++)
                    for (int fy = 0; fy < height; fy++)
                        randomFactors[fx][fy] = (20 + random.nextInt(100-20+1))/100f;
            }

            int max = Math.max(width, height);
            int dx = 0, dy = 0;

            // mx and my are half sizes rounded up, while cx and cy are rounded down: a width of 7
            // gives mx 4 and cx 3.
            int mx = width%2 == 0 ? width/2 : width/2 + 1;
            int my = height%2 == 0 ? height/2 : height/2 + 1;

            int cx = width/2;
            int cy = height/2;

            Canvas canvas = new Canvas(b);

            // Ring i draws column i and its mirror width - i over rows i..height-i, then row i and
            // its mirror over columns i..width-i. Inner rings come later and paint over outer
            // ones, and some cells are drawn more than once.
            for(int i = 0 ; i < max; i++){
                dx = i;
                if(dx <= mx) {// top bottom
                    dy = i;
                    while (dy <= height - i) {
                        drawCell(bitmap, canvas, grid, size, depth, dx, dy, cx, cy, width, height);


                        if(width - dx > dx)
                            drawCell(bitmap, canvas, grid, size, depth, width - dx, dy, cx, cy, width, height);


                        dy++;
                    }
                }

                dy = i;
                if(dy <= my) {// left right
                    dx = i;
                    while (dx <= width - i) {
                        drawCell(bitmap, canvas, grid, size, depth, dx, dy, cx, cy, width, height);

                        if(height - dy > dy)
                            drawCell(bitmap,canvas, grid, size, depth, dx, height - dy, cx, cy, width, height);

                        dx++;
                    }
                }
            }


        } catch (Exception err){
            b = null;
        }

        return b;
    }

    @Override
    public void randomizeAll(boolean singleRandomizerButton){
        // Only size (10..80) and depth (10..50) are randomized; the toggles keep their values.
        randomizeParamInRange(0, 10, 80);
        randomizeParamInRange(1, 10, 50);
    }
}
