/*
 * Draws a filled circle sized to the shorter side of the view, with the TextView text centred over
 * it. While the button is pressed, a second translucent white circle lightens the fill, and every
 * state change redraws it so the highlight tracks the touch.
 */
package com.meldenex.collage.Artistphotoeditor.insta_circlebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round button filled with the colour given to setButtonColor; its text, if any, is drawn on top.
 */
public class CircularButton extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default fill as an ARGB int, used until setButtonColor replaces it.
     */
    private int buttonColor = -16749057;

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side and sits in the middle. For example, a 100 x 60 view
        // gets a radius of 30 centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(buttonColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        // A white veil while pressed tells the pressed state apart.
        if (isPressed()) {
            paint.setColor(0x66FFFFFF);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        // TextView draws the text last, so it stays visible over both circles.
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
