// Stand-in for an image loader's load data: what a ModelLoader returns; nothing here reads it.
package unnamed;

public class LoadData {
}
