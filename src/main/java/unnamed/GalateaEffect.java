/*
 * Covers the image with rows of small sphere- or cube-projected tiles cut from the image itself.
 * Landscape input is turned 90 degrees first, so tiling runs on a portrait or square frame, and
 * the result is turned back by 270 degrees. A background is built for the chosen mode. Tiles are
 * then drawn over twelve levels, each cropped from the frame, passed through a ProjectionEffect
 * and centered in its cell. Finally the source's alpha mask is copied onto the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

public class GalateaEffect extends Effect{

    private CubeEffect baseEffect = new CubeEffect();

    public GalateaEffect(){
        super();

        this.type = EffectType.Galatea;

        this.intParams[0] = new OpacitySetting(40);
        this.layerToggles[0] = new BoolParam("Cubes", false);

        String[] modes = new String[]{
                "Color",// solid color fill
                "Transparent",
                "Image",
                "Dali Style"// similar to image - but different.

        };

        this.params[0] = new BackgroundColorParam(0xFF0080FF);
        // The default choice, 3, is the gradient style.
        this.pairParams[0] = new ChoiceSetting("Background", 3, modes, false);

        baseEffect.layerToggles[0].value = true;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap){
        Bitmap res = null;
        try {
            if(bitmap==null) return null;

            int width = bitmap.getWidth(), height = bitmap.getHeight();

            Integer rotated = null;

            if(width > height) rotated = 1;

            Bitmap b = bitmap;

            if(rotated !=null){
                OrientationEffect rotate = new OrientationEffect(Effect.EffectType.Rotate90);
                b = rotate.applyToBitmap(bitmap);
                width = b.getWidth();
                height = b.getHeight();
            }

            final int mode = pairParams[0].getValue();
            Bitmap bg = null;
            // Mode 1 starts from a blank bitmap; every other mode starts from a copy of the frame.
            if(mode == 1){
                bg = BitmapUtils.createBlankBitmap(width, height);
            }else{
                bg = BitmapUtils.copyBitmap(b);
            }

            Canvas canvas = new Canvas(bg);

            switch (mode){
                case 0:
                    if(intParams[0].getValue() > 0) {
                        Paint paint = PaintFactory.createPaint(params[0].getColor(), false);
                        // Opacity is a percent mapped to 0..255: 40 gives 102.
                        paint.setAlpha(intParams[0].getValue()*255/100);
                        canvas.drawRect(new Rect(0, 0, width, height), paint);
                    }
                    break;

                case 1://Transparent
                    break;

                case 2:// Image
                    break;
                case 3://Dali Style
                    // A top-to-bottom gradient with both stops at alpha 192, drawn over the image
                    // copy.
                    Shader grad = new LinearGradient(width/2, 0, width/2, height, Color.argb(192,0,32,128), Color.argb(192,99,184,255), Shader.TileMode.CLAMP);
                    Paint paint = new Paint();
                    paint.setShader(grad);
                    canvas.drawRect(new Rect(0, 0, width, height), paint);
                    break;
            }

            // make a grid

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The Cubes toggle picks the cube projection; otherwise the sphere projection is used.
            EffectType type = !layerToggles[0].value ? EffectType.MapSphere : EffectType.MapCube1;

            ProjectionEffect effect = new ProjectionEffect(type);

            int maxK = 5;

            // maxK is the number of tiles per row: 5, or 6*width/height capped at 8 for
            // near-square frames. A 1000x1000 frame gives 6.
            if(width > height * 5 / 6)
                maxK = Math.min(8, 6*width/height);

            int k = Math.min(width, height)/5;
            int levels = 12;

            // Levels run from 12 down to 1 and tile size is 2k/(m+1), so smaller tiles are drawn
            // first and larger ones over them. On a 600x900 frame k is 120, so level 12 gives 18
            // px tiles and level 1 gives 120 px tiles.
            for(int m = levels; m >= 1; m--) {
                for (int i = 0; i < maxK; i++) {
                    for (int j = 0; j < 100; j++) {

                        // the first rows are only drawn on the smaller levels
                        if((m > 8) &&  j< 3) continue;
                        // The row limit uses k, not the level's tile size, so the cut-off is the
                        // same at every level.
                        if(j*k > height) break;

                        int size = (int) (k*2/(m+1));

                        // This horizontal margin centers maxK tiles and is floored at 0. It is
                        // reused as the top margin.
                        int dx = Math.max(0, (width - maxK*size)/2);

                        int x = i*size + dx;
                        int y = j*size+dx;

                        // The crop origin is clamped so the size x size square stays inside the
                        // frame.
                        Bitmap map = BitmapUtils.cropRegion(b, Math.min(width - size, x), Math.min(height - size, y), size, size);

                        Bitmap v = effect.applyToBitmap(map);

                        map.recycle();

                        // Rows from the fourth on are shifted left by a third of k.
                        int dxx = j>=3 ? (k)/3 : 0;

                        canvas.drawBitmap(v, (x - dxx + (size - v.getWidth())/2), (y + (size - v.getHeight())/2), paint);
                        BitmapUtils.recycleBitmap(v);

                    }
                }
            }

            // b is recycled only here, where it is the rotated copy and not the caller's bitmap.
            if(rotated != null){
                BitmapUtils.recycleBitmap(b);
                OrientationEffect orientationEffect = new OrientationEffect(EffectType.Rotate270);
                res = orientationEffect.applyToBitmap(bg);
                BitmapUtils.recycleBitmap(bg);
            }else {
                res = bg;
            }
            copyAlphaMask(bitmap, res);

        }
        catch(Exception err){
            res = null;
        }
        return res;
    }

    @Override
    public void randomizeAll(boolean singleRandomizerButton){
        super.randomizeAll(singleRandomizerButton);
        // randomChance(95) decides the Cubes toggle. The fill color is white half the time,
        // otherwise random.
        layerToggles[0].value = randomChance(95);

        this.params[0].setColor(random.nextBoolean() ? 0xFFFFFFFF : ColorUtils.randomColor(random));// random color fill

    }
}
