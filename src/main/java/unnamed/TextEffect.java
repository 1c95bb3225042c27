/*
 * Turns the text setting into a Path for the EffectShape drawing pipeline. The effect type passed
 * to the constructor decides which feature flags are on and which controls show. createPaint
 * builds the typeface from the font choice and the bold and italic toggles, and createShapePath
 * lays out one or more lines with it. createGradient uses the line count stored by the last
 * createShapePath call, so the path must be built before the gradient. applyToBitmap draws the
 * shape on a copy of the input, while randomizeAll and applyPreset change colors, font and
 * toggles.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

public class TextEffect extends EffectShape {

    private int lineCount = 1;

    public TextEffect(Context context, EffectType type, Bitmap bitmap, int seed){
        this.context = context;
        this.type = type;
        this.seed = seed;

        usesPresetSet = this.type == EffectType.Text;
        initialized = this.type == EffectType.TextStyle;
        enableShadow = this.type == EffectType.TextShadow;
        enableOutline = this.type == EffectType.TextOutline;
        enableOutlineTool = this.type == EffectType.TextOutlineTool;
        enable3D = this.type == EffectType.TextD3Effect;
        enableGlow = this.type == EffectType.TextGlowEffect;

        textParams[0] = new TextSetting("Text", "");//default text

        // Default size is a fifth of the bitmap height, or 200 px when there is no bitmap.
        intParams[0] = new IntSetting(
                "Size",
                "px",
                bitmap == null ? 200 : (int)bitmap.getHeight()/5,
                1,
                AppFlags.getMaxSize(),
                initialized || this.enableOutline || this.enableShadow || this.enableOutlineTool);

        String[] fonts = new String[AppFlags.getFonts().size()];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = AppFlags.getFonts().get(i).name;
        }
        // The starting font is chosen at random from index 4 up, past the four system typefaces.
        // This needs more than four fonts, because nextInt requires a positive bound.
        pairParams[0] = new ChoiceSetting(
                "Font",
                4 +  random.nextInt(fonts.length-4),//skip 4 fonts
                fonts,
                !usesPresetSet && !initialized
        );
        pairParams[0].enabled = true;

        layerToggles[7] = new BoolParam("Bold", false, !initialized);
        layerToggles[8] = new BoolParam("Italic", false, !initialized);
        layerToggles[10] = new BoolParam("Align center", true, !initialized);

        initControls();

        // Seed 1 starts from the preset, which also sets the font choice to the Comic entry.
        if(seed==1) applyPreset(true);
    }

    private Context context = null;
    /**
     * The order matches font choices 0..3 as read by createPaint.
     */
    private Typeface[] fonts = new Typeface[]{
            Typeface.SERIF,
            Typeface.MONOSPACE,
            Typeface.SANS_SERIF,
            Typeface.DEFAULT
    };

    public Paint createPaint(){
        Paint paint = new Paint();
        try {
            int font = pairParams[0].getValue();
            boolean b = layerToggles[7].value/*bold*/, it = layerToggles[8].value/*italic*/;
            // Indices 0..3 map to built-in typefaces, with bold and italic applied through
            // Typeface.create. Higher indices load that list entry and ignore both toggles. If
            // anything throws, the paint is returned without the anti-alias flag.
            if(font < 4){// system font
                Typeface tf = fonts[font];
                if (b && it) {
                    paint.setTypeface(Typeface.create(tf, Typeface.BOLD_ITALIC));
                } else if(b){
                    paint.setTypeface(Typeface.create(tf, Typeface.BOLD));
                }else if(it){
                    paint.setTypeface(Typeface.create(tf, Typeface.ITALIC));
                }else{
                    paint.setTypeface(tf);
                }
            }else {// custom font
                paint.setTypeface(AppFlags.getFonts().get(font).loadTypeface(context));
            }
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }catch (Exception err){
        }
        return paint;
    }

    @Override
    public Path createShapePath(float xoffset, float yoffset, float scale, boolean phase2) {
        Path path = new Path();
        try {
            Paint paint = createPaint();
            paint.setTextSize(intParams[0].getValue()*scale);

            // The sample's height gives a line spacing that does not depend on the letters in each
            // line.
            String sample = "ABCDEF";
            String text = textParams[0].getText();
            // Null or empty text falls back to the word Text.
            if(text==null||text.length()==0){
                text = "Text";
            }

            // Multiline Text

            String[] lines = text.split("\n");
            // split drops trailing empty strings, so "Hi\n" counts as one line.
            lineCount = Math.max(1, lines.length);

            if(lines.length > 1){//multiline branch
                Path A = new Path();
                paint.getTextPath(sample, 0, sample.length(), xoffset, yoffset, A);
                RectF a = new RectF();
                A.computeBounds(a,true);
                float lineHeight = a.height()*5/4;

                paint.getTextPath(lines[0], 0, lines[0].length(), xoffset, yoffset, path);
                RectF fl = new RectF();
                path.computeBounds(fl,true);
                float fullWidth = fl.width();
                float yf = lineHeight;

                for(int i = 1; i < lines.length; i++){
                    Path B = new Path();
                    paint.getTextPath(lines[i], 0, lines[i].length(), xoffset, yoffset, B);

                    RectF c = new RectF();
                    B.computeBounds(c,true);
                    float xf = 0;

                    // Lines are centered against the first line's width, not the widest: a 200 px
                    // line under a 300 px first line moves 50 px right.
                    if(layerToggles[10].value)// center/align
                        xf = (fullWidth - c.width())/2;

                    path.addPath(B, xf, yf);
                    yf += lineHeight;
                }
            }else {//single line
                paint.getTextPath(text, 0, text.length(), xoffset, yoffset, path);
            }
        }catch (Exception err){
        }

        return path;
    }

    @Override
    protected Shader createGradient(RectF bounds){
        Shader gradient = null;

        // A single line, or a rotation that is not a multiple of 180, gets one top-to-bottom
        // gradient. Otherwise the gradient spans one line's share of the height and repeats, so
        // each line gets its own: 300 px bounds and 3 lines give a 100 px period.
        if(lineCount == 1 || (getAngle()%180) != 0)
            gradient = new LinearGradient(bounds.centerX(), bounds.top,
                    bounds.centerX(), bounds.bottom,
                    params[0].getColor(), params[1].getColor(), Shader.TileMode.CLAMP);
        else {
            gradient = new LinearGradient(bounds.centerX(), bounds.top,
                    bounds.centerX(), bounds.top + bounds.height()/lineCount,
                    params[0].getColor(), params[1].getColor(), Shader.TileMode.REPEAT);
        }

        return gradient;
    }

    /**
     * With randomFont the font is set to the "Comic" entry, or to index 0 when there is none.
     */
    public void applyPreset(boolean randomFont){
        intParams[0].flag = true;
        intParams[1].flag = true;

        // The preset sets a black first color and turns toggles 0, 1, 3, 5, 6 and 14 off.
        params[0].setColor(Color.BLACK);

        if(randomFont){
            int font = 0;
            for(int i = 0; i < AppFlags.getFonts().size(); i++){
                if(AppFlags.getFonts().get(i).name.equalsIgnoreCase("Comic")){
                    font = i;
                    break;
                }
            }
            pairParams[0].setValue(font);
        }

        layerToggles[0].value = false;
        layerToggles[1].value = false;
        layerToggles[3].value = false;
        layerToggles[5].value = false;
        layerToggles[6].value = false;
        layerToggles[14].value = false;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap){
        Bitmap newBitmap = null;
        try{
            newBitmap = BitmapUtils.copyBitmap(bitmap);
            Canvas canvas = new Canvas(newBitmap);

            // The path is built at the origin only to measure its width; drawShape then gets
            // anchor.x minus half that width.
            Path path = createShapePath(0, 0, 1, true);
            RectF bounds = PathUtils.getBounds(path);

            drawShape(canvas, anchor.x - bounds.width()/2, anchor.y, 1);

        }catch (Exception err){
            newBitmap = null;
        }
        return newBitmap;
    }

    @Override
    public void randomizeAll(boolean randomColorsAlso) {
        // The first color is randomized for the Text type, or whenever colors are requested too.
        if(randomColorsAlso || usesPresetSet)
            params[0].setColor(ColorUtils.randomTextColor(random));

        if(randomColorsAlso || initialized) {
            // Bold and italic are randomized only for TextStyle or when colors are requested.
            // randomizeSecondary(0) runs only in the TextStyle case without colors.
            if(!randomColorsAlso) randomizeSecondary(0);

            layerToggles[7].value = random.nextBoolean();
            layerToggles[8].value = random.nextBoolean();
        }

        // For seed 1, randomChance(25) decides whether to reapply the preset, keeping the current
        // font, instead of running the base randomization.
        if(seed == 1 && randomChance(25))
            applyPreset(false);
        else {
            super.randomizeAll(randomColorsAlso);
        }
    }
}
