/*
 * Contrast setting from 0 to 20 that starts at 8 and is marked active.
 */
package unnamed;

public class ContrastParam extends IntSetting {

  public ContrastParam() {
    super("Contrast", "", 8, 0, 20);
    active=true;
  }
}
