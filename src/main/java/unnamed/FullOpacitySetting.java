/*
 * Opacity percentage from 0 to 100 that starts fully opaque, at 100, unless another default is
 * given.
 */
package unnamed;

public class FullOpacitySetting extends IntSetting {
  public FullOpacitySetting() {
    this(100);
  }

  public FullOpacitySetting(int defaultValue) {
    this(defaultValue, false);
  }

  public FullOpacitySetting(int defaultValue, boolean clampLow) {
    super("Opacity", "%", defaultValue, 0, 100, clampLow);
  }
}
