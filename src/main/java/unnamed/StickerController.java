/*
 * Draws a frame and two corner circles around the selected sticker and turns touch events into
 * changes of its matrix. The corners come from mapping the sticker's content rect through its
 * matrix, so the frame, hit tests and gestures follow any rotation or scale. ACTION_DOWN chooses
 * between turning and dragging; each ACTION_MOVE applies only the change since the previous event,
 * and lastX, lastY are updated on every event.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * Frames the selected sticker of a StickerView and moves it with the finger. A drag inside the
 * sticker moves it; a drag on the handle (bottom-right corner) turns and scales it about its
 * centre. The control (top-left corner) only reports hits; the view's listener acts on them.
 */
public class StickerController
{
    /**
     * When false nothing is drawn and no hit, drag or turn starts.
     */
    public boolean enabled;
    private final Context context;
    private final Paint paint;
    /**
     * Radius of the drawn corner circles, 12 dp in pixels.
     */
    private final float radius;
    private Sticker selected;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; dragging and turning are never both true.
     */
    private boolean dragging;
    private boolean turning;
    /**
     * Position of the previous event in view coordinates.
     */
    private float lastX;
    private float lastY;
    
    public StickerController(Context context)
    {
        this.context = context;
        paint = DrawUtils.createStrokePaint(context);
        radius = DrawUtils.dpToPx(context, 12);
    }
    
    public Context getContext()
    {
        return context;
    }
    
    public Sticker getSelectedSticker()
    {
        return selected;
    }
    
    public void setSelectedSticker(Sticker s)
    {
        // A drag already under way is not reset, so the next move acts on the new sticker.
        selected = s;
    }
    
    // Corners of the selected sticker in view space: top-left, top-right, bottom-right, bottom-left.
    // The content rect is (0, 0, offsetY, offsetX), as in Sticker.containsPoint.
    private float[] corners()
    {
        // Order matters: hitsHandle reads index 2 (bottom-right) and hitsControl index 0
        // (top-left).
        float[] p = { 0, 0, selected.offsetY, 0, selected.offsetY, selected.offsetX, 0, selected.offsetX };
        // mapPoints overwrites p with view coordinates.
        selected.getMatrix().mapPoints(p);
        return p;
    }
    
    private boolean hitsCorner(int x, int y, int corner)
    {
        // No selection or a disabled controller never hits.
        if (!enabled || selected == null)
            return false;
        
        float[] p = corners();
        // Twice the drawn radius, so the corner is easy to hit with a finger.
        return Math.hypot(x - p[corner * 2], y - p[corner * 2 + 1]) <= radius * 2;
    }
    
    public boolean hitsHandle(int x, int y)
    {
        return hitsCorner(x, y, 2);
    }
    
    public boolean hitsControl(int x, int y)
    {
        return hitsCorner(x, y, 0);
    }
    
    public void draw(Canvas c)
    {
        if (!enabled || selected == null)
            return;
        
        float[] p = corners();
        Path frame = new Path();
        frame.moveTo(p[0], p[1]);
        for (int i = 2; i < p.length; i += 2)
            frame.lineTo(p[i], p[i + 1]);
        frame.close();
        c.drawPath(frame, paint);
        // Circles mark p[0..1] and p[4..5], the two corners that hitsControl and hitsHandle test.
        c.drawCircle(p[0], p[1], radius, paint);
        c.drawCircle(p[4], p[5], radius, paint);
    }
    
    /**
     * Always takes the gesture, so the view keeps getting its events.
     */
    public boolean onTouchEvent(MotionEvent e)
    {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested first, so a touch on it turns the sticker even when it also
                // lies inside.
                turning = hitsHandle((int) x, (int) y);
                // A touch on the control starts neither gesture; containsPoint gets the exact
                // float position while the corner tests get truncated ints.
                dragging = !turning && enabled && selected != null && !hitsControl((int) x, (int) y)
                        && selected.containsPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (turning)
                    turn(x, y);
                else if (dragging)
                {
                    // The translation is the finger's move since the last event, e.g. from (100,
                    // 100) to (110, 95) moves the sticker by (10, -5).
                    Matrix m = new Matrix();
                    m.setTranslate(x - lastX, y - lastY);
                    selected.appendTranslate(m);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                turning = false;
                dragging = false;
                break;
        }
        // Updated on every action, including down, so the first move measures from the touch
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
    
    // Scales by the change of the finger's distance from the centre and turns by the change of its
    // angle around it.
    private void turn(float x, float y)
    {
        // Centre of the content rect in sticker space, mapped to view space with the current
        // matrix.
        float[] c = { selected.offsetY / 2, selected.offsetX / 2 };
        selected.getMatrix().mapPoints(c);
        double before = Math.hypot(lastX - c[0], lastY - c[1]);
        double after = Math.hypot(x - c[0], y - c[1]);
        // Within 1 px of the centre the scale ratio would grow without bound, so the move is
        // skipped; lastX and lastY still advance.
        if (before < 1 || after < 1)
            return;
        
        Matrix scale = new Matrix();
        // E.g. the finger moving from 50 to 60 px away from the centre scales by 1.2 on both axes.
        scale.setScale((float) (after / before), (float) (after / before));
        selected.appendScale(scale);
        
        Matrix rotation = new Matrix();
        // Angle change in degrees from the two atan2 values; crossing the 180-degree line gives a
        // value near 360, which is the same turn.
        rotation.setRotate((float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0])));
        selected.appendRotation(rotation);
    }
}
