/*
 * Param carrying a free text value; setText stores whatever string it is given without checks.
 */
package unnamed;

public class TextSetting extends Param {
  private String text = "";

  public TextSetting(String s, String defaultValue) {
    super(s);
    text = defaultValue;
  }

  public String getText() {
    return text;
  }

  public void setText(String newValue) {
    text = newValue;
  }
}
