/*
 * Configures a TileFilter preset: the effect type and nine setPattern4 slots, 0 to 8, each a slot
 * index followed by twelve values. The inherited tile count and integer settings are left as they
 * are.
 */
package unnamed;

public class MarilynTheme extends TileFilter
{
    public MarilynTheme()
    {
        type = EffectType.Marilyn;

        setPattern4(0, 0, 120, 192, 200, 0, 0, 255, 234, 210, 200, 0, 0);
        setPattern4(1, 0, 20, 0, 64, 212, 212, 255, 224, 0, 255, 218, 224);
        setPattern4(2, 200, 0, 0, 0, 184, 0, 255, 200, 0, 0, 136, 0);
        setPattern4(3, 0, 130, 190, 160, 190, 200, 172, 200, 172, 20, 180, 210);
        setPattern4(4, 0, 0, 70, 234, 0, 128, 180, 0, 0, 200, 176, 0);
        setPattern4(5, 0, 130, 0, 250, 230, 200, 255, 224, 0, 64, 212, 212);
        setPattern4(6, 0, 180, 210, 0, 160, 210, 255, 180, 0, 255, 224, 224);
        setPattern4(7, 0, 150, 0, 0, 130, 190, 130, 220, 220, 236, 0, 136);
        setPattern4(8, 0, 0, 0, 220, 0, 0, 255, 224, 0, 255, 224, 170);
    }
}
