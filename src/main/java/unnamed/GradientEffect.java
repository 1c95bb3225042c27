/*
 * Builds linear, radial and multi-color gradients with Android shaders and blends them over a
 * bitmap at a chosen opacity; it can also recolor a bitmap by mapping each pixel's luminance onto
 * a multi-color ramp. The constructor decides by effect type which settings exist: two colors and
 * a swap toggle for the plain and radial kinds, or ten extra colors with a count and an
 * alternating toggle for the multi-color kinds. applyToBitmap sends the colorize type to
 * colorizeBitmap. Every other type goes through drawGradient onto a blank bitmap of the same size,
 * followed by the same opacity blend.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientEffect extends Effect {
    public GradientEffect(EffectType fx) {
        this.type = fx;
        this.intParams[0] = new OpacitySetting();
        if (fx == EffectType.MCGradient) {
            this.intParams[1] = new AngleParam();
            // MCGradient starts with a count of 10 and ten colors; the count setting allows values
            // from 2 to 10.
            this.intParams[2] = new IntSetting("Color Count", "", 10, 2, 10);
            this.layerToggles[0] = new BoolParam("Alternating", Boolean.valueOf(false));
            this.extraParams = new ColorParam[10];
            this.extraParams[0] = new ColorParam(255, 0, 0);
            this.extraParams[1] = new ColorParam(255, 128, 0);
            this.extraParams[2] = new ColorParam(255, 255, 0);
            this.extraParams[3] = new ColorParam(128, 255, 0);
            this.extraParams[4] = new ColorParam(0, 255, 128);
            this.extraParams[5] = new ColorParam(0, 255, 255);
            this.extraParams[6] = new ColorParam(0, 128, 255);
            this.extraParams[7] = new ColorParam(0, 0, 255);
            this.extraParams[8] = new ColorParam(0, 128, 255);
            this.extraParams[9] = new ColorParam(0, 255, 255);
        } else if (fx == EffectType.MCGradientColorize) {
            this.intParams[2] = new IntSetting("Color Count", "", 4, 2, 10);
            this.layerToggles[0] = new BoolParam("Alternating", Boolean.valueOf(false));
            this.extraParams = new ColorParam[10];
            this.extraParams[0] = new ColorParam(0, 32, 64);
            this.extraParams[1] = new ColorParam(109, 33, 63);
            this.extraParams[2] = new ColorParam(210, 105, 30);
            this.extraParams[3] = new ColorParam(252, 94, 114);
            this.extraParams[4] = new ColorParam(219, 112, 147);
            this.extraParams[5] = new ColorParam(252, 127, 63);
            this.extraParams[6] = new ColorParam(0, 40, 104);
            this.extraParams[7] = new ColorParam(130, 12, 142);
            this.extraParams[8] = new ColorParam(0, 128, 255);
            this.extraParams[9] = new ColorParam(0, 255, 255);
        } else if (fx == EffectType.Gradient) {
            this.intParams[1] = new AngleParam();
            this.layerToggles[0] = new BoolParam("Swap Colors", Boolean.valueOf(false));
            this.params[0] = new ColorParam("Left Color", Color.rgb(0, 128, 255));
            this.params[1] = new ColorParam("Right Color", Color.rgb(128, 0, 128));
        } else if (fx == EffectType.RadialGradient) {
            this.layerToggles[0] = new BoolParam("Swap colors", Boolean.valueOf(false));
            this.params[0] = new ColorParam("Center Color", Color.rgb(0, 128, 255));
            this.params[1] = new ColorParam("Surround Color", Color.rgb(128, 0, 128));
        }
    }

    /**
     * Gradient-maps the bitmap: each pixel's luminance indexes a one-row rendering of the color
     * list, and the pixel keeps its own alpha. When opacity is below 100, the result is blended
     * over a copy of the input. The input bitmap is not recycled here.
     */
    private Bitmap colorizeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int colorCount = this.intParams[2].getValue();
        int[] colors = getParamValues(colorCount);
        // Alternating mode copies each color from two places back, in order, so the list becomes
        // colors[0], colors[1], colors[0], colors[1] and so on for the whole count.
        if (this.layerToggles[0].value) {
            for (int i = 0; i < colorCount; i++) {
                if (i > 1) {
                    colors[i] = colors[i - 2];
                }
            }
        }
        // The lookup row is size pixels wide; a wider row gives finer steps between luminance
        // levels.
        int size = AppFlags.getGradientSize();
        // render the gradient into a one-pixel-high lookup row
        Paint lgrad = new Paint();
        lgrad.setShader(new LinearGradient(0.0f, 0.0f, (float) size, 0.0f, colors, null, Shader.TileMode.CLAMP));
        Bitmap gradCanvas = BitmapUtils.createBlankBitmap(size, 1);
        new Canvas(gradCanvas).drawRect(new RectF(0.0f, 0.0f, (float) size, 1.0f), lgrad);
        int[] gradPixels = new int[size];
        int[] pixels = new int[(width * height)];
        int[] npixels = new int[(width * height)];
        gradCanvas.getPixels(gradPixels, 0, size, 0, 0, size, 1);
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int px = pixels[(y * width) + x];
                // luminance selects the gradient color, the original alpha is kept
                int bw = (int) (((((((float) ((px >> 16) & 255)) * 0.2125f) + (((float) ((px >> 8) & 255)) * 0.7154f)) + (((float) (px & 255)) * 0.0721f)) * ((float) (size - 1))) / 255.0f);
                npixels[(y * width) + x] = (px & ~0xffffff) | (gradPixels[bw] & 0xffffff);
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(npixels, width, height, Bitmap.Config.ARGB_8888);
        int opacity = this.intParams[0].getValue();
        // At full opacity the recolored bitmap is returned on its own. Below that, it is drawn
        // over a copy of the original with alpha opacity*255/100 (50 gives 127), and the temporary
        // bitmap is recycled once drawn.
        if (opacity >= 100) {
            return newBitmap;
        }
        Bitmap canvas = BitmapUtils.copyBitmap(bitmap);
        lgrad = new Paint();
        lgrad.setAlpha((opacity * 255) / 100);
        new Canvas(canvas).drawBitmap(newBitmap, 0.0f, 0.0f, lgrad);
        newBitmap.recycle();
        return canvas;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        // A null input or any exception yields null, so callers must handle a null result.
        if (bitmap == null) {
            return null;
        }
        try {
            Bitmap result;
            if (this.type == EffectType.MCGradientColorize) {
                result = colorizeBitmap(bitmap);
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Bitmap newBitmap = BitmapUtils.createBlankBitmap(width, height);
                // The gradient is drawn into a transparent bitmap the size of the input, with
                // bounds at 0,0, which is what drawGradient's centering relies on.
                drawGradient(new Canvas(newBitmap), new Rect(0, 0, width, height));
                int opacity = this.intParams[0].getValue();
                // As in colorizeBitmap, opacity 100 or more returns the gradient alone without
                // touching the input; lower values blend it over a copy at alpha opacity*255/100.
                if (opacity >= 100) {
                    return newBitmap;
                }
                Bitmap canvas = BitmapUtils.copyBitmap(bitmap);
                Paint lgrad = new Paint();
                lgrad.setAlpha((opacity * 255) / 100);
                new Canvas(canvas).drawBitmap(newBitmap, 0.0f, 0.0f, lgrad);
                newBitmap.recycle();
                result = canvas;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public void drawGradient(Canvas canvas, Rect bounds) {
        try {
            // The colorize type has no geometric gradient, so nothing is drawn for it.
            if (this.type == EffectType.MCGradientColorize) {
                return;
            }
            Shader shader;
            int color1 = 0;
            int color2 = 0;
            int width = bounds.width();
            int height = bounds.height();
            // The radius is a quarter of width plus height, with integer division done first: 100
            // by 61 gives 40, not 40.25.
            float radius = (float) ((width + height) / 4);
            // The center is computed from width and height alone, so it is the middle of bounds
            // only when bounds starts at 0,0.
            float centerX = ((float) width) / 2.0f;
            float centerY = ((float) height) / 2.0f;
            if (this.type == EffectType.Gradient || this.type == EffectType.RadialGradient) {
                // Unswapped, color2 is the first color (Left or Center) and color1 the second; the
                // swap toggle exchanges them.
                color2 = this.layerToggles[0].value ? this.params[1].getColor() : this.params[0].getColor();
                color1 = this.layerToggles[0].value ? this.params[0].getColor() : this.params[1].getColor();
            }
            if (this.type == EffectType.RadialGradient) {
                // Radial: color2 sits at the center and fades to color1 at the radius, and CLAMP
                // keeps color1 beyond that.
                shader = new RadialGradient(centerX, centerY, radius, color2, color1, Shader.TileMode.CLAMP);
            } else {
                // The angle setting, in degrees, sets the axis direction. The shader runs from the
                // point one radius behind the center to the point one radius ahead, so at 0
                // degrees it goes left to right along a horizontal axis.
                double angle = (((double) this.intParams[1].getValue()) * 3.141592653589793d) / 180.0d;
                float x1 = centerX + (((float) Math.cos(angle)) * radius);
                float y1 = centerY + (((float) Math.sin(angle)) * radius);
                float x2 = centerX - (((float) Math.cos(angle)) * radius);
                float y2 = centerY - (((float) Math.sin(angle)) * radius);
                if (this.type == EffectType.Gradient) {
                    shader = new LinearGradient(x2, y2, x1, y1, color2, color1, Shader.TileMode.CLAMP);
                } else {
                    // Multi-color: the color list gets the same alternating rewrite as in
                    // colorizeBitmap and is spread evenly along the axis, because the positions
                    // argument is null.
                    int colorCount = this.intParams[2].getValue();
                    int[] colors = getParamValues(colorCount);
                    if (this.layerToggles[0].value) {
                        for (int i = 0; i < colorCount; i++) {
                            if (i > 1) {
                                colors[i] = colors[i - 2];
                            }
                        }
                    }
                    shader = new LinearGradient(x2, y2, x1, y1, colors, null, Shader.TileMode.CLAMP);
                }
            }
            Paint lgrad = new Paint();
            lgrad.setShader(shader);
            // Exceptions are swallowed, so a failure leaves the canvas without a gradient instead
            // of reaching the caller.
            canvas.drawRect(bounds, lgrad);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the multi-color count to 8, turns alternating off and loads eight colors ramping from
     * near black through red, orange and yellow to white; any exception is swallowed, and
     * assignments made before it stay in place.
     */
    public void resetToDefault() {
        try {
            this.intParams[2].setValue(8);
            this.layerToggles[0].value = false;
            this.extraParams[0] = new ColorParam(16, 0, 0);
            this.extraParams[1] = new ColorParam(128, 0, 0);
            this.extraParams[2] = new ColorParam(192, 0, 0);
            this.extraParams[3] = new ColorParam(255, 0, 0);
            this.extraParams[4] = new ColorParam(255, 128, 0);
            this.extraParams[5] = new ColorParam(255, 255, 0);
            this.extraParams[6] = new ColorParam(255, 255, 128);
            this.extraParams[7] = new ColorParam(255, 255, 255);
        } catch (Exception e) {
        }
    }

    @Override
    public void randomizeAll(boolean useSetAlpha) {
        if (this.intParams[1] != null) {
            // The angle becomes one of 0, 45, ... 360 degrees: nextInt(9) times 45.
            this.intParams[1].setValue(this.random.nextInt(9) * 45);
        }
        // The swap or alternating toggle is cleared first; the multi-color types set it again
        // below.
        if (this.layerToggles[0] != null) {
            this.layerToggles[0].value = false;
        }
        // Every non-null two-color slot gets a random color.
        for (ColorParam p : this.params) {
            if (p != null) {
                p.setColor(ColorUtils.randomColor(this.random));
            }
        }
        if (this.type == EffectType.MCGradient || this.type == EffectType.MCGradientColorize) {
            if (this.type == EffectType.MCGradient) {
                // The color count is re-picked through randomizeParamInRange, with bounds 3 and 10
                // for MCGradient and 2 and 6 for the colorize type; alternating turns on when
                // randomChance(25) holds.
                randomizeParamInRange(2, 3, 10);
            } else if (this.type == EffectType.MCGradientColorize) {
                randomizeParamInRange(2, 2, 6);
            }
            this.layerToggles[0].value = randomChance(25);
            // All ten extra colors are randomized, including those beyond the current count; each
            // slot must be non-null, which the constructor ensures for these types.
            for (ColorParam ep : this.extraParams) {
                ep.setColor(ColorUtils.randomColor(this.random));
            }
        }
    }
}
