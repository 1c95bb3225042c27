/*
 * Repeats an image in a grid of columns and rows. TileFilter.cropAndScale first produces one tile
 * from the input. That tile is drawn once per cell on a background-filled bitmap, with an optional
 * margin between and around the cells.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TileEffect extends Effect {

  public TileEffect() {
    this.type = EffectType.Multiply;
    intParams[0] = new IntSetting("Width","",3,1,20);
    intParams[1] = new IntSetting("Height","",3,1,20);
    intParams[2] = new IntSetting("Spacing","%",0,0,10);
    layerToggles[0] = new BoolParam("Square", Boolean.valueOf(false));
    layerToggles[1] = new TransparentSetting(true);
    params[0] = new BackgroundColorParam();
  }

  @Override
  public Bitmap applyToBitmap(Bitmap bitmap) {
    if (bitmap == null) {
        return null;
    }
    Bitmap outputBitmap;
    try{
    int columns = intParams[0].getValue();
    int rows = intParams[1].getValue();
    // A 1x1 grid skips all drawing and returns null.
    if (columns > 1 || rows > 1) {
    int percentage = intParams[2].getValue();
    Bitmap tiledBitmap = TileFilter.cropAndScale(bitmap, columns, rows, percentage, layerToggles[0].value);
    int w = tiledBitmap.getWidth();
    int h = tiledBitmap.getHeight();
    int margin = 0;
    if (percentage > 0) {
        // The margin is the spacing percent of the mean tile side: 5% with a 200x100 tile gives
        // 5*300/200 = 7 px.
        margin = percentage * (w + h) / 200;
    }
    // Each axis holds one more margin than tiles; for example, 3 columns of 200 with margin 7 give
    // 3*207+7 = 628.
    Bitmap tiledBitmapBorder = BitmapUtils.createFilledBitmap(
           (w + margin) * columns + margin,
           (h + margin) * rows + margin,
           params[0].getColor(),
           this.layerToggles[1].value);
    Canvas canvas = new Canvas(tiledBitmapBorder);
    for (int y = 0; y < rows; y++) {
      for (int x = 0; x < columns; x++) {
        canvas.drawBitmap(tiledBitmap, (w + margin) * x + margin, (h + margin) * y + margin, null);
      }
    }
    // The single tile is recycled once every cell is drawn.
    tiledBitmap.recycle();
    return tiledBitmapBorder; 
    }
}
    catch(Exception e){
      
        }  
    return null;
  
} 
 }
