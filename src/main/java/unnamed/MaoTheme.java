/*
 * Configures a TileFilter preset with intParams set to 3 and 2, a tile count of 6, and six
 * setPattern4 slots, each taking a slot index and twelve values.
 */
package unnamed;

public class MaoTheme extends TileFilter
{
    public MaoTheme()
    {
        type = EffectType.Mao;

        intParams[0].setValue(3);
        intParams[1].setValue(2);
        tileCount = 6;

        // The first three values are zero in every slot.
        setPattern4(0, 0, 0, 0, 98, 110, 108, 116, 164, 62, 240, 110, 100);
        setPattern4(1, 0, 0, 0, 250, 180, 56, 248, 182, 148, 184, 190, 206);
        setPattern4(2, 0, 0, 0, 56, 74, 146, 106, 156, 192, 58, 90, 58);
        setPattern4(3, 0, 0, 0, 220, 138, 70, 222, 150, 36, 212, 72, 60);
        setPattern4(4, 0, 0, 0, 200, 70, 90, 174, 168, 188, 218, 160, 60);
        setPattern4(5, 0, 0, 0, 114, 138, 74, 250, 248, 200, 236, 58, 44);
    }
}
