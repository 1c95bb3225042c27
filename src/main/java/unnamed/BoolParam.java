/*
 * Labelled on/off parameter; the three-argument constructor also copies its last argument into the
 * inherited flag.
 */
package unnamed;

public class BoolParam extends Param {
  public boolean value = false;

  public BoolParam(String label, Boolean value) {
    super(label);
    this.value = value;
  }

   public BoolParam(String label, Boolean value,boolean isFav) {
    super(label);
    this.value = value;
    flag =isFav;
  }
  
}
