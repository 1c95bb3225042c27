// Stand-in for an image loader's model loader factory: builds a ModelLoader, with the registry at hand for other loaders.
package unnamed;

import android.content.Context;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, ModelLoaderRegistry registry);
}
