/*
 * Keeps a shared color model as HSV plus a separate alpha. Each setter changes part of it and
 * notifies every registered listener except the one passed as the source, so the view that made
 * the change is not called back. Getters read the stored components, and toColor rebuilds a packed
 * color.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class GlyphSink
{
    private final List<Listener> listeners = new ArrayList<Listener>();
    
    private void notifyListeners(Listener exclude)
    {
        for (Listener l : listeners)
        {
            if (l != exclude)
                l.onGlyph(this);
        }
    }
    
    public void addListener(Listener l)
    {
        listeners.add(l);
    }
    
    private final float[] hsv = new float[] {
        0, 0, 0
    };
    private int alpha;
    
    public GlyphSink(int c)
    {
        Color.colorToHSV(c, hsv);
        alpha = Color.alpha(c);
    }
    
    public int getAlpha()
    {
        return alpha;
    }
    
    public int toColor()
    {
        return Color.HSVToColor(alpha, hsv);
    }
    
    public void getHsv(float[] out)
    {
        // Copies into the caller's array, which needs at least three slots.
        out[0] = hsv[0];
        out[1] = hsv[1];
        out[2] = hsv[2];
    }
    
    public float getHue()
    {
        return hsv[0];
    }
    
    public float getLuminance()
    {
        return luminanceOf(hsv[2]);
    }
    
    public float luminanceOf(float v)
    {
        // Uses the stored hue and saturation with the given value, so callers can ask for the
        // luminance at a value other than the current one.
        int c = Color.HSVToColor(new float[] {
            hsv[0], hsv[1], v
        });
        // CIE luminance
        float r = Color.red(c) * 0.2126f;
        float g = Color.green(c) * 0.7152f;
        float b = Color.blue(c) * 0.0722f;
        // Channels run 0..255, so dividing by 255 gives 0..1; full green at value 1 gives 0.7152.
        float l = (g + r + b) / 255f;
        
        return l;
    }
    
    public float getSaturation()
    {
        return hsv[1];
    }
    
    public float getValue()
    {
        return hsv[2];
    }
    
    public void setAlpha(int v, Listener from)
    {
        alpha = v;
        notifyListeners(from);
    }
    
    public void setColor(int c, Listener from)
    {
        Color.colorToHSV(c, hsv);
        alpha = Color.alpha(c);
        notifyListeners(from);
    }
    
    public void setHueSaturation(float h, float s, Listener from)
    {
        hsv[0] = h;
        hsv[1] = s;
        notifyListeners(from);
    }
    
    public void setValue(float v, Listener from)
    {
        hsv[2] = v;
        notifyListeners(from);
    }
    
}
