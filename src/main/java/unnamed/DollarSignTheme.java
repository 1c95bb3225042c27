/*
 * Configures a TileFilter preset: the effect type plus nine setPattern3 slots, 0 to 8, each a slot
 * index and nine values; the tile count is left as inherited.
 */
package unnamed;

public class DollarSignTheme extends TileFilter
{
    public DollarSignTheme()
    {
        type = EffectType.DollarSign;

        // The last three values are identical in every slot, so the tiles differ only in the first
        // six.
        setPattern3(0, 191, 19, 57, 210, 90, 60, 246, 196, 74);
        setPattern3(1, 20, 20, 30, 142, 178, 71, 246, 196, 74);
        setPattern3(2, 61, 99, 153, 216, 86, 75, 246, 196, 74);
        setPattern3(3, 64, 54, 98, 192, 48, 64, 246, 196, 74);
        setPattern3(4, 192, 48, 64, 64, 84, 114, 246, 196, 74);
        setPattern3(5, 115, 134, 192, 142, 178, 71, 246, 196, 74);
        setPattern3(6, 200, 60, 64, 56, 64, 96, 246, 196, 74);
        setPattern3(7, 60, 60, 88, 229, 148, 183, 246, 196, 74);
        setPattern3(8, 216, 86, 75, 61, 99, 153, 246, 196, 74);
    }
}
