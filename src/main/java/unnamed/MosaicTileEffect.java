package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class MosaicTileEffect extends Effect {

    /**
     * One colorizer is reused for every tile; its color is reset before each tile is drawn.
     */
    private ColorizeFilter tilePalette = new ColorizeFilter();

    public MosaicTileEffect() {
        type = EffectType.ColorizeMe;
        // 0: Tile count across
        // 1: Tile count up/down
        // 2: Tile spacing
        // 3: Colorize opacity
        intParams[0] = new IntSetting("Width", "", 4, 1, 10);
        intParams[1] = new IntSetting("Height", "", 4, 1, 10);
        intParams[2] = new IntSetting("Spacing", "%", 0, 0, 10);
        intParams[3] = new IntSetting("Opacity", "%", 90, 0, 100);

        // Make square tiles
        layerToggles[0] = new BoolParam("Square", false);

        // Set aside some extra colors
        extraParams = new ColorParam[20];
        for (int i = 0; i < extraParams.length; i++) {
            extraParams[i] = new ColorParam();
        }

        // Pick the initial tile colors
        randomizeAll(false);
    }

    // Tiles colorized copies of the scaled image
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
                int opacityPercent = intParams[3].getValue();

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

                // Configure the colorizer opacity once
                tilePalette.intParams[0].setValue(opacityPercent);

                // Draw one tile for each point
                Canvas resultG = new Canvas(result);
                for (int row = 0; row < tilesDown; row++) {
                    for (int col = 0; col < tilesAcross; col++) {
                        int j = row * tilesAcross + col;
                        tilePalette.params[0].setColor(extraParams[j % extraParams.length].getColor());

                        // Create each tile as a colorized scaled copy
                        Bitmap tempBm = tilePalette.applyToBitmap(scaledBm);

                        // Place each tile on the grid, separated by the spacing
                        resultG.drawBitmap(tempBm, col * (spacing + scaledWidth) + spacing, row * (spacing + scaledHeight) + spacing, null);

                        // Recycle the colored bitmap
                        BitmapUtils.recycleBitmap(tempBm);
                    }
                }
                // The scaled source is the input for every tile, so it is freed only after the
                // grid is done.
                scaledBm.recycle();
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public void randomizeAll(boolean pullFromPreset) {
        // Choose a random offset
        int startIndex = random.nextInt(3);

        for (int i = 0; i < extraParams.length; i++) {
            extraParams[i].setColor(tilePalette.randomColor(random, startIndex++));
        }
    }

}
