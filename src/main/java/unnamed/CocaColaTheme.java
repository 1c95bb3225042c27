/*
 * Configures a TileFilter preset with a tile count of 10 and ten setPattern3 slots, 0 to 9, one
 * for each tile.
 */
package unnamed;

public class CocaColaTheme extends TileFilter
{
    public CocaColaTheme()
    {
        type = EffectType.CocaCola;
        tileCount = 10;

        // Every slot uses three of the same four value triples, each time in a different order or
        // combination.
        setPattern3(0, 88, 151, 205, 204, 0, 64, 242, 242, 192);
        setPattern3(1, 204, 0, 64, 20, 34, 78, 88, 151, 205);
        setPattern3(2, 88, 151, 205, 242, 242, 192, 204, 0, 64);
        setPattern3(3, 242, 242, 192, 20, 34, 78, 204, 0, 64);
        setPattern3(4, 20, 34, 78, 242, 242, 192, 88, 151, 205);
        setPattern3(5, 242, 242, 192, 88, 151, 205, 20, 34, 78);

        setPattern3(6, 88, 151, 205, 204, 0, 64, 20, 34, 78);
        setPattern3(7, 242, 242, 192, 88, 151, 205, 204, 0, 64);
        setPattern3(8, 204, 0, 64, 88, 151, 205, 242, 242, 192);
        setPattern3(9, 20, 34, 78, 204, 0, 64, 242, 242, 192);
    }
}
