/*
 * Holds four mutable double components named cyan, magenta, yellow and black, with plain getters
 * and setters.
 */
package unnamed;

/**
 * A colour as cyan, magenta, yellow and black, each a fraction from 0 to 1.
 */
public class HslColor {
    private double cyan;
    private double magenta;
    private double yellow;
    private double black;

    /**
     * Values are stored as given; nothing keeps them within 0 to 1.
     */
    public HslColor(double cyan, double magenta, double yellow, double black) {
        this.cyan = cyan;
        this.magenta = magenta;
        this.yellow = yellow;
        this.black = black;
    }

    public double getCyan() {
        return cyan;
    }

    public double getMagenta() {
        return magenta;
    }

    public double getYellow() {
        return yellow;
    }

    public double getBlack() {
        return black;
    }

    public void setCyan(double cyan) {
        this.cyan = cyan;
    }

    public void setMagenta(double magenta) {
        this.magenta = magenta;
    }

    public void setYellow(double yellow) {
        this.yellow = yellow;
    }

    public void setBlack(double black) {
        this.black = black;
    }
}
