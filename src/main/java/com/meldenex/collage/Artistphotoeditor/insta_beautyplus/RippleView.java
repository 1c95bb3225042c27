/*
 * Draws a translucent white layer over the child views whenever the container is pressed. Every
 * change of drawable state triggers a redraw, so the layer follows the touch.
 */
package com.meldenex.collage.Artistphotoeditor.insta_beautyplus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clickable container; while it is pressed a light veil is drawn over its children.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the layer ends up on top of them.
        super.dispatchDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(0x44FFFFFF);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressing changes only the drawable state, not the content, so without this redraw the
        // layer would not appear or disappear with the touch.
        invalidate();
    }
}
