/*
 * Integer setting whose value is kept between min and max, with active, hidden and locked flags
 * that subclasses may set.
 */
package unnamed;

public class IntSetting extends Param {
  protected boolean active = false;
  protected boolean hidden = false;
  public int max = 100;
  public int min = 0;
  protected boolean locked = false;
  private int value = 0;

  /**
   * Each constructor assigns min and max before calling setValue. That order clamps the default to
   * the new range rather than to the field defaults of 0 to 100.
   */
  public IntSetting(String label, int defaultValue, int minValue, int maxValue) {
    super(label);
    min = minValue;
    max = maxValue;
    setValue(defaultValue);
  }

  public IntSetting(String label, String unit, int defaultValue, int minValue, int maxValue) {
    super(label, unit);
    min = minValue;
    max = maxValue;
    setValue(defaultValue);
  }

  public IntSetting(String label, String unit, int defaultValue, int minValue, int maxValue, boolean clampLow) {
    super(label, unit, clampLow);
    min = minValue;
    max = maxValue;
    setValue(defaultValue);
  }

  public int getMax() {
    return max;
  }

  public int getMin() {
    return min;
  }

  public int getValue() {
    return value;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isLocked() {
    return locked;
  }

  /**
   * Out-of-range input is moved to the nearest bound: with min 0 and max 100, 150 stores 100 and
   * -5 stores 0.
   */
  public void setValue(int i) {
    if (i < min) {
      i = min;
    } else if (i > max) {
      i = max;
    }

    value = i;
  }

  // When enabled, clamps the value only to the minimum, not to the maximum.
  public void setValueClampedLow(int i, boolean enabled) {
    if (enabled) {
      value = i < min ? min : i;
    } else {
      setValue(i);
    }
  }
}
