/*
 * Labelled color parameter that stores one packed int color, white unless a constructor sets it.
 * It can be copied, set from another ColorParam, or read as the whole int or as single 8-bit
 * channels.
 */
package unnamed;

import android.graphics.Color;

public class ColorParam extends Param {
  private int color = Color.WHITE;

  public ColorParam() {
  
  }

  public ColorParam(int value) {
    this.color = value;
  }

  public ColorParam(int r, int g, int b) {
    this("", r, g, b);
  }

  public ColorParam(String label, int value) {
    super(label);
    this.color = value;
  }

  public ColorParam(String label, int r, int g, int b) {
    super(label);
    // Packs the channels with alpha forced to 0xFF, and each channel is masked to 8 bits, so r =
    // 300 keeps only 300 & 0xFF = 44.
    this.color = (0xFFFF << 24) | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
  }

  public ColorParam(String label, int r, int g, int b, boolean userChangeable_) {
    this(label, r, g, b);
    this.flag = userChangeable_;
  }

  public ColorParam(String label, int value, boolean userChangeable_) {
    super(label);
    this.color = value;
    this.flag = userChangeable_;
  }

  public ColorParam copy() {
    // The copy keeps the label and the color but not the flag.
    return new ColorParam(this.label, this.color);
  }

  public void setFrom(ColorParam setting) {
    this.color = setting.getColor();
  }

  public int getColor() {return this.color;}
  public int getRed() {return this.color & 255;}
  public int getGreen() {
    return this.color >> 8 & 255;
  }
  public int getBlue() {
    return this.color >> 16 & 255;
  }
  public void setColor(int color) {this.color = color;}
}
