/*
 * Draws a vector shape onto a canvas with layered effects, all configured through the slot arrays
 * inherited from Effect. initControls must fill the slots before any drawing or randomizing.
 * applyToBitmap or drawShape builds the path through createShapePath, which subclasses provide.
 * drawEffects rotates that path, then draws a glow alone, or a multi-outline or 3D layer, followed
 * by the fill and the plain outline. basePaint is shared: drawEffects sets its colour and
 * anti-aliasing, and each helper works on a copy of it. randomizeAll rolls a random combination of
 * these effects and their sizes from the current width.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

/**
 * Slot map set by initControls and CategorizedShape. intParams: 0 width, 1 angle, 2–5 shadow
 * opacity, radius, dx and dy, 6 outline width, 7–8 outline-effect count and width, 9 3D size, 10
 * glow size, 11 shape index, 12 height. layerToggles: 0 shadow, 1 outline, 2 fill, 3 outline
 * effect, 4 alternating, 5 3D, 6 glow, 11 round corners, 12–13 flips, 14 gradient, 15 dashed.
 * params: 0–1 gradient colours, 2 outline, 3 3D, 4 glow.
 */
public class EffectShape extends Effect {

    protected final int baseSize = 200;
    protected final float miterLimit = 20f;

    public boolean simplified;
    /**
     * Each flag lets scaleSize toggle its flip once when that dimension drops below sizeThreshold.
     * The flag is re-armed once the dimension is back at or above the threshold.
     */
    public boolean canFlipHorizontal;
    public boolean canFlipVertical;
    protected PointF anchor;
    /**
     * Target width/height ratio for scaleSize; 0 turns the snapping off.
     */
    protected float aspectRatio;
    private int sizeThreshold;
    public TextEffect controller;

    protected int cachedIndex;
    protected int cachedColorIndex;
    public Paint basePaint;

    protected boolean enable3D = false;
    protected boolean usesPresetSet = true;
    protected boolean enableGlow = false;
    protected boolean enableOutline = false;
    protected boolean enableOutlineTool = false;
    protected boolean enableShadow = false;
    protected boolean initialized = false;

    // Unit step per extrusion direction, in the order of the "Direction" choices
    int[] offsetX = new int[]{-1, 0, 1, 1, 1, 0, -1, -1};
    /**
     * Index i gives the one-pixel step (offsetX[i], offsetY[i]). For example, 4 ("Bottom Right")
     * moves by (+1, +1).
     */
    int[] offsetY = new int[]{-1, -1, -1, 0, 1, 1, 1, 0};

    public EffectShape() {
        this.sizeThreshold = 40;
        this.canFlipHorizontal = true;
        this.canFlipVertical = true;
        this.cachedIndex = -1;
        this.cachedColorIndex = -1;
        this.anchor = new PointF(0.0F, 0.0F);
        this.basePaint = new Paint();
        this.aspectRatio = 0.0F;
        this.simplified = false;
        this.controller = null;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap sourceBitmap) {
        try {
            Bitmap result = BitmapUtils.copyBitmap(sourceBitmap);

            Canvas canvas = new Canvas(result);
            Path shapePath = createShapePath(this.anchor.x, this.anchor.y, 1.0F, true);
            drawEffects(canvas, shapePath, 1.0F);
            drawPlaceholder(canvas, this.anchor.x, this.anchor.y, 1.0F);

            return result;
        } catch (Exception ignored) {
        }

        return null;
    }

