/*
 * Base for effect parameters: holds a label, a unit and a hint, all empty by default, plus a
 * public flag that subclasses set from their own constructor arguments.
 */
package unnamed;

public class Param {
  protected String label = "";
  protected String unit = "";
  protected String hint = "";
  public boolean flag = false;
 

  public Param() {
  }

  public Param(String label) {
    this();
    this.label = label;
  }

  public Param(String label, String unit) {
    this();
    this.label = label;
    this.unit = unit;
  }

  public Param(String label, String unit, boolean flag) {
    this();
    this.label = label;
    this.unit = unit;
    this.flag = flag;
  }
  public String getLabel() {
    return label;
  }
  public String getUnit() {
    return unit;
  }
}
