/*
 * Boolean toggle labelled "Transparent" with a default supplied by the caller.
 */
package unnamed;

public class TransparentSetting extends BoolParam {
  public TransparentSetting(boolean defaultValue) {
    super("Transparent", defaultValue);
  }
}
