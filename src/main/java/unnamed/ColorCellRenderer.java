/*
 * drawCell fills the rectangle, then strokes a 2-pixel grey frame just inside its edges.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws one palette cell: the colour filling the cell, framed by a thin grey line so that
 * neighbouring cells of similar colour stay apart.
 */
public class ColorCellRenderer {
    /**
     * Shared static paints: drawCell changes fill's colour on every call, so it must not run on
     * several threads at once.
     */
    private static final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2f);
        frame.setColor(0xFF808080);
    }

    public static void drawCell(Canvas canvas, RectF cell, int color) {
        fill.setColor(color);
        canvas.drawRect(cell, fill);
        // Inset by half the 2-pixel stroke, so the centred stroke lies exactly within the cell.
        canvas.drawRect(cell.left + 1f, cell.top + 1f, cell.right - 1f, cell.bottom - 1f, frame);
    }
}
