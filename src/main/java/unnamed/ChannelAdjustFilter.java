/*
 * Moves a 0..255 channel value toward 0 or 255 by a percent. For 200, an adjust of -50 gives 100
 * and +50 gives 227.
 */
package unnamed;

public class ChannelAdjustFilter extends Effect {

    protected int adjustChannel(int value, int adjust) {
        if (adjust < 0) {
            // Make dark
            value = value + (value * adjust / 100);
        } else if (adjust > 0) {
            // Make light
            value = value + ((255 - value) * adjust / 100);
        }
        return value;
    }
}
