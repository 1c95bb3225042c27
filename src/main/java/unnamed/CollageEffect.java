/*
 * Builds a photo collage in which the source image shows through rotated, framed tiles laid over a
 * filled background, or, in Snapshot mode, through a single tile placed by an angle and X/Y
 * percentages. applyToBitmap gets tile centers from randomPositions, angles from randomRotations
 * and an edge length from tileSize. It then fills each rotated outline from a copy of the source
 * and draws a frame bitmap over it; the frame is made by the nested PolaroidEffect from a black
 * square. Optional passes then add a drop shadow and put the composite over a grayscale copy of
 * the source or, in Snapshot mode, over another effect chosen by pairParams[0]. The type set in
 * the constructor steers each of these methods.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class CollageEffect extends Effect {

    /**
     * Nested shadow pass. Its intParams[2], intParams[3] and layerToggles[1] are fixed in the
     * constructor, while its offsets, first toggle and color are reset on each render that has the
     * shadow toggle on.
     */
    private DropShadowEffect shadowEffect = new DropShadowEffect();
    /**
     * Produces the grayscale backdrop used outside Snapshot mode when the Grayscale toggle is on.
     */
    private GrayscaleFilter frameEffect = new GrayscaleFilter();
    /**
     * Renders the tile frame: applyToBitmap runs it on a black tile-sized square, after setting
     * its intParams[0] from the border-width setting.
     */
    private PolaroidEffect blurEffect = new PolaroidEffect();

    /**
     * sourceImg is read only for its top-left pixel, which becomes the default background color; a
     * null image gives mid gray instead.
     */
    public CollageEffect(Bitmap sourceImg, EffectType subType) {
        type = subType;

        // Snapshots:  0: Angle, 1: X location %, 2: Y location %, 3: Border width
        // Collage:    0: Tile count, 1: Border width
        if (subType == EffectType.SnapshotFocus) {
            // Snapshot mode has four settings: a tilt that defaults to -10 within -30..30, the
            // tile center as percentages of width and height kept within 25..75, and the border
            // width.
            intParams[0] = new AngleParam(-10, -30, 30);
            intParams[1] = new IntSetting("X", "%", 50, 25, 75);
            intParams[2] = new IntSetting("Y", "%", 50, 25, 75);
            intParams[3] = new IntSetting("Border width", "", 6, 1, 12);
        } else {
            // Collage mode has only two settings, so intParams[1] is the border width here but the
            // X position in Snapshot mode; applyToBitmap and randomizeAll branch on type for that
            // reason.
            intParams[0] = new IntSetting("Count", "", 8, 1, 12);
            intParams[1] = new IntSetting("Border width", "", 6, 1, 12);
        }

        // 0: Shadow      (on)
        // 1: Transparent (always on for Snapshots)
        // 2: Grayscale   (none for Snapshots)
        layerToggles[0] = new BoolParam("Shadow", true);
        layerToggles[1] = new TransparentSetting(false);
        // The third argument is true only for SnapshotFocus; in that mode applyToBitmap does not
        // read this toggle, because the backdrop pass always runs.
        layerToggles[2] = new BoolParam("Grayscale", false, (subType == EffectType.SnapshotFocus));

        // 0: Background color (from the top-left pixel)
        int defaultColor = (sourceImg == null) ? Color.rgb(128, 128, 128) : sourceImg.getPixel(0, 0);
        // Through the chained assignment below, both this color and the transparency toggle get
        // flag set only when the subtype is SnapshotFocus.
        params[0] = new BackgroundColorParam(defaultColor);
        // Mark the transparency toggle and background color in Snapshot mode
        layerToggles[1].flag = params[0].flag = (subType == EffectType.SnapshotFocus);
        // 0: Effect rendered behind the Snapshot
        pairParams[0] = new ChoiceSetting("Effect", indexOfType(EffectType.GaussianBlur), getParamNames(true), (subType == EffectType.SinglePhotoCollage));
        // pairParams[0] above defaults to the GaussianBlur entry and names the effect that
        // renderEffectAt draws behind a Snapshot; its last argument is true only for
        // SinglePhotoCollage.
        blurEffect.nested = true;

        // Tweak the nested shadow settings
        shadowEffect.intParams[2].setValue(50);
        // These shadow values are set once here; applyToBitmap later overwrites only intParams[0],
        // intParams[1], layerToggles[0] and the color, so these persist across renders.
        shadowEffect.intParams[3].setValue(20);
        shadowEffect.layerToggles[1].value = true;
    }

    // Returns one rotation per tile, in degrees from -30 to 30
    private int[] randomRotations(int count) {
        // Snapshot mode fills only slot 0 from the angle setting, which matches applyToBitmap
        // forcing count to 1 there. Otherwise nextInt(61) yields 0..60, so subtracting 30 spreads
        // angles evenly over -30..30 degrees; for example, 45 becomes 15.
        int[] rotations = new int[count];

        if (type == EffectType.SnapshotFocus) {
            rotations[0] = intParams[0].getValue();
        } else {
            for (int i = 0; i < count; i++) {
                rotations[i] = random.nextInt(61) - 30;
            }
        }

        return rotations;
    }

    /**
     * Returns tile centers in pixels. Snapshot mode converts the X and Y percentages directly,
     * e.g. X 40% of a 1000-pixel width gives 400, and skips the shuffle, jitter and scaling below.
     */
    private PointF[] randomPositions(int count, int width, int height) {
        // Choose a position for each tile
        PointF[] positions = new PointF[count];

        if (type == EffectType.SnapshotFocus) {
            positions[0] = new PointF(intParams[1].getValue() * width / 100f, intParams[2].getValue() * height / 100f);
        } else {
            // Each layout is written as fractions for a landscape frame, with x across the width
            // and y down the height; rows of three use quarters and rows of four use fifths, which
            // leaves a margin beside the outer tiles.
            if (count == 1) {
                positions[0] = new PointF(0.5f, 0.5f);
            } else if (count == 2) {
                positions[0] = new PointF(0.33f, 1 / 2f);
                positions[1] = new PointF(0.66f, 1 / 2f);
            } else if (count == 3) {
                positions[0] = new PointF(1 / 4f, 1 / 2f);
                positions[1] = new PointF(2 / 4f, 1 / 2f);
                positions[2] = new PointF(3 / 4f, 1 / 2f);
            } else if (count == 4) {
                positions[0] = new PointF(0.33f, 0.33f);
                positions[1] = new PointF(0.66f, 0.33f);
                positions[2] = new PointF(0.33f, 0.66f);
                positions[3] = new PointF(0.66f, 0.66f);
            } else if (count == 5) {
                positions[0] = new PointF(0.33f, 0.33f);
                positions[1] = new PointF(0.66f, 0.33f);
                positions[2] = new PointF(1 / 4f, 0.66f);
                positions[3] = new PointF(2 / 4f, 0.66f);
                positions[4] = new PointF(3 / 4f, 0.66f);
            } else if (count == 6) {
                positions[0] = new PointF(1 / 4f, 0.33f);
                positions[1] = new PointF(2 / 4f, 0.33f);
                positions[2] = new PointF(3 / 4f, 0.33f);
                positions[3] = new PointF(1 / 4f, 0.66f);
                positions[4] = new PointF(2 / 4f, 0.66f);
                positions[5] = new PointF(3 / 4f, 0.66f);
            } else if (count == 7) {
                positions[0] = new PointF(0.33f, 1 / 4f);
                positions[1] = new PointF(0.66f, 1 / 4f);
                positions[2] = new PointF(1 / 4f, 2 / 4f);
                positions[3] = new PointF(2 / 4f, 2 / 4f);
                positions[4] = new PointF(3 / 4f, 2 / 4f);
                positions[5] = new PointF(0.33f, 3 / 4f);
                positions[6] = new PointF(0.66f, 3 / 4f);
            } else if (count == 8) {
                positions[0] = new PointF(0.33f, 1 / 4f);
                positions[1] = new PointF(0.66f, 1 / 4f);
                positions[2] = new PointF(1 / 4f, 2 / 4f);
                positions[3] = new PointF(2 / 4f, 2 / 4f);
                positions[4] = new PointF(3 / 4f, 2 / 4f);
                positions[5] = new PointF(1 / 4f, 3 / 4f);
                positions[6] = new PointF(2 / 4f, 3 / 4f);
                positions[7] = new PointF(3 / 4f, 3 / 4f);
            } else if (count == 9) {
                positions[0] = new PointF(1 / 4f, 1 / 4f);
                positions[1] = new PointF(2 / 4f, 1 / 4f);
                positions[2] = new PointF(3 / 4f, 1 / 4f);
                positions[3] = new PointF(1 / 4f, 2 / 4f);
                positions[4] = new PointF(2 / 4f, 2 / 4f);
                positions[5] = new PointF(3 / 4f, 2 / 4f);
                positions[6] = new PointF(1 / 4f, 3 / 4f);
                positions[7] = new PointF(2 / 4f, 3 / 4f);
                positions[8] = new PointF(3 / 4f, 3 / 4f);
            } else if (count == 10) {
                positions[0] = new PointF(1 / 4f, 1 / 4f);
                positions[1] = new PointF(2 / 4f, 1 / 4f);
                positions[2] = new PointF(3 / 4f, 1 / 4f);
                positions[3] = new PointF(1 / 5f, 2 / 4f);
                positions[4] = new PointF(2 / 5f, 2 / 4f);
                positions[5] = new PointF(3 / 5f, 2 / 4f);
                positions[6] = new PointF(4 / 5f, 2 / 4f);
                positions[7] = new PointF(1 / 4f, 3 / 4f);
                positions[8] = new PointF(2 / 4f, 3 / 4f);
                positions[9] = new PointF(3 / 4f, 3 / 4f);
            } else if (count == 11) {
                positions[0] = new PointF(1 / 4f, 1 / 4f);
                positions[1] = new PointF(2 / 4f, 1 / 4f);
                positions[2] = new PointF(3 / 4f, 1 / 4f);
                positions[3] = new PointF(1 / 5f, 2 / 4f);
                positions[4] = new PointF(2 / 5f, 2 / 4f);
                positions[5] = new PointF(3 / 5f, 2 / 4f);
                positions[6] = new PointF(4 / 5f, 2 / 4f);
                positions[7] = new PointF(1 / 5f, 3 / 4f);
                positions[8] = new PointF(2 / 5f, 3 / 4f);
                positions[9] = new PointF(3 / 5f, 3 / 4f);
                positions[10] = new PointF(4 / 5f, 3 / 4f);
            } else if (count == 12) {
                positions[0] = new PointF(1 / 5f, 1 / 4f);
                positions[1] = new PointF(2 / 5f, 1 / 4f);
                positions[2] = new PointF(3 / 5f, 1 / 4f);
                positions[3] = new PointF(4 / 5f, 1 / 4f);
                positions[4] = new PointF(1 / 5f, 2 / 4f);
                positions[5] = new PointF(2 / 5f, 2 / 4f);
                positions[6] = new PointF(3 / 5f, 2 / 4f);
                positions[7] = new PointF(4 / 5f, 2 / 4f);
                positions[8] = new PointF(1 / 5f, 3 / 4f);
                positions[9] = new PointF(2 / 5f, 3 / 4f);
                positions[10] = new PointF(3 / 5f, 3 / 4f);
                positions[11] = new PointF(4 / 5f, 3 / 4f);
            }

            // Shuffle the positions so that the order isn't always the same
            for (int i = 0; i < count - 1; i++) {
                // Fisher–Yates shuffle: j is drawn from i..count-1, so every order is equally
                // likely. Tiles are drawn in array order, later ones over earlier, so the stacking
                // also varies between renders.
                int j = i + random.nextInt(count - i);
                PointF temp = positions[i];
                positions[i] = positions[j];
                positions[j] = temp;
            }

            // Jitter each position by up to 4% in each direction
            for (int i = 0; i < count; i++) {
                // nextInt(9) - 4 gives -4..4, so each fraction moves by up to 0.04; for example,
                // 0.5 becomes a value from 0.46 to 0.54 in steps of 0.01.
                positions[i] = new PointF(positions[i].x + (random.nextInt(9) - 4) / 100f, positions[i].y + (random.nextInt(9) - 4) / 100f);
            }

            // Scale the % positions to pixels
            if (width >= height) {
                // Square and landscape frames map x to the width and y to the height.
                for (int i = 0; i < count; i++) {
                    positions[i] = new PointF(width * positions[i].x, height * positions[i].y);
                }
            } else {
                // Tall Image:  swap x and y (this is portrait)
                for (int i = 0; i < count; i++) {
                    // Portrait frames swap the fractions, which turns layout rows into columns.
                    // With count 3 and before jitter, (0.25, 0.5) on a 600x900 frame becomes (300,
                    // 225), so the three tiles stack vertically.
                    positions[i] = new PointF(width * positions[i].y, height * positions[i].x);
                }
            }
        }

        return positions;
    }

    /**
     * Returns the edge of the square tile before framing. landscapeSize and portraitSize are the
     * longer and shorter sides, so minSize equals portraitSize. Snapshot mode takes 60% of the
     * shorter side, at least 1.
     */
    private int tileSize(int count, int width, int height) {
        int landscapeSize = Math.max(width, height);
        int portraitSize = Math.min(width, height);
        int minSize = Math.min(landscapeSize, portraitSize);
        int tileSize;

        if (type == EffectType.SnapshotFocus) {
            tileSize = Math.max(1, portraitSize * 6 / 10);
        } else {
            // For counts 2 to 12, the longer side is divided by the tile count of the widest
            // layout row and the shorter side by the number of rows, and the smaller result is
            // kept; count 1 uses half the longer side.
            if (count == 1) {
                tileSize = Math.min(landscapeSize / 2, portraitSize);
            } else if (count == 2) {
                tileSize = Math.min(landscapeSize / 2, portraitSize);
            } else if (count == 3) {
                tileSize = Math.min(landscapeSize / 3, portraitSize);
            } else if (count == 4) {
                tileSize = Math.min(landscapeSize / 2, portraitSize / 2);
            } else if (count == 5) {
                tileSize = Math.min(landscapeSize / 3, portraitSize / 2);
            } else if (count == 6) {
                tileSize = Math.min(landscapeSize / 3, portraitSize / 2);
            } else if (count == 7) {
                tileSize = Math.min(landscapeSize / 3, portraitSize / 3);
            } else if (count == 8) {
                tileSize = Math.min(landscapeSize / 3, portraitSize / 3);
            } else if (count == 9) {
                tileSize = Math.min(landscapeSize / 3, portraitSize / 3);
            } else if (count == 10) {
                tileSize = Math.min(landscapeSize / 4, portraitSize / 3);
            } else if (count == 11) {
                tileSize = Math.min(landscapeSize / 4, portraitSize / 3);
            } else if (count == 12) {
                tileSize = Math.min(landscapeSize / 4, portraitSize / 3);
            } else {
                // Other counts fall back to the smaller side
                tileSize = minSize;
            }
            // Shrinks the edge to 90%, at least 1 pixel. For example, 1200x800 with 8 tiles gives
            // min(400, 266) = 266, then 9 * 266 / 10 = 239.
            tileSize = Math.max(1, 9 * tileSize / 10);
        }

        return tileSize;
    }

    /**
     * Renders in stages, each of which replaces result: framed tiles on a filled canvas, then an
     * optional shadow pass, then an optional backdrop under the composite. Each replaced bitmap is
     * recycled, and any exception yields null.
     */
    @Override
    public Bitmap applyToBitmap(Bitmap sourceImg) {
        Bitmap result;
        try {
            int width = sourceImg.getWidth();
            int height = sourceImg.getHeight();
            int count, tile;
            Canvas resultG;
            Paint bmPaint;
            Bitmap tileBm, blurTileBm;
            PointF[] positions;
            int[] rotations;

            // The frame width comes from intParams[3] in Snapshot mode and from intParams[1] in
            // collage mode, since the two modes number their settings differently.
            blurEffect.intParams[0].setValue((type == EffectType.SnapshotFocus) ? intParams[3].getValue() : intParams[1].getValue());
            if (type == EffectType.SnapshotFocus) {
                count = 1;
            } else {
                count = intParams[0].getValue();
            }

            boolean hasFrame = layerToggles[0].value;
            boolean inSnapshotMode = (type == EffectType.SnapshotFocus);
            // Snapshot mode forces both transparency and the backdrop pass on, whatever the
            // toggles hold.
            boolean snapshotIsTransparent = inSnapshotMode || layerToggles[1].value;
            boolean snapshotIsGrayscale = inSnapshotMode || layerToggles[2].value;

            result = BitmapUtils.createFilledBitmap(width, height, params[0].getColor(), snapshotIsGrayscale || hasFrame || inSnapshotMode || snapshotIsTransparent);
            // Positions and rotations are drawn fresh on each call, so repeated collage renders
            // give different layouts.
            positions = randomPositions(count, width, height);
            rotations = randomRotations(count);
            tile = tileSize(count, width, height);

            int borderWidth = tile / 2;

            // Init a drawing paint to use this image as the fill bitmap
            Bitmap tileBlurBg = BitmapUtils.createFilledBitmap(width, height, Color.BLACK, true);
            // tileBlurBg is a full-size copy of the source over black. It becomes a bitmap paint
            // below, so the tile outlines filled with it show the photo.
            Canvas blurG = new Canvas(tileBlurBg);
            blurG.drawBitmap(sourceImg, 0, 0, null);
            Paint bgImgPaint = PaintFactory.createBitmapPaint(tileBlurBg);

            // Draw one tile for each point
            resultG = new Canvas(result);
            bmPaint = new Paint();
            bmPaint.setAntiAlias(true);
            bmPaint.setFilterBitmap(true);

            // The frame is rendered once from a black tile-sized square and reused for every tile;
            // its size is read back from the rendered bitmap rather than assumed to equal tile.
            tileBm = BitmapUtils.createFilledBitmap(tile, tile, Color.BLACK, false);
            blurTileBm = blurEffect.applyToBitmap(tileBm);
            tileBm.recycle();

            int blurTileW = blurTileBm.getWidth();
            int blurTileH = blurTileBm.getHeight();

            for (int i = 0; i < count; i++) {

                // Fill the rotated tile outline with the source image
                float px = positions[i].x - blurTileW / 2;
                // px and py place the frame bitmap centered on the tile position; for example, a
                // 240-pixel frame at (500, 300) starts at (380, 180).
                float py = positions[i].y - blurTileH / 2;
                Path outlinePath = new Path();
                // The outline is inset by 1 pixel at the top-left and 2 at the bottom-right, so
                // the photo fill lies just inside the frame's bounds.
                outlinePath.addRect(px + 1, py + 1, px + blurTileW - 2, py + blurTileH - 2, Path.Direction.CW);
                PathUtils.rotatePath(outlinePath, rotations[i]);
                resultG.drawPath(outlinePath, bgImgPaint);

                // Draw the frame over it
                resultG.save();
                // The rotation pivots on the tile center and restore undoes it, so angles do not
                // add up from one tile to the next.
                resultG.rotate(rotations[i], positions[i].x, positions[i].y);
                resultG.drawBitmap(blurTileBm, px, py, bmPaint);
                resultG.restore();
            }
            // Both shared bitmaps are recycled only after the loop, since every tile reads them.
            blurTileBm.recycle();
            tileBlurBg.recycle();

            // Add a shadow under the main image
            if (hasFrame) {
                // Generate sensible shadow parameters
                int rimMax = Math.max(1, (tile + tile) / 40);
                // rimMax is a twentieth of the tile edge, at least 1. For example, tile 239 gives
                // 478 / 40 = 11, so both shadow settings become 5.
                shadowEffect.intParams[0].setValue(rimMax / 2);
                shadowEffect.intParams[1].setValue(rimMax / 2);
                // When the shadow pass runs, this toggle is on in Snapshot mode; otherwise it
                // follows the transparency and grayscale toggles.
                shadowEffect.layerToggles[0].value = (inSnapshotMode || snapshotIsGrayscale || snapshotIsTransparent);
                shadowEffect.params[0].setColor(params[0].getColor());

                // Save the shadow and recycle the tile bitmap
                Bitmap shadowOnlyBm = shadowEffect.applyToBitmap(result);
                // The shadow pass returns a new bitmap, so the composite it was made from is
                // recycled before being replaced.
                result.recycle();
                result = shadowOnlyBm;
            }

            // Add the background photo
            if (inSnapshotMode || snapshotIsGrayscale) {

                Bitmap frameBm;

                // Generate an image to place behind the composite
                if (inSnapshotMode) {
                    // In Snapshot mode, the backdrop is whatever effect pairParams[0] selects,
                    // rendered from the original source.
                    int blurIndex = pairParams[0].getValue();
                    frameBm = renderEffectAt(blurIndex, sourceImg);
                } else {
                    // Outside Snapshot mode, the backdrop is a grayscale copy of the source.
                    frameBm = frameEffect.applyToBitmap(sourceImg);
                }

                // A null backdrop leaves the composite as the result. Otherwise the composite is
                // drawn at the origin over the backdrop, which becomes the result and sets its
                // size.
                if (frameBm != null) {
                    resultG = new Canvas(frameBm);
                    resultG.drawBitmap(result, 0, 0, null);

                    // Recycle the composite
                    result.recycle();
                    result = frameBm;
                }
            }
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * In Snapshot mode, the X and Y percentages are saved around the base randomization, so the
     * tile keeps its place while other settings change. In collage mode, a preset request changes
     * nothing; otherwise the base class randomizes everything.
     */
    @Override
    public void randomizeAll(boolean pullFromPreset) {
        if (type == EffectType.SnapshotFocus) {
            int x = intParams[1].getValue();
            int y = intParams[2].getValue();
            super.randomizeAll(pullFromPreset);
            intParams[1].setValue(x);
            intParams[2].setValue(y);
        } else if (!pullFromPreset) {
            super.randomizeAll(pullFromPreset);
        }
    }

}
