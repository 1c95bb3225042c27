/*
 * Configures a TileFilter preset with intParams 2 and 4, toggle 0 off, a tile count of 8, and
 * eight setPattern3 slots to match.
 */
package unnamed;

public class MercedesTheme extends TileFilter
{
    public MercedesTheme()
    {
        type = EffectType.Mercedes;

        intParams[0].setValue(2);
        intParams[1].setValue(4);

        layerToggles[0].value = false;

        tileCount = 8;

        // The first three values are zero in every slot; only the last six vary.
        setPattern3(0, 0, 0, 0, 248, 60, 30, 160, 200, 175);
        setPattern3(1, 0, 0, 0, 240, 20, 20, 248, 210, 10);
        setPattern3(2, 0, 0, 0, 240, 20, 20, 248, 92, 134);
        setPattern3(3, 0, 0, 0, 240, 30, 36, 255, 140, 120);
        setPattern3(4, 0, 0, 0, 244, 132, 50, 58, 56, 132);
        setPattern3(5, 0, 0, 0, 240, 30, 36, 230, 188, 200);
        setPattern3(6, 0, 0, 0, 248, 92, 134, 240, 44, 86);
        setPattern3(7, 0, 0, 0, 242, 68, 120, 242, 54, 28);
    }
}
