/*
 * Loads a typeface from an asset path the first time it is needed, then reuses it on later calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class FontInfo {
    private String assetPath;
    private Typeface typeface;
    
    public String name;

    public FontInfo(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }
    
    public Typeface loadTypeface(Context context) {
        boolean done=false;
        Typeface t=null;
        if(! done){
            try {
                if(typeface==null)
                    typeface=Typeface.createFromAsset(context.getAssets(),assetPath);
                t=typeface;
            }catch(Exception ex){
                Log.e("Error:FontInfo",""+ex.toString());
            }
            // After a failure this call returns null but stores Typeface.DEFAULT, so the next call
            // returns the default without retrying the asset.
            if(t==null) typeface=Typeface.DEFAULT;
        }else if(! done){
            typeface=Typeface.DEFAULT;
        }
        return t;
    }
}
