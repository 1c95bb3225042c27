/*
 * Opacity percentage from 0 to 100 whose default is 50 unless another is given.
 */
package unnamed;

public class OpacitySetting extends IntSetting {
  public OpacitySetting() {
    this(50);
  }

  public OpacitySetting(int defaultValue) {
    this(defaultValue, false);
  }

  public OpacitySetting(int defaultValue, boolean clampLow) {
    super("Opacity", "%", defaultValue, 0, 100, clampLow);
  }
}
