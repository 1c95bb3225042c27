// Stand-in for an image loader's model loader interface: turns a model into the data to load at a given size.
package unnamed;

public interface ModelLoader<T, Y> {
    LoadData load(T model, int width, int height);
}
