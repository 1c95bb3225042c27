package unnamed;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import com.meldenex.collage.Artistphotoeditor.EditorDriver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    static int n(Object[] a) { int c = 0; if (a != null) for (Object o : a) if (o != null) c++; return c; }
    @Test
    public void scratch() {
        Bitmap photo = EditorDriver.photo(60, 40);
        AppFlags.displayBitmap = photo;
        for (Effect.EffectType t : Effect.EffectType.values()) {
            Effect e = null;
            try { e = Effect.createEffect(RuntimeEnvironment.getApplication(), t, 0, photo); } catch (Throwable x) {}
            if (e == null) continue;
            System.out.println("FX " + t + " int=" + n(e.intParams) + " bool=" + n(e.layerToggles) + " pair=" + n(e.pairParams) + " col=" + n(e.params) + " text=" + n(e.textParams) + " extra=" + n(e.extraParams) + " sel=" + e.selectedIndex + " tip=" + e.hasCustomText() + " portrait=" + e.isPortrait() + " pending=" + e.hasPendingChanges() + " param=" + EffectUtils.isParameterized(e));
        }
    }
}
