/*
 * Integer setting labelled "Angle" with an empty unit; unless a range is passed, it spans 0 to 360
 * and starts at 0.
 */
package unnamed;

public class AngleParam extends IntSetting {

  public AngleParam() {
    this(0, false);
  }

  public AngleParam(int value) {
    this(value, false);
  }

  public AngleParam(int value, int min, int max) {
    super("Angle", "", value, min, max);
  }

  public AngleParam(boolean activeIfZero) {
    this(0, activeIfZero);
  }

  public AngleParam(int value, boolean activeIfZero) {
    super("Angle", "", value, 0, 360, activeIfZero);
  }
}
