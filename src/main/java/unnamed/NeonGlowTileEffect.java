package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class NeonGlowTileEffect extends Effect {

    /**
     * One glow filter is reused for every tile, with its color reset before each draw.
     */
    private GlowFilter neonEffect = new GlowFilter(EffectType.NeonGlow);

    public NeonGlowTileEffect() {
        type = EffectType.NeonGlow2;
        // 0: Tile count across
        // 1: Tile count up/down
        // 2: Tile spacing
        intParams[0] = new IntSetting("Width", "", 2, 1, 4);
        intParams[1] = new IntSetting("Height", "", 2, 1, 4);
        intParams[2] = new IntSetting("Spacing", "%", 3, 0, 10);

        // Make square tiles
        layerToggles[0] = new BoolParam("Square", true);

        // Set aside some extra colors
        extraParams = new ColorParam[16];
        for (int i = 0; i < extraParams.length; i++) {
            extraParams[i] = new ColorParam(ColorUtils.randomTint(random));
        }
    }

    // Tiles glowing copies of the scaled image
    @Override
    public Bitmap applyToBitmap(Bitmap sourceImg) {
        Bitmap result;

        if (sourceImg == null) {
            result = null;
        } else {
            try {
                int tilesAcross = intParams[0].getValue();
                int tilesDown = intParams[1].getValue();
                int spacingPercent = intParams[2].getValue();
                boolean squareTiles = (layerToggles[0].value);

                // Scale and crop the image to fit the requested tiles (e.g.  10x7)
                Bitmap scaledBm = TileFilter.cropAndScale(sourceImg, tilesAcross, tilesDown, spacingPercent, squareTiles);
                int scaledWidth = scaledBm.getWidth();
                int scaledHeight = scaledBm.getHeight();

                // Compute a spacing size based on the image scale that will yield the requested percentage (0..100)
                int spacing = (spacingPercent > 0) ? ((spacingPercent * (scaledWidth + scaledHeight)) / 200) : 0;

                // Compute the size of the result image
                int resultWidth = (scaledWidth + spacing) * tilesAcross + spacing;
                int resultHeight = (scaledHeight + spacing) * tilesDown + spacing;

                // Create the white result bitmap
                result = BitmapUtils.createFilledBitmap(resultWidth, resultHeight, Color.WHITE, false);

                // Draw one tile for each point
                Canvas resultG = new Canvas(result);
                for (int row = 0; row < tilesDown; row++) {
                    for (int col = 0; col < tilesAcross; col++) {
                        // Each grid cell has its own color slot, so colors don't repeat within a
                        // grid.
                        neonEffect.params[0].setColor(extraParams[row * tilesAcross + col].getColor());

                        // Create each tile as a colorized scaled copy
                        Bitmap tempBm = neonEffect.applyToBitmap(scaledBm);

                        // Place each tile on the grid, separated by the spacing
                        resultG.drawBitmap(tempBm, col * (spacing + scaledWidth) + spacing, row * (spacing + scaledHeight) + spacing, null);

                        // Recycle the colored bitmap
                        BitmapUtils.recycleBitmap(tempBm);
                    }
                }
                // The scaled source feeds every tile, so it is freed only after the whole grid is
                // drawn.
                scaledBm.recycle();
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public void randomizeAll(boolean pullFromPreset) {
        // Only the tile colors are randomized; grid size, spacing and square shape are left
        // unchanged, and pullFromPreset is ignored.
        for (ColorParam colorParam : extraParams) {
            colorParam.setColor(ColorUtils.randomTint(random));
        }
    }

}
