/*
 * Sets up a tile effect of type SelfPortrait2 by filling nine pattern slots, indexed 0 to 8, with
 * nine integer values each through the inherited setPattern3. All drawing is left to TileFilter.
 */
package unnamed;

/**
 * "Self Portrait 2" tile filter
 */
public class SelfPortrait2Filter extends TileFilter {
    // Constructor
    public SelfPortrait2Filter() {
        super();
        type = Effect.EffectType.SelfPortrait2;
        // Unlike TenMarilynsFilter, this constructor does not set tileCount, so the inherited
        // value applies to these nine slots.
        setPattern3(0, 90, 16, 8, 222, 74, 115, 49, 90, 99);
        setPattern3(1, 156, 24, 16, 248, 218, 10, 122, 204, 204);
        setPattern3(2, 90, 24, 16, 239, 66, 41, 239, 115, 123);
        setPattern3(3, 115, 16, 8, 230, 188, 5, 148, 173, 107);
        setPattern3(4, 156, 24, 16, 255, 165, 107, 206, 222, 222);
        setPattern3(5, 156, 24, 16, 148, 181, 206, 255, 115, 82);
        setPattern3(6, 132, 16, 8, 214, 69, 74, 122, 204, 204);
        setPattern3(7, 90, 24, 16, 239, 41, 24, 132, 156, 90);
        setPattern3(8, 115, 16, 8, 189, 49, 41, 66, 99, 115);
    }
}