    private void draw3DEffect(Canvas canvas, Path shapePath, float scaleFactor) {
        try {
            // A 3D size of 0 draws nothing here.
            if (this.intParams[9].getValue() == 0) {
                return;
            }

            Paint paint = new Paint(this.basePaint);
            paint.setColor(this.params[3].getColor());

            // Outlined shapes extrude with fill and stroke at the outline width, so the extruded
            // copies also cover the stroke area.
            if (isOutline()) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeJoin(getStrokeJoin());
                paint.setStrokeMiter(20.0F);
                paint.setStrokeWidth(scaleStrokeWidth(scaleFactor));
            } else {
                paint.setStyle(Paint.Style.FILL);
            }

            drawExtrusion(canvas, shapePath, paint, scaleFactor);
        } catch (Exception ignored) {
        }
    }

    private void drawGlow(Canvas canvas, Path shapePath, float scaleFactor) {
        try {
            Paint basePaint = new Paint(this.basePaint);

            // The glow is a shadow layer with zero offset. Its blur radius is the glow size times
            // the scale, and its colour is the glow colour. The path itself is filled with Color1
            // from basePaint.
            basePaint.setShadowLayer((int) (this.intParams[10].getValue() * scaleFactor), 0.0F, 0.0F, this.params[4].getColor());

            canvas.drawPath(shapePath, basePaint);
        } catch (Exception ignored) {
        }
    }

    private Paint.Join getStrokeJoin() {
        return layerToggles[11].value ? Paint.Join.ROUND : Paint.Join.MITER;
    }

    private float scaleStrokeWidth(float factor) {
        return this.intParams[6].getValue() * factor;
    }

    private void applyShadow(Paint paint, float scale) {
        if (!isShadow()) {
            paint.clearShadowLayer();
            return;
        }

        // At opacity 100 the shadow uses its colour unchanged. Otherwise the alpha is opacity *
        // 255 / 100, so 50 gives 127.
        if (this.intParams[2].getValue() == 100) {
            paint.setShadowLayer(this.intParams[3].getValue() * scale, getShadowDx(scale), getShadowDy(scale), -16777216);
        } else {
            paint.setShadowLayer(this.intParams[3].getValue() * scale, getShadowDx(scale), getShadowDy(scale), ColorAlphaUtils.withAlpha(this.intParams[2].getValue() * 255 / 100, -16777216));
        }
    }

    public void drawEffects(Canvas canvas, Path shapePath, float scaleFactor) {
        try {
            // Rotates the caller's path in place, so a path passed twice would be rotated twice.
            PathUtils.rotatePath(shapePath, getAngle());

            this.basePaint.setColor(this.params[0].getColor());
            this.basePaint.setAntiAlias(true);

            // Glow excludes every other layer; randomizeAll also switches the other effects off
            // when it turns glow on.
            if (isGlowEffect()) {
                drawGlow(canvas, shapePath, scaleFactor);
                return;
            }

            // Multi-outline and 3D layers are drawn first so that the fill and the outline land on
            // top of them.
            if (isOutlineEffect()) {
                drawMultiOutline(canvas, shapePath, scaleFactor);
            } else if (is3DEffect()) {
                draw3DEffect(canvas, shapePath, scaleFactor);
            }

            // The fill is skipped only for an outline-only shape, that is, outline on and fill
            // off.
            if (!isOutline() || isFill()) {
                drawFill(canvas, shapePath, scaleFactor);
            }

            if (isOutline() && !isOutlineEffect()) {
                drawOutline(canvas, shapePath, scaleFactor);
            }
        } catch (Exception ignored) {
        }
    }

    private void drawExtrusion(Canvas canvas, Path shapePath, Paint pain, float scaleFactor) {
        try {
            // The scaled size is truncated to an int, so a small scale can round it to 0 and skip
            // the extrusion. For example, 12 * 0.05 gives 0.
            int extrusionSize = (int) (this.intParams[9].getValue() * scaleFactor);
            if (extrusionSize != 0) {
                int angleIndex = this.pairParams[1].getValue();
                int deltaX = this.offsetX[angleIndex];
                int deltaY = this.offsetY[angleIndex];
                Path tempPath = new Path(shapePath);
                Matrix matrix = new Matrix();
                // Trace for size 5 and direction 4 (+1, +1): the copy at (4, 4) is drawn first
                // with the shadow, so only the deepest copy casts it. The path then moves back and
                // steps one pixel four times, drawing (1, 1) through (4, 4) without a shadow. Size
                // 1 draws a single copy in place.
                matrix.setTranslate((extrusionSize - 1) * deltaX, (extrusionSize - 1) * deltaY);
                tempPath.transform(matrix);

                applyShadow(pain, scaleFactor);

                canvas.drawPath(tempPath, pain);
                matrix.setTranslate((-(extrusionSize - 1)) * deltaX, (-(extrusionSize - 1)) * deltaY);
                tempPath.transform(matrix);
                pain.clearShadowLayer();
                matrix.reset();
                matrix.setTranslate(deltaX, deltaY);
                for (int cloneIndex = 0; cloneIndex < extrusionSize - 1; cloneIndex++) {
                    tempPath.transform(matrix);
                    canvas.drawPath(tempPath, pain);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void drawFill(Canvas canvas, Path shapePath, float scaleFactor) {
        try {
            Paint basePaint = new Paint(this.basePaint);
            Paint shadowPaint = null;
            Integer shadowFlag = null;

            // A fill shadow is used only for a plain shadow; with outline effect, 3D or glow
            // active, those layers carry the shadow.
            if (isShadow() && !isOutlineEffect() && !is3DEffect() && !isGlowEffect()) {
                shadowFlag = Integer.valueOf(1);
            }
            // With a gradient, a separate solid Color1 paint takes the shadow and is drawn
            // underneath. The gradient paint is then drawn on top without a shadow layer.
            if (this.layerToggles[14].value) {
                if (shadowFlag != null) {
                    shadowPaint = new Paint(this.basePaint);
                    shadowPaint.setColor(this.params[0].getColor());
                }
                RectF shapeBounds = new RectF();
                shapePath.computeBounds(shapeBounds, true);
                basePaint.setShader(createGradient(shapeBounds));
            }
            if (shadowFlag != null) {
                applyShadow(shadowPaint == null ? basePaint : shadowPaint, scaleFactor);
            }
            if (shadowPaint != null) {
                canvas.drawPath(shapePath, shadowPaint);
            }
            canvas.drawPath(shapePath, basePaint);
            // Publishes the canvas last drawn into through the static MainActivity.drawCanvas.
            MainActivity.drawCanvas = canvas;
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty hook that applyToBitmap calls after the effects, at the same anchor and scale.
     */
    public void drawPlaceholder(Canvas canvas, float anchorX, float anchorY, float scaleFactor) {
    }

    private void drawMultiOutline(Canvas canvas, Path path, float scale) {
        try {
            int MultiOutlineCount = this.intParams[7].getValue();
            if (MultiOutlineCount != 0) {
                this.basePaint.getTextSize();
                int outlineStep = this.intParams[8].getValue();
                boolean outlineAlter = this.layerToggles[4].value;
                Paint paint = new Paint(this.basePaint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(getStrokeJoin());
                paint.setStrokeMiter(20.0F);
                // Rings are drawn widest first, with width max(1, (i + 1) * step) * scale, so each
                // narrower ring sits on top. Count 3 with step 15 gives 45, 30 and 15. Only the
                // outermost ring gets the 3D extrusion or the shadow; the inner rings clear it.
                for (int i = MultiOutlineCount - 1; i >= 0; i--) {
                    paint.setStrokeWidth(((float) Math.max(1, (i + 1) * outlineStep)) * scale);
                    if (i != MultiOutlineCount - 1) {
                        paint.clearShadowLayer();
                    } else if (is3DEffect()) {
                        paint.setColor(this.params[3].getColor());
                        drawExtrusion(canvas, path, paint, scale);
                    } else {
                        applyShadow(paint, scale);
                    }
                    // Alternating uses extraParams 0 and 1 by parity. Otherwise ring i uses
                    // extraParams[i], and the Count maximum of 8 matches the eight colours.
                    paint.setColor(outlineAlter ? this.extraParams[i % 2].getColor() : this.extraParams[i].getColor());
                    canvas.drawPath(path, paint);
                }
            }
        } catch (Exception e) {
        }
    }


    private void drawOutline(Canvas canvas, Path path, float scale) {
        try {
            isSpeechBubble();
            Paint basePaint = new Paint(this.basePaint);
            basePaint.setStyle(Paint.Style.STROKE);
            basePaint.setStrokeJoin(getStrokeJoin());
            basePaint.setStrokeMiter(20.0F);
            float outlineWidth = scaleStrokeWidth(scale);
            basePaint.setStrokeWidth(outlineWidth);
            // Dashed outline: a solid Color1 stroke at twice the width goes underneath. The
            // outline-colour stroke on top is then dashed, 2w on and 1.5w off, so w = 4 gives an 8
            // px base with 8 on and 6 off.
            if (this.layerToggles[15].value) {
                basePaint.setStrokeWidth(2.0F * outlineWidth);
                basePaint.setColor(this.params[0].getColor());
                canvas.drawPath(path, basePaint);
                basePaint.setStrokeWidth(outlineWidth);
                basePaint.setPathEffect(new DashPathEffect(new float[]{2.0F * outlineWidth, 1.5F * outlineWidth}, 0.0F));
            } else {
                basePaint.setPathEffect(null);
            }
            basePaint.setColor(this.params[2].getColor());
            // The outline casts the shadow only when nothing else does, that is, with no fill and
            // no outline-effect, 3D or glow layer.
            if (!(isFill() || isOutlineEffect() || is3DEffect() || isGlowEffect())) {
                applyShadow(basePaint, scale);
            }
            canvas.drawPath(path, basePaint);
        } catch (Exception e) {
        }
    }

    public void drawShape(Canvas canvas, float offsetX, float offsetY, float scaleFactor) {
        try {
            // Builds the path at the given position and scale rather than at the anchor, then runs
            // the same effect pipeline.
            drawEffects(canvas, createShapePath(offsetX, offsetY, scaleFactor, false), scaleFactor);
        } catch (Exception e) {
        }
    }

    public int getAngle() {
        // Simplified shapes, which are speech bubbles, never rotate; setRotation ignores them as
        // well.
        if (this.simplified) {
            return 0;
        }
        return this.intParams[1].getValue();
    }

    public boolean isFill() {
        return this.layerToggles[2].value;
    }

    public boolean isOutlineEffect() {
        // These three effects always read as off for speech bubbles, whatever the toggle holds.
        return this.layerToggles[3].value && !isSpeechBubble();
    }

    public void setOutlineEffect(boolean value) {
        this.layerToggles[3].value = value;
    }

    public boolean is3DEffect() {
        return this.layerToggles[5].value && !isSpeechBubble();
    }

    public void set3DEffect(boolean value) {
        this.layerToggles[5].value = value;
    }


    public boolean isGlowEffect() {
        return this.layerToggles[6].value && !isSpeechBubble();
    }

    public void setGlowEffect(boolean value) {
        this.layerToggles[6].value = value;
    }

    public boolean isOutline() {
        return this.layerToggles[1].value;
    }

    public void setOutline(boolean value) {
        this.layerToggles[1].value = value;
    }

    public void setShadow(boolean value) {
        this.layerToggles[0].value = value;
    }

    public boolean isShadow() {
        return this.layerToggles[0].value;
    }

    public void scaleSize(double widthFactor, double heightFactor) {
        if (this.intParams[12] != null) {
            // Sizes are scaled and truncated to int, then snapped. If aspectRatio is set and the
            // new width/height lies within ±0.1 of it, the height is reset to width / aspectRatio.
            this.intParams[0].setValue((int) (((double) this.intParams[0].getValue()) * widthFactor));
            this.intParams[12].setValue((int) (((double) this.intParams[12].getValue()) * heightFactor));

            if (this.aspectRatio > 0.0F && this.intParams[12] != null) {
                float currentRatio = (float) this.intParams[0].getValue() / this.intParams[12].getValue();
                if (currentRatio >= this.aspectRatio - 0.1F && currentRatio <= this.aspectRatio + 0.1F) {
                    this.intParams[12].setValue((int) (this.intParams[0].getValue() / this.aspectRatio));
                }
            }
            // Near-square sizes snap to a square: if width and height differ by at most 60
            // (sizeThreshold * 3 / 2), both become their average. For example, 200×250 gives
            // 225×225.
            if (Math.abs(this.intParams[0].getValue() - this.intParams[12].getValue()) <= this.sizeThreshold * 3 / 2) {
                this.intParams[0].setValue((this.intParams[0].getValue() + this.intParams[12].getValue()) / 2);
                this.intParams[12].setValue(this.intParams[0].getValue());

            }
            // Shrinking the width below 40 toggles the horizontal flip once. Further shrinking
            // steps do nothing until the width is back at or above 40. The vertical check below
            // works the same way with the height.
            if (this.canFlipHorizontal && this.intParams[0].getValue() < this.sizeThreshold) {
                this.layerToggles[12].value = !this.layerToggles[12].value;
                this.canFlipHorizontal = false;
            } else if (this.intParams[0].getValue() >= this.sizeThreshold) {
                this.canFlipHorizontal = true;
            }
            if (this.canFlipVertical && this.intParams[12].getValue() < this.sizeThreshold) {
                this.layerToggles[13].value = !this.layerToggles[13].value;
                this.canFlipVertical = false;
            } else if (this.intParams[12].getValue() >= this.sizeThreshold) {
                this.canFlipVertical = true;
            }
        }
    }

    public boolean isFlipHorizontal() {
        if (this.layerToggles[12] == null) {
            return false;
        }
        return this.layerToggles[12].value;
    }

    public boolean isFlipVertical() {
        if (this.layerToggles[13] == null) {
            return false;
        }
        return this.layerToggles[13].value;
    }


    /**
     * Subclasses must return the shape outline. The base version returns null.
     */
    public Path createShapePath(float offsetX, float offsetY, float scaleFactor, boolean useOriginalSize) {
        return null;
    }

    protected Shader createGradient(RectF bounds) {
        // Vertical gradient from Color1 at the top of the shape bounds to Color2 at the bottom,
        // clamped outside.
        return new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, this.params[0].getColor(), this.params[1].getColor(), Shader.TileMode.CLAMP);
    }

    public float getShadowDx(float scale) {
        if (this.layerToggles[0].value) {
            return ((float) this.intParams[4].getValue()) * scale;
        }
        return 0.0F;
    }

    public float getShadowDy(float scale) {
        if (this.layerToggles[0].value) {
            return ((float) this.intParams[5].getValue()) * scale;
        }
        return 0.0F;
    }

    public int getWidth() {
        return this.intParams[0].getValue();
    }

    public void setWidth(int value) {
        if (this.intParams[12] == null) {
            this.intParams[0].setValue(value);
            return;
        }

        // Keeps the height/width ratio: 300×180 set to width 500 becomes 500×300.
        float aspectRatio = ((float) this.intParams[12].getValue()) / ((float) this.intParams[0].getValue());
        this.intParams[0].setValue(value);
        this.intParams[12].setValue((int) (((float) value) * aspectRatio));
    }

    @Override
    public void randomizeAll(boolean randomizeColors) {
        int itemType;
        int angle;
        boolean speechBubble = isSpeechBubble();
        // itemType is 1 only for text with seed 1; it selects milder random choices below.
        if (!isText() || this.seed != 1) {
            itemType = 0;
        } else {
            itemType = 1;
        }
        int baseSize = getWidth();

        if (speechBubble) {
            if (!randomizeColors) {
                this.layerToggles[16].value = randomChance(33);
            }
            this.controller.randomizeAll(randomizeColors);
        }

        // Despite its name, this 0–9 roll selects effects: 3–5 outline, 6 or 9 outline effect, 5,
        // 7 or 9 for 3D, and 8 glow. The enable flags override it when colours are not being
        // randomized.
        angle = this.random.nextInt(10);

        // For itemType 1 the roll is redrawn in 0–4 when it is above 7, or on a coin flip. 0–4 can
        // enable only the outline, never the outline effect, 3D or glow.
        if (itemType != 0 && (angle > 7 || randomChance(50))) {
            angle = this.random.nextInt(5);
        }

        if (randomizeColors || this.usesPresetSet) {
            this.params[0].setColor(ColorUtils.randomColor(this.random));
            this.params[1].setColor(ColorUtils.randomColor(this.random));
            if (itemType != 0) {
                this.layerToggles[14].value = randomChance(33);
            } else {
                this.layerToggles[14].value = this.random.nextBoolean();
            }
        }

        if (!speechBubble && (randomizeColors || !this.enableOutline)) {
            this.layerToggles[1].value = angle == 3 || angle == 4 || angle == 5;
        } else {
            this.layerToggles[1].value = true;
        }

        if (this.layerToggles[1].value) {
            // Outline width follows the current width: /40 for text, /80 for speech bubbles and
            // /50 otherwise, so 300 gives 6. Dashed outlines drop to three quarters, 6 to 4, and
            // turn the gradient off.
            this.intParams[6].setValue(isText() ? baseSize / 40 : speechBubble ? baseSize / 80 : baseSize / 50);
            this.layerToggles[2].value = itemType != 0 || speechBubble ? true : randomChance(75);
            this.layerToggles[15].value = itemType != 0 ? false : randomChance(20);
            if (this.layerToggles[15].value) {
                this.layerToggles[14].value = false;
                this.intParams[6].setValue((this.intParams[6].getValue() * 3) / 4);
            }
            if (!speechBubble) {
                this.params[0].setColor(ColorUtils.randomColor(this.random));
                this.params[1].setColor(ColorUtils.randomColor(this.random));
                this.params[2].setColor(ColorUtils.randomColor(this.random));
            } else if (randomChance(33)) {
                this.params[0].setColor(-1);
                this.params[1].setColor(ColorUtils.randomLightColor(this.random));
                this.params[2].setColor(ColorUtils.randomLightColor(this.random));
                this.controller.applyPreset(false);
            } else if (randomChance(50)) {
                this.params[0].setColor(ColorUtils.randomDarkColor(this.random));
                this.params[1].setColor(ColorUtils.randomDarkColor(this.random));
                this.params[2].setColor(-1);
                this.controller.params[0].setColor(ColorUtils.randomLightColor(this.random));
            } else {
                this.params[0].setColor(ColorUtils.randomLightColor(this.random));
                this.params[1].setColor(ColorUtils.randomColor(this.random));
                this.params[2].setColor(ColorUtils.randomDarkColor(this.random));
                this.controller.params[0].setColor(ColorUtils.randomDarkColor(this.random));
            }
        }
        this.layerToggles[0].value = !randomizeColors && this.enableShadow ? true : this.random.nextBoolean();
        if (this.layerToggles[0].value) {
            randomizeParamInRange(2, 30, 60);
            randomizeParamInRange(3, 1, 10);
            // The shadow offset follows the width: 300 gives dx 7 and dy 10.
            this.intParams[4].setValue(baseSize / 40);
            this.intParams[5].setValue(baseSize / 30);
        }

        this.layerToggles[3].value = !randomizeColors && this.enableOutlineTool ? true : angle == 6 || angle == 9;
        if (this.layerToggles[3].value && !speechBubble) {
            randomizeParamInRange(7, 2, 5);
            int minWidth = Math.max(1, baseSize / 50);
            // Upper bound is the minimum plus a random 0 to width / 15. For width 300, min 6 and
            // an upper bound from 6 to 26.
            randomizeParamInRange(8, minWidth, this.random.nextInt((baseSize / 15) + 1) + minWidth);
            this.layerToggles[4].value = randomChance(33);
            this.layerToggles[11].value = true;
            for (ColorParam param : this.extraParams) {
                param.setColor(ColorUtils.randomColor(this.random));
            }
            // With alternating colours, Color1 takes the second ring colour.
            if (this.layerToggles[4].value) {
                this.params[0].setColor(this.extraParams[1].getColor());
            }
        }

        this.layerToggles[5].value = !randomizeColors && this.enable3D ? true : angle == 5 || angle == 7 || angle == 9;
        if (this.layerToggles[5].value && !speechBubble) {
            int minSize = Math.max(1, baseSize / 40);
            randomizeParamInRange(9, minSize, this.random.nextInt((baseSize / 20) + 1) + minSize);
            randomizeSecondary(1);
            // Roll 5 also switched the outline on, so the extrusion reuses the outline colour.
            // Other rolls get a new Color1 and a 3D colour that is either a random dark colour or
            // built from Color1's halved channel values.
            if (angle == 5) {
                this.params[3].setColor(this.params[2].getColor());
            } else {
                this.params[0].setColor(ColorUtils.randomColor(this.random));
                if (randomChance(25)) {
                    this.params[3].setColor(ColorUtils.randomDarkColor(this.random));
                } else {
                    this.params[3].setColor(Color.rgb(this.params[0].getBlue() / 2, this.params[0].getGreen() / 2, this.params[0].getRed() / 2));
                }
            }
        }
        this.layerToggles[6].value = !randomizeColors && this.enableGlow ? true : angle == 8;
        if (this.layerToggles[6].value && !speechBubble) {
            int minGlow = Math.max(1, baseSize / 50);
            randomizeParamInRange(10, minGlow, this.random.nextInt((baseSize / 10) + 1) + minGlow);
            if (randomChance(33)) {
                this.params[0].setColor(-1);
                this.params[4].setColor(ColorUtils.randomDarkColor(this.random));
            } else {
                this.params[0].setColor(ColorUtils.randomColor(this.random));
                this.params[4].setColor(ColorUtils.randomColor(this.random));
            }
            // Glow is drawn alone by drawEffects, so the other effect toggles are cleared to
            // match.
            setShadow(false);
            setOutline(false);
            setOutlineEffect(false);
            set3DEffect(false);
        }
    }

    public void initControls() {
        // Each group's final constructor flag is the negated enable flag for that group, so only
        // the group named by the effect type gets false.
        this.simplified = isSpeechBubble();
        int baseSize = getWidth();

        this.intParams[1] = new AngleParam(!this.usesPresetSet || this.simplified);

        this.layerToggles[14] = new BoolParam("Gradient", true, !this.usesPresetSet);
        this.params[0] = new ColorParam("Color1", this.simplified ? -1 : -1625560, !this.usesPresetSet);
        this.params[1] = new ColorParam("Color2", this.simplified ? Color.rgb(224, 224, 224) : Color.rgb(0, 96, 200), !this.usesPresetSet);

        // firstItem restarts for each group to place settings in their fixed slots: 6 for outline
        // width, 2–5 for shadow, 7–8 for the outline effect, 9 for 3D and 10 for glow.
        int firstItem = 6;
        this.intParams[firstItem++] = new IntSetting("Outline Width", "px", baseSize / 60, 1, 200, !this.enableOutline);
        this.layerToggles[1] = new BoolParam("Outline", this.simplified, !this.enableOutline);
        this.layerToggles[2] = new BoolParam("Fill", true, !this.enableOutline);
        this.layerToggles[15] = new BoolParam("Dashed", false, !this.enableOutline);
        this.params[2] = new ColorParam("Outline Color", -16777216, !this.enableOutline);

        firstItem = 2;
        this.intParams[firstItem++] = new OpacitySetting(50, !this.enableShadow);
        this.intParams[firstItem++] = new IntSetting("Radius", "px", 15, 1, 100, !this.enableShadow);
        this.intParams[firstItem++] = new IntSetting("dx", "px", 12, -100, 100, !this.enableShadow);
        this.intParams[firstItem++] = new IntSetting("dy", "px", 16, -100, 100, !this.enableShadow);
        this.layerToggles[0] = new BoolParam("Shadow", true, !this.enableShadow);

        firstItem = 7;
        this.intParams[firstItem++] = new IntSetting("Count", "", 2, 0, 8, !this.enableOutlineTool);
        this.intParams[firstItem++] = new IntSetting("Outline Width", "", 15, 1, 200, !this.enableOutlineTool);
        this.layerToggles[3] = new BoolParam("Outline Effect", !this.simplified, !this.enableOutlineTool);
        this.layerToggles[4] = new BoolParam("Alternating Colors", false, !this.enableOutlineTool);
        this.layerToggles[11] = new BoolParam("Round Corners", true, !this.enableOutlineTool && !this.enableOutline);

        // Eight ring colours: 0 and 1 fixed, 2–7 random. drawMultiOutline indexes them by ring, up
        // to Count's maximum of 8.
        this.extraParams = new ColorParam[8];
        this.extraParams[0] = new ColorParam(-1);
        this.extraParams[1] = new ColorParam(-16777216);
        for (firstItem = 2; firstItem < 8; firstItem++) {
            this.extraParams[firstItem] = new ColorParam(ColorUtils.randomColor(this.random));
        }
        this.locked = !this.enableOutlineTool;

        firstItem = 9;
        this.intParams[firstItem++] = new IntSetting("3D Size", "", 12, 1, 200, !this.enable3D);
        this.pairParams[1] = new ChoiceSetting("Direction", 4, new String[]{"Top Left", "Top", "Top Right", "Right", "Bottom Right", "Bottom", "Bottom Left", "Left"}, !this.enable3D);
        this.layerToggles[5] = new BoolParam("3D Effect", false, !this.enable3D);
        this.params[3] = new ColorParam("3D Color", -10868224, !this.enable3D);

        firstItem = 10;
        this.layerToggles[6] = new BoolParam("Glow Effect", false, !this.enableGlow);
        this.intParams[firstItem++] = new IntSetting("Glow Size", "", 40, 1, 100, !this.enableGlow);
        this.params[4] = new ColorParam("Glow Color", -16727809, !this.enableGlow);
    }

    public void setRotation(int degrees) {
        if (!this.simplified) {
            this.intParams[1].setValue(degrees);
        }
    }

    public void setAnchor(PointF newAnchor) {
        this.anchor = newAnchor;
    }

}
