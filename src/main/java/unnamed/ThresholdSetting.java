/*
 * Threshold setting from 0 to 255 that starts at 128 and is marked locked.
 */
package unnamed;

public class ThresholdSetting extends IntSetting {
  public ThresholdSetting() {
    super("Threshold", "", 128, 0, 255);
    locked = true;
  }
}
