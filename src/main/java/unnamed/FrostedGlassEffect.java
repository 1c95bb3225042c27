/*
 * Scatters pixels in place for a frosted-glass look. Each pixel is replaced by a randomly chosen
 * pixel up to Radius away on each axis.
 */
package unnamed;

public class FrostedGlassEffect extends Effect{
    public FrostedGlassEffect(){
        type = EffectType.FrostedGlass;
        intParams[0] = new IntSetting("Radius", "px", 8, 1, 32);
    }

    @Override
    public int[] processPixels(int[] pixels, int width, int height){
        try {
            int r = intParams[0].getValue();
            // nextInt(w) - r spans -r..r, so radius 8 gives w = 17 and offsets -8..8.
            int w = 2*r+1;
            for(int x = 0; x < width; x++){
                for(int y = 0; y < height; y++){
                    int dx = x + random.nextInt(w) - r;
                    int dy = y + random.nextInt(w) - r;

                    // A pick that falls outside the image leaves the pixel unchanged.
                    if(dx >=0 && dy >= 0 && dx < width && dy < height)
                        pixels[y*width+x] = pixels[dx+dy*width];
                }
            }
        }catch (Exception err){
        }

        return null;
    }
}
