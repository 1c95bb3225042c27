/*
 * Color parameter labelled "Foreground", set from a packed color int or from red, green and blue
 * values.
 */
package unnamed;

public class ForegroundColorParam extends ColorParam {
  public ForegroundColorParam(int defaultValue) {
    super("Foreground", defaultValue);
  }

  public ForegroundColorParam(int r, int g, int b) {
    super("Foreground", r, g, b);
  }
}
