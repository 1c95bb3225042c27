/*
 * Configures a TileFilter preset: it sets the effect type and fills pattern slots 0 to 8 with
 * setPattern3, each call giving a slot index followed by nine values. No tile count is set here,
 * so the inherited one applies.
 */
package unnamed;

public class CheTheme extends TileFilter
{
    public CheTheme()
    {
        type = EffectType.Che;

        setPattern3(0, 42, 58, 154, 254, 242, 0, 128, 192, 64);
        setPattern3(1, 232, 10, 145, 1, 174, 240, 254, 242, 0);
        setPattern3(2, 42, 58, 154, 237, 31, 43, 250, 154, 192);
        setPattern3(3, 132, 100, 164, 249, 145, 34, 110, 210, 245);
        setPattern3(4, 0, 0, 0, 237, 31, 43, 255, 255, 255);
        setPattern3(5, 246, 128, 40, 130, 200, 68, 255, 255, 180);
        setPattern3(6, 232, 10, 145, 1, 135, 108, 255, 255, 230);
        setPattern3(7, 237, 31, 43, 254, 242, 0, 140, 200, 100);
        setPattern3(8, 42, 58, 154, 232, 10, 145, 246, 128, 40);
    }
}
