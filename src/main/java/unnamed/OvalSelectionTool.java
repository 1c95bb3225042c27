/*
 * Defines a rectangular or oval selection centered on center, sized in pixels by intParams[0] and
 * intParams[1]. applyEffect runs an effect or a frame on the cropped area and paints the result
 * back into a copy of the picture. cropImage returns the cropped area on its own. Both can mask
 * the area to an oval. The Ratio choice ties height to width through applyRatio, which
 * updateFromImage and scaleSize call after changing the width. lastRect keeps the rectangle last
 * applied so that isCropChanged can detect a later move or resize.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class OvalSelectionTool extends Effect {
    public RectF bounds=null;
    protected PointF center=new PointF(0.0f,0.0f);
    
    /**
     * Entries line up with the Ratio choices from index 2 onward: choice k uses ratios[k-2], so "1
     * : 1" (choice 2) is 1 and "1 : 2" (choice 14) is 0.5.
     */
    private final float[]ratios={1,3/2.0f,2/3.0f,4/3.0f,3/4.0f,5/3.0f,3/5.0f,5/4.0f,4/5.0f,16/9.0f,9/16.0f,2,1/2.0f};
    /**
     * Picture width over height, refreshed by updateFromImage; until that runs, the "Original
     * picture" choice uses 1.0.
     */
    private float imageAspect=1.0f;
    
    /**
     * Crop rectangle from the last applyEffect that drew; while it is null, isCropChanged reports
     * false.
     */
    private Rect lastRect=null;
    
    public OvalSelectionTool() {
        super();
    
        type=EffectType.Selection;
        
        intParams[0]=new IntSetting("Width", "px", 400, 1, AppFlags.getMaxSize());
        intParams[1]=new IntSetting("Height", "px", 400, 1, AppFlags.getMaxSize());
        
        layerToggles[0]=new BoolParam("Oval", false);
        
        pairParams[0]=new ChoiceSetting("Ratio", 0,new String[]{"No fixed ratio","Original picture","1 : 1","3 : 2","2 : 3","4 : 3","3 : 4","5 : 3","3 : 5","5 : 4","4 : 5","16 : 9","9 : 16","2 : 1","1 : 2"}, false);
       
        text="Use the selection tool to make selections. If you select a part of the picture all adjustments and effects will be applied only to the selected area. Choose Image > Crop to crop the selected area or use Copy and Paste to copy your selection and paste it.";
        
    }
    
    /**
     * Halving uses integer division, so an odd size loses a pixel; for example, width 401 at
     * center x 100 gives left -100 and right 300. The rectangle may also extend past the picture.
     */
    private Rect getCropRect() {
        int w=intParams[0].getValue();
        int h=intParams[1].getValue();
        
        return new Rect((int)(center.x-w/2), (int)(center.y-h/2), (int)(center.x+w/2), (int)(center.y+h/2));
    }
    
    
    /**
     * The callers pass the visible rectangle as actualRect and the full selection as rect. The
     * returned bitmap has the visible size and shows cropped through an oval that spans the whole
     * selection. cropped is recycled.
     */
    private Bitmap applyOvalMask(Bitmap cropped,Rect actualRect,Rect rect) {
        
        Bitmap mask=BitmapUtils.createFilledBitmap(actualRect.width(), actualRect.height(), Color.WHITE,true);
        Canvas canvas=new Canvas(mask);

        Paint paint;
        
        // When all of the selection is visible, the oval simply fills the mask.
        if (actualRect.left==rect.left && actualRect.top==rect.top && actualRect.width()==rect.width() && actualRect.height()==rect.height()) {
            canvas.drawOval(new RectF(0,0,mask.getWidth(),mask.getHeight()), PaintFactory.createBitmapPaint(cropped));
        } else {
            
            // Otherwise cropped is drawn at its offset inside a bitmap the size of the full
            // selection, so the shader lines up with an oval over the whole selection. Translating
            // by the negative offset then brings the visible part into the mask; for example, a
            // selection that starts at x -50 gives mx 50.
            Bitmap m2=BitmapUtils.createFilledBitmap(rect.width(), rect.height(), Color.WHITE,true);
            int mx=actualRect.left-rect.left;
            int my=actualRect.top-rect.top;
            new Canvas(m2).drawBitmap(cropped, mx, my,null);
            paint=PaintFactory.createBitmapPaint(m2);
            
            canvas.translate(-mx, -my);
            
            canvas.drawOval(new RectF(0,0,rect.width(),rect.height()), paint);
            
            
            BitmapUtils.recycleBitmap(m2);
        }
        // The input bitmap is recycled here, so callers must use only the returned mask
        // afterwards.
        BitmapUtils.recycleBitmap(cropped);

        return mask;

        
    }
    
    /**
     * Sets the height from the current width. "No fixed ratio" (choice 0) keeps the given h,
     * choice 1 uses the picture's aspect, and the other choices divide by their ratio; for
     * example, width 400 with "16 : 9" gives a height of 225.
     */
    private void applyRatio(int h) {
        
        int ratioValue=pairParams[0].getValue();
        int w=intParams[0].getValue();
        
            
        if(ratioValue==1){
            intParams[1].setValue((int)(w/imageAspect));
        }else if(ratioValue-2>=0 && ratioValue-2<ratios.length){
            intParams[1].setValue((int)(w/ratios[ratioValue-2]));
        }else {
            intParams[1].setValue(h);
        }
    }
    

    /**
     * Returns a copy of source_in with the selected area replaced by the effect's output. When
     * frame is null the effect is applied directly. Any exception yields null.
     */
    public Bitmap applyEffect(Bitmap source_in, FrameEffect frame, Effect effect) {
        Bitmap src = null;
        Bitmap result=null;
        
        try {
            result=BitmapUtils.copyBitmap(source_in);
            
            Rect actualRect=getCropRect();
            Rect rect=BitmapUtils.getVisibleRect(source_in, actualRect);
            // If no part of the selection is visible, the unchanged copy is returned and lastRect
            // stays as it was.
            if(rect==null) return result;
            
            Bitmap cropped = BitmapUtils.cropBitmap(source_in, actualRect);
            
            if(frame!=null) src=frame.applyWithBackground(cropped, effect);
            else src = effect.applyToBitmap(cropped);
            
            BitmapUtils.recycleBitmap(cropped);
            
            Canvas c= new Canvas(result);
            
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            
            // The oval mask takes the visible rectangle's size, and src is then stretched into
            // that rectangle whatever size the effect returned.
            if (layerToggles[0].value)
                src=applyOvalMask(src, rect,actualRect);
            
            c.drawBitmap(src, new Rect(0,0,src.getWidth(),src.getHeight()), rect, paint);
            BitmapUtils.recycleBitmap(src);
            
            // Set only after drawing succeeds, so isCropChanged compares against what was actually
            // applied.
            lastRect=actualRect;
                
        }catch(Exception ex){
            result=null;
        }
        
        return result;
    }
    
    /**
     * Leaves the bitmap untouched and returns the crop itself, oval-masked when the toggle is on.
     * It returns null when nothing is visible or when anything throws.
     */
    public Bitmap cropImage(Bitmap bitmap) {
        try{
            Rect actualRect=getCropRect();
            Rect rect=BitmapUtils.getVisibleRect(bitmap, actualRect);
            if(rect==null) return null;
            Bitmap src=BitmapUtils.cropBitmap(bitmap, actualRect);
            if(layerToggles[0].value && src!=null)
                src=applyOvalMask(src, rect,actualRect);
            
            return src;
        }catch(Exception ex){}
        return null;
    }
    
    
    
    public boolean isCropChanged() {
        if(lastRect!=null){
            Rect actualRect=getCropRect();
            
            if(lastRect.left!=actualRect.left || lastRect.top!=actualRect.top || lastRect.width()!=actualRect.width() || lastRect.height()!=actualRect.height()) return true;
        }
        return false;
    }
    

    /**
     * With updateScale, the width is reset to the width fitRect gives for half the picture's
     * dimensions, and the height follows the ratio. Without it, the ratio is only reapplied to the
     * current height.
     */
    public void updateFromImage(Bitmap source_in,boolean updateScale) {
        if (source_in == null) return;
        
        int width = source_in.getWidth();
        int height = source_in.getHeight();
        imageAspect=(float)width/height;
        if(updateScale){
            Rect bounds = BitmapUtils.fitRect(source_in, 0, 0, (width*50)/100, (height*50)/100,false);
            intParams[0].setValue(bounds.width());
            
            applyRatio(bounds.height());
        }else {
            applyRatio(intParams[1].getValue());
        }
        
    }
    
    

    /**
     * Scales both sides by spacingX around (cX, cY); for example, 400 by 200 at 0.5 around (100,
     * 100) gives the rectangle 0, 50, 200, 150.
     */
    public void updateBounds(float cX, float cY, float spacingX) {
        float w=(intParams[0].getValue()*spacingX);
        float h=(intParams[1].getValue()*spacingX);
        
        bounds=new RectF(cX-w/2, cY-h/2, cX+w/2, cY+h/2);
    }
    
    /**
     * The given object itself is kept, so later changes to cPoint move the selection.
     */
    public void setCenter(PointF cPoint) {
        center=cPoint;
        
    }
    
    
    /**
     * Width always scales by factor. Height scales by factor2 only under "No fixed ratio", because
     * every other choice recomputes the height from the new width.
     */
    public void scaleSize(double factor,double factor2) {
        intParams[0].setValue((int)(intParams[0].getValue()*factor));
        applyRatio((int)(intParams[1].getValue()*factor2));
    }
}
