/*
 * Paints a circle or rounded rectangle with a shader that samples the input at the same
 * coordinates onto a new ARGB_8888 bitmap, so the input bitmap is never drawn to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds the corners of the image (RoundCorner), or cuts it to the centred circle that fits in
 * it (Circle). Everything outside becomes transparent; the size stays the same.
 */
public class CornerRounder extends Effect {

    public CornerRounder(EffectType effectType) {
        super();
        type = effectType;
        // Circle has no settings; only RoundCorner creates intParams[0].
        if (type == EffectType.RoundCorner) {
            // Radius in percent of the shorter side; 50 turns the short sides into half circles.
            intParams[0] = new IntSetting("Radius", "%", 10, 1, 50);
        }
    }

    @Override
    public Bitmap applyToBitmap(Bitmap inputBmp) {
        if (inputBmp == null) {
            return null;
        }
        try {
            int w = inputBmp.getWidth();
            int h = inputBmp.getHeight();
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(inputBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float side = Math.min(w, h);
            if (type == EffectType.Circle) {
                // The diameter is the shorter side: 400 by 300 gives radius 150 centred at (200,
                // 150).
                canvas.drawCircle(w / 2f, h / 2f, side / 2f, paint);
            } else {
                // 400 by 300 at 10% gives a 30-pixel corner radius.
                float radius = side * intParams[0].getValue() / 100f;
                canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            }
            return result;
        } catch (Exception e) {
            // Any Exception gives null, as a null input does; Errors are not Exceptions and still
            // propagate.
            return null;
        }
    }
}
