/*
 * Draws shapes from the clip-art categories in one of four modes, fixed by type in the
 * constructor. The modes are stamps along a pen stroke (ToolsMagicPen), shapes scattered without
 * overlap (ClipArtBackground), a grid of tiles (ClipArt2), and stripes with shapes in every other
 * stripe (ValentineStripes). The constructor builds a different parameter set per mode in the same
 * intParams, layerToggles and params slots, so each drawing method reads those slots with its own
 * meaning. pickShape combines the category in pairParams[0] with the shape index in intParams[2].
 * For the pen, placeStamp records points into StampGroup objects that drawStamps later renders.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

public class PatternBrushTool extends Effect {

    /**
     * Read from AppFlags once, when the object is created; every shape lookup in this class uses
     * this array.
     */
    protected ClipArtCategory[] categories=AppFlags.getClipArtCategories();

    private Paint paint = new Paint();
    
    /**
     * Number of slots in stamps in use, at most 100.
     */
    public int stampCount=0;
    private StampGroup[]stamps;

    public PatternBrushTool(Bitmap source,EffectType type) {
        super();
        
        this.type=type;
        
        selectedIndex=0;
        
        // Fixed capacity of 100 groups; addStamp ignores calls beyond it.
        stamps=new StampGroup[100];
        paint.setAntiAlias(true);
    
        // The shape range covers the largest category, and pickShape clamps the index for smaller
        // ones.
        intParams[2] = new IntSetting("Shape", "",0,0,getMaxShapeCount(),true);
        pairParams[0]=new ChoiceSetting("Category", 5, getNames(), false);
        
        if(type==EffectType.ToolsMagicPen){
            
            // The default pen size is 1/25 of the picture's shorter side and at least 10; a 1000
            // by 800 picture gives 32, and no picture gives 32.
            intParams[0] = new IntSetting("Size", "", source==null ? 32 :  Math.max(10,(Math.min(source.getWidth(),source.getHeight())/25)), 1, 400);
            
            intParams[1] = new OpacitySetting();
            
            layerToggles[0] = new BoolParam("Rotate randomly", true);
            layerToggles[1] = new BoolParam("Increase size", false);
            
            params[0]=new ColorParam("Color", -3145728);
        }else if (type==EffectType.ClipArtBackground){
            intParams[0] = new IntSetting("Count", "", 100, 1, 200);
            // scatterShapes reads these toggles as follows: toggle 0 keeps the source as
            // background, toggle 1 picks a random shape per placement, and toggle 2 triggers
            // copyAlphaMask at the end.
            layerToggles[0] = new TransparentSetting(false);
            layerToggles[1] = new BoolParam("Random", true);
            
            layerToggles[2] = new PreserveTransparencyParam(false);
            
            params[0]=new ColorParam("Color", ColorUtils.randomColor(random));
            
            params[1]=new BackgroundColorParam(Color.WHITE);
        
        }else if (type==EffectType.ClipArt2) {
            intParams[0] = new IntSetting("Count", "", 4, 1, 40);
            layerToggles[0] = new BoolParam("Alternating colors", true);
            layerToggles[1] = new BoolParam("Flip", true);
            
            params[0]=new ColorParam("Color1", ColorUtils.randomColor(random));
            params[1]=new ColorParam("Color2", ColorUtils.randomColor(random));
            
        }else if (type==EffectType.ValentineStripes) {
            intParams[0] = new IntSetting("Count", "", 10, 2, 100);
            
            params[0]=new ColorParam("Color1", 200, 64, 96);
            
            params[1]=new ColorParam("Color2", 252, 191, 201);
            layerToggles[0] = new BoolParam("Random", true);
         
        }
        
        // Pen and stripe modes keep their defaults; the other two modes start from random
        // settings, which needs every slot above to be set already.
        if(type!=EffectType.ToolsMagicPen && type!=EffectType.ValentineStripes) randomizeAll(true);
    }
    
    
    @Override
    public Bitmap applyToBitmap(Bitmap source) {
        
        
        // Any other type yields null.
        if(type==EffectType.ToolsMagicPen) return drawMagicPen(source);
         else if(type==EffectType.ClipArtBackground) return scatterShapes(source);
         else if(type==EffectType.ClipArt2) return tileShapes(source);
         else if(type==EffectType.ValentineStripes)return drawStripes(source);
        
        
        return null;
    }
    
    /**
     * Cells are squares with side min(width, height)/count, at least 1, so the output covers only
     * whole cells and can be smaller than the source. For example, 1000 by 700 with count 4 gives
     * side 175, 5 by 4 cells, and an 875 by 700 bitmap.
     */
    public Bitmap tileShapes(Bitmap source) {
        try{
        final int width=source.getWidth(),height=source.getHeight();
        final ShapePathBuilder shape=pickShape(false);
        if(shape==null)return null;
        
        final int count=intParams[0].getValue();
        final boolean alternatingColors=layerToggles[0].value;
        final boolean flip=layerToggles[1].value;
        
       
        final float stepLength=(Math.max(1, Math.min(width, height)/count));
        final float stepLength2=(stepLength/2.0f);
        // Each shape is drawn 10% smaller than its cell and centered in it, leaving a margin.
        final float stepLength3=(stepLength/10.0f);
        final int xCount=(int)Math.max(1, width/stepLength);
        final int yCount=(int)Math.max(1, height/stepLength);
        
        Bitmap bitmap=BitmapUtils.createFilledBitmap((int)(xCount*stepLength), (int)(yCount*stepLength), params[1].getColor(), false);
        
        final Canvas canvas=new Canvas(bitmap);
        
        paint.setColor(params[0].getColor());
        
        Paint altPaint=null;
        if(alternatingColors){
            altPaint=new Paint(paint);
            altPaint.setColor(params[1].getColor());
        }
        
        for(int x=0;x<xCount;x++) {
            for(int y=0;y<yCount;y++){
                // With flip on, cells where x+y is odd get a horizontally mirrored shape, giving a
                // checkerboard of mirrored shapes.
                Path path=PathUtils.createPath(shape,x*stepLength+stepLength2,y*stepLength+stepLength2,stepLength-stepLength3, stepLength-stepLength3, (flip && ((x+y)%2)==1), false,false);
                if(alternatingColors){
                    // odd cells: filled square with the shape in the second color; even cells: shape on the background
                    canvas.drawRect(x*stepLength, y*stepLength, x*stepLength+stepLength, y*stepLength+stepLength,((x+y)%2)==1 ? paint : altPaint);
                    canvas.drawPath(path,((x+y)%2)==1 ? altPaint : paint);
                 }else {
                     canvas.drawPath(path, paint);
                 }
            }
            
            
        }
        
        return bitmap;
        }catch(Exception ex){
            
        }
        return null;
    }
    

    
    /**
     * Tries up to count*50 random positions and keeps each one whose padded rectangle misses every
     * rectangle already kept. It stops once count shapes are placed, so a crowded picture can end
     * with fewer.
     */
    public Bitmap scatterShapes(Bitmap source_in) {
        try{
        final int width=source_in.getWidth(),height=source_in.getHeight();
               
        final Bitmap bitmap=BitmapUtils.copyBitmap(source_in);
        // Unless the transparent toggle is on, the copy is cleared to the background color first.
        if(!layerToggles[0].value) bitmap.eraseColor(params[1].getColor());
        
        final Boolean randomPerShape=layerToggles[1].value;
        
        final ShapePathBuilder shape=pickShape(randomPerShape);
        
        final Canvas canvas=new Canvas(bitmap);
        paint.setColor(params[0].getColor());
        
        final  int count=intParams[0].getValue();
        
        Path path=null;
        
        final Rect[] positions=new Rect[count];
        int currentCount=0;
        
        // Sizes run from minSize to minSize+maxSize-1; on an 800 by 600 picture, minSize is 15 and
        // maxSize 150, giving 15 to 164 pixels.
        final int minSize=Math.max(8, Math.min(width, height)/40);
        final int maxSize=Math.max(1, Math.min(width, height)/4);
        ShapePathBuilder currShape=shape;
        for (int i=0;i<count*50 && currentCount!=count; i++) {
            int x=random.nextInt(width),y=random.nextInt(height), w=minSize+random.nextInt(maxSize),h=w;
            int hw=w/2,hh=h/2;
            // For a fixed shape, the path is built before the overlap test so the shape's real
            // height replaces the square guess.
            if(!randomPerShape){
                path=PathUtils.createPath(shape,x, y, w, w, false, false, true);
                h=(int) PathUtils.getBounds(path).height();
                hh=h/2;
            }
            
            // The test rectangle is 10% larger than the stored one on each axis, which keeps a gap
            // between shapes; w 100 is tested as 110 across but stored as 100.
            Rect rect = new Rect(x-hw*11/10,y-hh*11/10, x+hw*11/10, y+hh*11/10);
            
            boolean intersects=false;
            for(int j=0;j<currentCount;j++){
                if(Rect.intersects(positions[j], rect)){
                    intersects=true;
                    break;
                }
            }
            
            if(!intersects){
                
                // In random mode a fresh shape is picked only after a free spot is found, with h
                // still equal to w. When the first pick is null, nothing is drawn, but the spot is
                // still recorded.
                if(currShape!=null && randomPerShape){currShape=pickShape(true); path=PathUtils.createPath(currShape,x, y, w, h, false, false, false);  }
                if(path!=null) canvas.drawPath(path,paint);
                
                positions[currentCount]=new Rect(x-hw,y-hh,x+hw,y+hh);
                currentCount++;
            }
        }
        
        if(layerToggles[2].value) copyAlphaMask(source_in, bitmap);
       
        return bitmap;
        
        }catch(Exception ex){
            return null;
        }
    }

    
    /**
     * Renders all recorded stamps at scale 1 on a copy of the picture, using each group's points;
     * returns null on failure.
     */
    public Bitmap drawMagicPen(Bitmap source_in) {
        Bitmap bitmap=null;
        try {
            bitmap=BitmapUtils.copyBitmap(source_in);
            Canvas c= new Canvas(bitmap);
            drawStamps(c,true, 1);
        }catch(Exception ex){
            bitmap=null;
        }
        return bitmap;
        
    }
    
    /**
     * Splits the width into n stripes of w pixels, at least 1, so the output is n*w wide and can
     * be narrower than the source. Even stripes take the first color, and odd stripes take the
     * second color with shapes in the first. For example, width 1000 with n 10 gives w 100.
     */
    public Bitmap drawStripes(Bitmap source) {
        Bitmap bitmap=null;
        try {
            int imageWidth=source.getWidth();
            int imageHeight=source.getHeight();
            
            int n=intParams[0].getValue();
            int w=Math.max(1, imageWidth/n);
            float stepLength2=w/2;
            float stepLength4=(w/4.0f);
            
            bitmap=BitmapUtils.createFilledBitmap(n*w, imageHeight,params[0].getColor(),false);
            
            
            int height=bitmap.getHeight();
            
            Canvas canvas=new Canvas(bitmap);
            
            Paint paint=PaintFactory.createPaint(params[0].getColor(), true);
            Paint altPaint=PaintFactory.createPaint(params[1].getColor(), false);
            Path path=null;
            
            
            // This local Boolean hides the random field inside this method; pickShape still draws
            // from the field.
            Boolean random=layerToggles[0].value;
            ShapePathBuilder shape=pickShape(random);
            // y0 counts the odd stripes drawn so far and sets their vertical phase.
            int y0=0,y;
            
            for(int x=0;x<n; x++){
                if(x%2==1) {
                    canvas.drawRect(x*w, 0, x*w+w, 0+height,altPaint);
                    y0++;
                    // every other stripe starts its shapes one step lower
                    for(y=((y0%2==1)?0:w)+w;y<height;y+=w*2){
                        if(shape!=null) {
                            // The shape width is three quarters of the stripe, centered on it
                            // horizontally.
                            path=PathUtils.createPath(shape,x*w+stepLength2,y,w-stepLength4, 0, false, false, true);
                            // In random mode each placement takes a new shape; otherwise the same
                            // shape repeats.
                            if(random) shape=pickShape(random);  //update shape
                        }
                        if (path != null) canvas.drawPath(path, paint);
                    }
                }else {
                    canvas.drawRect(x*w, 0, x*w+w, 0+height,paint);
                }
                
                
               
            }
            
        }catch(Exception ex){
            bitmap=null;
        }
        return bitmap;
    }
    
    /**
     * Saves settings the base randomization must not change and restores them afterward. The pen
     * keeps its size and gets full opacity; the background mode keeps its transparency toggles.
     * The toggle slots are read with null checks because the slots differ by mode.
     */
    @Override
    public void randomizeAll(boolean compatibility) {
        final int n=intParams[0].getValue();
        final boolean val=layerToggles[0]==null ? false:layerToggles[0].value;
        
        final boolean val2=layerToggles[2]==null ? false:layerToggles[2].value;
        
        super.randomizeAll(compatibility);
        
        if(type==EffectType.ToolsMagicPen) {
            intParams[0].setValue(n);
            intParams[1].setValue(100);
        }else if(type==EffectType.ClipArtBackground){
            randomizeParamInRange(0, 75, 125);
            layerToggles[0].value=val;
            layerToggles[2].value=val2;
        }else  if(type==EffectType.ClipArt2){
            randomizeParamInRange(0, 2, 10);
        }else  if(type==EffectType.ValentineStripes){
            randomizeParamInRange(0, 4, 20);
        }
        
        // The shape index is drawn after this call, bounded by the shape count of whatever
        // category is current at that point.
        randomizeSecondary(0);
        randomizeParamInRange(2, 0, getShapeCount(getCategory())-1);
    }
    
    
    
    /**
     * Starts a new stroke group; once 100 groups exist, further calls do nothing, and later points
     * join the last group.
     */
    public void addStamp() {
            if(stampCount<stamps.length) {
            stamps[stampCount]=new StampGroup();
            stampCount++;
        
        }
    }

    
    /**
     * saveResult chooses each group's points rather than altPoints, and scale multiplies the size.
     * Each stamp rotates the canvas about its point, translates to it and draws a path built at
     * the origin. It then undoes both steps in reverse order so the canvas ends as it started.
     */
    public void drawStamps(Canvas canvas,boolean saveResult,float scale) {
        try{
            if(stampCount==0) return;
           
            int alpha=intParams[1].getValue();
            
            boolean rotate=layerToggles[0].value;
            boolean grow=layerToggles[1].value;
            
            
            // Opacity percent becomes alpha out of 255; 50 gives 127.
            if(alpha==100) paint.setColor(params[0].getColor());
             else paint.setColor(ColorAlphaUtils.withAlpha((alpha*255)/100, params[0].getColor()));
            
            ShapePathBuilder shape=pickShape(false);
            if(shape==null)return;
            PointF[] points;
            
            for (int i=0;i<stampCount;i++){
                int count= stamps[i].count;
                
                if(saveResult)
                    points= stamps[i].points;
                 else 
                 points= stamps[i].altPoints;
                    
                float size=intParams[0].getValue()*scale;
                
                // The path is built once per group at the origin and rebuilt only when stamps
                // grow.
                Path path=PathUtils.createPath(shape,0,0,size,0, false, false, true);
                for(int j=0;j<count;j+=1){
                    int angle=stamps[i].angles[j];
                    float x=points[j].x;
                    float y=points[j].y;
                    
                    if(rotate) canvas.rotate(angle,x,y);
                    canvas.translate(x, y);
                        
                    canvas.drawPath(path, paint);
                
                    canvas.translate(-x, -y);
                    if(rotate) canvas.rotate(-angle,x,y);
                
                    // With Increase size on, each stamp in a group is 5% larger than the one
                    // before it.
                    if(grow) {size*=1.05f; path=PathUtils.createPath(shape,0,0,size,0, false, false, true);}
                }
                  
            }
        }catch(Exception ex){
            
        }
    }
    
    
    
    public String[] getNames() {
        if (categories == null) return new String[0];
        String[] result = new String[categories.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = categories[i].name;
        }
        return result;
    }
    
    @Override
    public int getCategory() {
        return pairParams[0].getValue();
    }
    
    /**
     * Random mode picks uniformly among the category's shapes; otherwise the index is clamped to
     * the last shape. An unknown category gives null.
     */
    public ShapePathBuilder pickShape(boolean random) {
        final ShapePathBuilder[] shapes=getShapes(getCategory());
        return shapes != null ? (random ? shapes[this.random.nextInt(shapes.length)] : shapes[Math.min(getIndexInCategory(), shapes.length-1)]) : null;
    }
    
    /**
     * Largest count over all categories, used as the upper limit of the Shape setting.
     */
    public int getMaxShapeCount() {
        int maxCount = 0;
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                if (categories[i].count > maxCount) maxCount = categories[i].count;
            }
        }
        return maxCount;
    }
    
    public ShapePathBuilder[] getShapes(int categoryIndex) {
        if (categories != null && categoryIndex >= 0 && categoryIndex < categories.length) return categories[categoryIndex].shapes;
        return null;
    }
    
    public int getShapeCount(int categoryIndex) {
        final ShapePathBuilder[] shapes=getShapes(categoryIndex);
        return shapes!=null ? shapes.length : 0;
    }
    
    @Override
    public int getIndexInCategory() {
        return intParams[2].getValue();
    }
    
    @Override
    public void onPositionChanged(int newValue) {
        // Only updates the category setting; the shape index is left as it is and clamped on
        // lookup.
        pairParams[0].setValue(newValue);
        
    }
    
    @Override
    public void onIndexChanged(int newValue) {
        
        intParams[2].setValue(newValue);
        
    }
    
    /**
     * Adds the point to the newest group, creating one if none exists, with a random angle from 0
     * to 359. The size passed is the setting times 1.5, multiplied by 1.05 once for each earlier
     * point after the first when Increase size is on; three earlier points give size times 1.05
     * squared.
     */
    public void placeStamp(PointF point) {
        if(stampCount==0) addStamp();
        
        float size=intParams[0].getValue();
        
        if(layerToggles[1].value) {
            for(int j=0;j<stamps[stampCount-1].count-1;j++) {
                size*=1.05f;
            }
        }
        stamps[stampCount-1].place(point.x,point.y, random.nextInt(360),size*3/2.0f);
    }
    
    /**
     * Every group receives the same offset and scale.
     */
    public void moveStamps(float dx,float dy,float scale) {
        if(stampCount>0) {
            for(int i=0;i<stampCount;i++){
                stamps[i].move(dx, dy, scale);
            }
        }
    }
}
