/*
 * Holds a sticker or image layer that is drawn over a base bitmap with opacity, rotation and
 * horizontal and vertical flips. The current size lives in size2, which scaleBy and setWidth edit.
 * It is compared with originalSize, set by resizeToBitmap, so resizeToBitmap must run before
 * scaleBy. scaleBy snaps near-original aspect ratios back to the original ratio. It also toggles a
 * flip when a side shrinks below flipThreshold, re-arming only once that side grows back.
 * drawOnCanvas places the bitmap either around center at size2 (preview mode, which applyToBitmap
 * uses) or inside bounds, which updateBounds computes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class StickerLayer extends Effect {

    public boolean enabled = false;
    /**
     * The armed flags make an auto-flip fire once per dip below the threshold, not on every scale
     * step while the side stays small.
     */
    private boolean widthFlipArmed = true;
    private boolean heightFlipArmed = true;
    private Bitmap stickerBitmap = null;
    public PointF originalSize = null;
    public PointF size2 = null; // modifiable
    public RectF bounds = null;
    /**
     * The default of 40 px applies until onRangeChanged recomputes it.
     */
    private int flipThreshold = 4 * 10;
    public boolean hidden = false;
    private Bitmap backupBitmap = null;
    private Paint paint = new Paint();
    protected PointF center = new PointF(0, 0);
    public int layerOrder = -1;

    public StickerLayer(EffectType type) {
        super();
        this.type = type;
        if (type == EffectType.Sticker) {
            this.intParams[0] = new FullOpacitySetting();
        } else {
            this.intParams[0] = new OpacitySetting();
        }
        this.intParams[1] = new AngleParam();
        this.intParams[2] = new IntSetting("Width", "px", 200, 1, AppFlags.getMaxSize(), true);
        this.intParams[3] = new IntSetting("Height", "px", 200, 1, AppFlags.getMaxSize(), true);
        this.layerToggles[0] = new BoolParam("Flip Horizontal", false);
        this.layerToggles[1] = new BoolParam("Flip Vertical", false);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        String helpText = "Search the Internet for more pictures "
                + "(preferably in PNG format with transparent background). "
                + "Save the pictures to the Download folder of your device. "
                + "Go to the File menu and choose Insert. "
                + "Navigate to the Download folder and open a picture. "
                + "You can scale and rotate your picture and move it into position. "
                + "Navigate through the effect menus and apply any effect to your picture.";
        this.text = helpText;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap result = null;
        try {
            result = BitmapUtils.copyBitmap(bitmap);
            Canvas canvas = new Canvas(result);
            // Preview mode takes the position from center and size2 rather than from bounds.
            this.drawOnCanvas(canvas, true /* previewMode */);
        } catch (Exception ex) {
            result = null;
        }
        return result;
    }

    public void recycleBitmaps() {
        backupBitmap = BitmapUtils.recycleBitmap(backupBitmap);
        stickerBitmap = BitmapUtils.recycleBitmap(stickerBitmap);
    }

    public void drawOnCanvas(Canvas canvas, boolean previewMode) {
        try {
            if (stickerBitmap == null) {
                return;
            }
            int opacityPercent = intParams[0].getValue();
            // Percent to alpha by integer math; for example, 50% gives 127.
            if (opacityPercent == 100) {
                paint.setAlpha(255);
            } else {
                paint.setAlpha(255 * opacityPercent / 100);
            }
            Rect srcRect = new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight());
            Rect destRect;
            if (previewMode) {
                destRect = new Rect(
                    (int)(this.center.x - this.size2.x / 2),
                    (int)(this.center.y - this.size2.y / 2),
                    (int)(this.center.x + this.size2.x / 2),
                    (int)(this.center.y + this.size2.y / 2));
            } else {
                destRect = new Rect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
            }
            int rotation = getRotation();
            canvas.save();
            // Mirrors the canvas around the origin, then mirrors destRect to negative coordinates
            // so it lands in the same place. For example, left 10 and width 50 become -60..-10,
            // which x scale -1 maps back to 10..60.
            if (isFlippedHorizontal() || isFlippedVertical()) {
                canvas.scale(isFlippedHorizontal() ? -1 : 1, isFlippedVertical() ? -1 : 1);
                Rect origDestRect = new Rect(destRect);
                if (isFlippedHorizontal()) {
                    destRect.left = -origDestRect.left - origDestRect.width();
                    destRect.right = -origDestRect.left;
                    // Each mirror reverses the sense of rotation, so the angle is negated once per
                    // flipped axis; flipping both axes negates it twice.
                    rotation = -rotation;
                }
                if (isFlippedVertical()) {
                    destRect.top = -origDestRect.top - origDestRect.height();
                    destRect.bottom = -origDestRect.top;
                    rotation = -rotation;
                }
            }
            // 0 and 360 both mean no rotation, so the rotate call is skipped.
            if (rotation != 0 && rotation != 360) {
                canvas.rotate(rotation, destRect.centerX(), destRect.centerY());
            }
            canvas.drawBitmap(stickerBitmap, srcRect, destRect, paint);
            // Restoring undoes the scale and rotation so later drawing on the same canvas is
            // unaffected. Any exception is swallowed, and nothing is drawn.
            canvas.restore();
        } catch (Exception ex) { }
    }

    protected boolean isFlippedHorizontal() {
        return layerToggles[0].value;
    }

    protected boolean isFlippedVertical() {
        return layerToggles[1].value;
    }

    public int getRotation() {
        return intParams[1].getValue();
    }

    public Bitmap getStickerBitmap() {
        return this.stickerBitmap;
    }

    public Bitmap getBackupBitmap() {
        return this.backupBitmap;
    }

    public int getWidth() {
        return (int)this.size2.x;
    }
    
    @Override
    public void onRangeChanged(int newMin, int newMax) {
        // The midpoint of the new range is taken as the canvas width, and the threshold is 4% of
        // it with a minimum of 1. For example, a range of 1..2000 gives 1000 and a threshold of
        // 40.
        int canvasWidth = (newMin + newMax) / 2;
        flipThreshold = Math.max(1, canvasWidth * 40 / 1000);
    }

    public void setRotation(int angle) {
        intParams[1].setValue(angle);
    }

    /**
     * Resizes this sticker to fit into a percentage of the given bitmap's size.
     */
    public void resizeToBitmap(Bitmap bigBitmap) {
        if (bigBitmap == null || stickerBitmap == null) {
            return;
        }
        // Stickers fit into 50% of the base bitmap and other layers into 80%. For example, a
        // 1000x800 base gives a 500x400 box for a sticker.
        int marginPercent = type == EffectType.Sticker ? 50 : 80;
        Rect resizedRect = BitmapUtils.fitRect(stickerBitmap, 0, 0,
            bigBitmap.getWidth() * marginPercent / 100, bigBitmap.getHeight() * marginPercent / 100, false);
        this.size2 = new PointF(resizedRect.width(), resizedRect.height());
        // A separate PointF, so later edits to size2 do not change the reference aspect ratio.
        this.originalSize = new PointF(this.size2.x, this.size2.y);
    }

    public void setStickerBitmap(Bitmap bitmap) {
        this.stickerBitmap = bitmap;
    }

    public void updateBounds(float width, float height, float zoomLevel) {
        float width2 = size2.x * zoomLevel;
        float height2 = size2.y * zoomLevel;
        // The width and height arguments act as the center point: the rect spans size2 × zoomLevel
        // around (width, height).
        bounds = new RectF(
            width - width2 / 2, height - height2 / 2,
            width + width2 / 2, height + height2 / 2);
    }

    public void setBackupBitmap(Bitmap bitmap) {
        this.backupBitmap = bitmap;
    }

    public void setCenter(PointF p) {
        this.center = p;
    }

    public void scaleBy(double sx, double sy) {
        size2 = new PointF((float)Math.max(1, size2.x * sx), (float)Math.max(1, size2.y * sy));  // avoid zero size
        
        // Update height to match aspect ratio of original if it's within 0.1.
        float ratio1 = (size2.x / size2.y);
        float ratio2 = (originalSize.x / originalSize.y);
        // For example, with an original of 200x100 (ratio 2), a size of 210x100 has ratio 2.1,
        // which is within 0.1, so the height is reset to 105.
        if (ratio1 >= ratio2 - 0.1f && ratio1 <= ratio2 + 0.1f) {
            size2.y = Math.max(1, size2.x * originalSize.y / originalSize.x);
        }

        // Check for flipping threshold and automatically flip the image.
        if (widthFlipArmed && size2.x < flipThreshold) {
            layerToggles[0].value = !layerToggles[0].value;
            widthFlipArmed = false;
        } else if (size2.x >= flipThreshold) {
            widthFlipArmed = true;
        }
        if (heightFlipArmed && size2.y < flipThreshold) {
            layerToggles[1].value = !layerToggles[1].value;
            heightFlipArmed = false;
        } else if (size2.y >= flipThreshold) {
            heightFlipArmed = true;
        }
    }

    public void setWidth(int width) {
        float oldWidth = size2.x;
        int newWidth = Math.max(width, 1);  // at least one pixel
        size2.x = newWidth;
        // The height keeps the aspect ratio and is scaled by the requested width over the old
        // width; for example, 200x100 set to 300 becomes 300x150.
        size2.y = Math.max(1, width * size2.y / oldWidth);
    }
}
