// Stand-in for the ads SDK internals: a loaded ad and the renderer that shows it.
package unnamed;

import android.view.View;

public class LoadedAd {

    public interface Renderer {
        View getView();
    }

    public Renderer renderer;
}
