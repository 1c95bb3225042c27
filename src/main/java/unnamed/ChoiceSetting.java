/*
 * Holds a clamped selection index into an array of labels, which are either supplied by the caller
 * or generated as a prefix plus a 1-based number.
 */
package unnamed;

public class ChoiceSetting extends Param {
  public boolean enabled = false;
  public int maxIndex = 0;
  public int minIndex = 0;
  private int index = 0;
  public String[] labels = null;

  /**
   * For prefix "Item " and count 3 the labels become "Item 1", "Item 2" and "Item 3". maxIndex is
   * set before setValue, so the starting index is clamped to 0..count-1.
   */
  public ChoiceSetting(String choiceLabel, int valueIndex, String labelPrefix, int count) {
    super(choiceLabel, "", false);
    labels = new String[count];
    maxIndex = count - 1;
    setValue(valueIndex);

    for (int i = 0; i < count; i++) {
      labels[i] = labelPrefix + (i + 1);
    }
  }

  public ChoiceSetting(String choiceLabel, int valueIndex, String[] choiceLabels, boolean clampLow) {
    super(choiceLabel, "", clampLow);

    if (choiceLabels != null && choiceLabels.length > 0) {
      labels = choiceLabels;
      maxIndex = labels.length - 1;
      setValue(valueIndex);
    } else {
      // With null or empty labels, maxIndex stays 0, so the index can only be 0.
      labels = new String[0];
    }
  }

  public int getValue() {
    return index;
  }

  public void setValue(int i) {
    if (i < minIndex) {
      i = minIndex;
    } else if (i > maxIndex) {
      i = maxIndex;
    }

    index = i;
  }
}
