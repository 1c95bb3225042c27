/*
 * Color parameter labelled "Background", white by default, or set from a packed color int or from
 * separate red, green and blue values.
 */
package unnamed;

import android.graphics.Color;

public class BackgroundColorParam extends ColorParam {
  public BackgroundColorParam() {
    super("Background", Color.WHITE);
  }

  public BackgroundColorParam(int defaultValue) {
    super("Background", defaultValue);
  }

  public BackgroundColorParam(int red, int green, int blue) {
    super("Background", red, green, blue);
  }

}
