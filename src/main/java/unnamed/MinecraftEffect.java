/*
 * Turns the image into a block-style cube. It crops a centred square whose side divides evenly
 * into tiles, pixelates it with the PixelateEffect held in tiler, and passes the result to the
 * CubeEffect held in cubeEffect. Both helpers are kept across calls, and each applyToBitmap first
 * copies this effect's two toggles and background colour into cubeEffect.
 */
package unnamed;

import android.graphics.Bitmap;

public class MinecraftEffect extends Effect {
	private PixelateEffect tiler;
	private CubeEffect cubeEffect;
	
	public MinecraftEffect() {
		this.type = EffectType.Minecraft;
		
		tiler = new PixelateEffect(null);
		cubeEffect = new CubeEffect();
		
		intParams[0] = new IntSetting("Blocks", "", 100, 2, 100);
		layerToggles[0] = new BoolParam("Same image on each face", true);
		layerToggles[1] = new TransparentSetting(true);
		params[0] = new BackgroundColorParam(0xff000000);

		tiler.layerToggles[0].value = false;
		tiler.layerToggles[1].value = false;
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap inBitmap) {
		Bitmap outBitmap = null;
		if (inBitmap != null) {
			try {
				Bitmap tilesBitmap, filledSquareBitmap;
				int width = inBitmap.getWidth(), height = inBitmap.getHeight();
				int tileCount = intParams[0].getValue();

				cubeEffect.layerToggles[0].value = this.layerToggles[0].value;
				cubeEffect.layerToggles[1].value = this.layerToggles[1].value;
				cubeEffect.params[0].setColor(params[0].getColor());
				
				int squareSize = Math.min(width, height);
				if (layerToggles[0].value == true && squareSize*2 > AppFlags.getMaxSize()) {
					squareSize = AppFlags.getMaxSize()/2;
				}

				if (this.layerToggles[0].value == false) {
					tileCount *= 2;
				}
				// The square is trimmed to a whole number of tiles: a 1050 square with 100 tiles
				// gives 10px tiles, a 1000 square and a 25px offset on that axis. A square smaller
				// than the tile count gives tileSize 0, and the method then returns null.
				int tileSize = squareSize / tileCount;
				int squaredSize = tileCount * tileSize;
				int squareOffsetX = (width - squaredSize)/2;
				int squareOffsetY = (height - squaredSize)/2;

				if (squaredSize > 0) {
					filledSquareBitmap = BitmapUtils.cropRegion(inBitmap, squareOffsetX, squareOffsetY, squaredSize, squaredSize);
					if (filledSquareBitmap != null) {
						tiler.intParams[0].setValueClampedLow(tileSize, true);
						tilesBitmap = tiler.applyToBitmap(filledSquareBitmap);
						if (tilesBitmap != null) {
							filledSquareBitmap.recycle();

							// Map square grid onto cube
							outBitmap = cubeEffect.applyToBitmap(tilesBitmap);
							tilesBitmap.recycle();
						}
					}
				}
			} catch (Exception e) {
				outBitmap = null;
			}
		}
		return outBitmap;
	}
	
	@Override
	public void randomizeAll(boolean setToDefaultFirst) {
		super.randomizeAll(setToDefaultFirst);

		// Blocks becomes one of 4, 8, ..., 32, and transparency is forced on after the base
		// randomization.
		intParams[0].setValue(4 + 4*random.nextInt(8));
		layerToggles[1].value = true;
	}
}
