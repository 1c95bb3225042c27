/*
 * Sets up a tile effect of type TenMarilyns, sets the first two inherited integer settings to 5
 * and 2, and declares ten tiles. It then fills pattern slots 0 to 9 with twelve integers each
 * through setPattern4.
 */
package unnamed;

/**
 * "Ten Marilyns" tile filter
 */
public class TenMarilynsFilter extends TileFilter {
    // Constructor
    public TenMarilynsFilter() {
        super();
        type = Effect.EffectType.TenMarilyns;
        // These run after super(), so they replace any values the base constructor gave the first
        // two settings.
        intParams[0].setValue(5);
        intParams[1].setValue(2);
        // Number of defined tiles
        tileCount = 10;
        // Define filter tiles
        setPattern4(0, 0, 120, 192, 200, 0, 0, 255, 234, 210, 200, 0, 0);
        // Each index from 0 to 9 gets exactly one pattern, matching the tileCount of 10 set above.
        setPattern4(1, 0, 20, 0, 64, 212, 212, 255, 224, 0, 255, 218, 224);
        setPattern4(2, 16, 16, 16, 20, 50, 40, 90, 120, 130, 138, 158, 166);
        setPattern4(3, 200, 0, 0, 0, 184, 0, 255, 200, 0, 0, 120, 66);
        setPattern4(4, 0, 84, 120, 80, 140, 140, 100, 160, 140, 48, 140, 174);
        setPattern4(5, 0, 0, 0, 220, 50, 60, 96, 52, 52, 62, 88, 74);
        setPattern4(6, 100, 110, 40, 228, 192, 192, 212, 136, 44, 140, 188, 212);
        setPattern4(7, 0, 180, 210, 0, 160, 210, 255, 180, 0, 255, 224, 224);
        setPattern4(8, 40, 100, 80, 0, 120, 180, 130, 220, 220, 240, 30, 90);
        setPattern4(9, 60, 30, 40, 200, 30, 130, 255, 224, 0, 240, 170, 160);
    }
}
