/*
 * Picks a colour held as HSV in one shared array. The upper area maps x to hue and y to
 * saturation, and the strip below maps x to value (brightness). onSizeChanged lays out both
 * rectangles from the view size, and onDraw and onTouchEvent both depend on them. onDraw paints
 * the gradients and places markers at the positions given by the current HSV, while onTouchEvent
 * does the inverse mapping from a touch to HSV. setColor and getColor convert between that array
 * and an ARGB int, keeping the alpha unchanged.
 */
package com.meldenex.collage.Artistphotoeditor.insta_colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: hue runs across and saturation down the upper area, the strip below sets the
 * brightness. Touching either part picks the colour that getColor returns.
 */
public class ColorPickerView extends View {
    /**
     * Hue stops spaced evenly across the area. The first and last stops are equal, so the left and
     * right edges both show hue 0.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue in 0..360, then saturation and value in 0..1. This array is the only store of the picked
     * colour.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private final RectF area = new RectF();
    private final RectF strip = new RectF();
    /**
     * Taken from setColor and given back by getColor. No touch ever changes it.
     */
    private int alpha = 255;
    /**
     * Decided on ACTION_DOWN, so a drag that crosses from one part into the other keeps changing
     * the part where it started.
     */
    private boolean inStrip;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Asks for 260 dp of width, and a height of three quarters of whatever width it gets.
        int w = resolveSize((int) (260 * getResources().getDisplayMetrics().density), widthSpec);
        setMeasuredDimension(w, resolveSize(w * 3 / 4, heightSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float gap = h / 20f;
        // The area ends at 0.8 of the height inside the bottom padding, and the strip fills the
        // space below after a gap of one twentieth of the height. For example, with h = 300 and no
        // padding, the area spans 0..240 and the strip spans 255..300.
        area.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), (h - getPaddingBottom()) * 0.8f);
        strip.set(area.left, area.bottom + gap, area.right, h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before a usable size has been laid out.
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        Shader hue = new LinearGradient(area.left, 0, area.right, 0, HUES, null, Shader.TileMode.CLAMP);
        // Going downward, transparent white turns into opaque white, so lower rows fade towards
        // white. This matches saturation falling as y grows in onTouchEvent.
        Shader sat = new LinearGradient(0, area.top, 0, area.bottom, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(hue, sat, PorterDuff.Mode.SRC_OVER));
        canvas.drawRect(area, paint);
        // The strip runs from black to the current hue and saturation at full value, so its right
        // end is the brightest version of the pick.
        int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        paint.setShader(new LinearGradient(strip.left, 0, strip.right, 0, 0xFF000000, full, Shader.TileMode.CLAMP));
        canvas.drawRect(strip, paint);
        paint.setShader(null);

        // Inverse of the touch mapping, so the ring sits where the colour was picked.
        float x = area.left + hsv[0] / 360f * area.width();
        float y = area.top + (1f - hsv[1]) * area.height();
        // The ring is black over bright colours and white over dark ones, so it stays visible.
        marker.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, strip.height() / 3f, marker);
        // The thumb is a 6 px white outline at the value's position along the strip.
        float vx = strip.left + hsv[2] * strip.width();
        marker.setColor(Color.WHITE);
        canvas.drawRect(vx - 3, strip.top, vx + 3, strip.bottom, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is clamped to the area. Because the strip shares the area's left and right edges, the
        // same clamp keeps value within 0..1.
        float x = Math.max(area.left, Math.min(area.right, event.getX()));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            inStrip = event.getY() > area.bottom;
        }
        if (inStrip) {
            // For example, with a strip from 0 to 300, a touch at x = 150 sets value to 0.5.
            hsv[2] = (x - strip.left) / strip.width();
        } else {
            float y = Math.max(area.top, Math.min(area.bottom, event.getY()));
            // Capped just below 360 so that the right edge does not give hue 360.
            hsv[0] = Math.min(359.9f, (x - area.left) / area.width() * 360f);
            hsv[1] = 1f - (y - area.top) / area.height();
        }
        invalidate();
        // Every event is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }
}
