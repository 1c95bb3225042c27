/*
 * Provides shared drawing helpers for the picker views: unit conversion, preset paints and a
 * marker path, all sized in density-independent pixels so they scale with the screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.TypedValue;

import com.meldenex.collage.Artistphotoeditor.R;

public class DrawUtils
{
    
    public static float dpToPx(Context ctx, float f)
    {
        // Scales by the display density, so 7 dp is 14 px at density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, ctx.getResources()
                .getDisplayMetrics());
    }
    
    public static Paint createCheckerPaint(Context ctx)
    {
        
        Bitmap b = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.insta_checker_background);
        
        Paint checkerPaint = new Paint();
        
        // REPEAT on both axes tiles the checker drawable across any shape filled with this paint.
        BitmapShader bs = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        checkerPaint.setShader(bs);
        checkerPaint.setStrokeWidth(dpToPx(ctx, 1.5f));
        checkerPaint.setStyle(Paint.Style.FILL);
        checkerPaint.setAntiAlias(true);
        
        return checkerPaint;
    }
    
    public static Paint createStrokePaint(Context ctx)
    {
        Paint strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        // This 1.5 dp black stroke serves both for borders and for the picker indicator, whose
        // color AbstractPickerView replaces.
        strokePaint.setStrokeWidth(dpToPx(ctx, 1.5f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        return strokePaint;
    }
    
    public static Path createCirclePath(Context ctx)
    {
        Path circlePath = new Path();
        // The circle is centred on the origin, so callers translate the canvas to where the marker
        // belongs.
        circlePath.addCircle(0, 0, dpToPx(ctx, 7), Path.Direction.CW);
        return circlePath;
    }

    /** Fills the w x h rectangle at x, y with the colour. */
    public static void fillRect(Canvas canvas, int x, int y, int w, int h, int color)
    {
        fillRect(canvas, x, y, w, h, color, Color.alpha(color));
    }

    /** Fills the w x h rectangle at x, y with the colour at the given alpha (0..255). */
    public static void fillRect(Canvas canvas, int x, int y, int w, int h, int color, int alpha)
    {
        // A new Paint is made on every call.
        Paint paint = new Paint();
        paint.setColor(color);
        // setAlpha runs after setColor so the explicit alpha replaces the color's own alpha byte.
        paint.setAlpha(alpha);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }
}
