/*
 * Boolean "Preserve transparency" toggle that defaults to true when no value is given.
 */
package unnamed;

public class PreserveTransparencyParam extends BoolParam {
  public PreserveTransparencyParam() {
    this(true);
  }

  public PreserveTransparencyParam(boolean defaultValue) {
    super("Preserve transparency", defaultValue);
  }
}
