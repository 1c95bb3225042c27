package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class MondriaanMosaicEffect extends PixelGridFilter
{
	protected int maxSize = 200;

	public MondriaanMosaicEffect(Bitmap sourceBitmap)
	{
		super();
		type = EffectType.MondriaanMosaic;
		
		/* Set baseline resolution */
		if (sourceBitmap != null)
		{
			// Size limit is the short side of the source; without a source it stays 200.
			maxSize = Math.min(sourceBitmap.getWidth(),sourceBitmap.getHeight());
		}

		/* 
		 * Cell size setting: 5-MaxSize, default 20 when there is
		 * no source image.
		 */
		intParams[0] = new IntSetting("Size","px",(sourceBitmap == null) ? 20 : maxSize/150,5,maxSize);
	
		extraParams = new ColorParam[6];
		extraParams[0] = new ColorParam(Color.BLACK);
		extraParams[1] = new ColorParam(Color.WHITE);
		extraParams[2] = new ColorParam(Color.RED);
		extraParams[3] = new ColorParam(Color.YELLOW);
		extraParams[4] = new ColorParam(Color.BLUE);
		extraParams[5] = new ColorParam(Color.rgb(0, 160, 0));
		
		/* Preprocess it by pixelating */
		preFilter = new PixelateEffect(sourceBitmap);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap sourceBitmap)
	{
		Bitmap newBitmap = null;

		try
		{
			newBitmap = prepareGrid(sourceBitmap);
			int[] mondColors = new int[extraParams.length];

			for (int i = 0; i < mondColors.length; i++)
			{
				mondColors[i]  = extraParams[i].getColor();
			}

			/* Set colors of cells */
			for (int i = 0; i < cellsX; i++)
			{
				for (int j = 0; j < cellsY; j++)
				{
					cellColors[i][j] = ColorAlphaUtils.nearestColor(mondColors,
						newBitmap.getPixel(i * cellSize,j * cellSize));
				}
			}
		
			/* Draw cells with colors */
			Canvas c = new Canvas(newBitmap);
			Paint pntLine = PaintFactory.createPaint(Color.BLACK,false);
			Paint pntBorder = PaintFactory.createPaint(Color.BLACK, Paint.Style.STROKE, false);
			pntBorder.setStrokeWidth(Math.max(1.0f,(float)cellSize/6.0f));
			
			for (int j = 0; j < cellsY; j++)
			{
				for (int i = 0; i < cellsX; i++)
				{
					/* Skip visited cells */
					if (visited[i][j])
						continue;

					/* Horizontal check is limited to a random run length */
					int possibleWidth =
						countRun(i,j,cellsX/4 + random.nextInt(Math.max(1, cellsX/2)));

					int[] runMatchesHeight = new int[possibleWidth];
					
					/* Vertical check is limited to a random run length, or 
					 * uses horizontal width */
					int possibleHeight =
						(random.nextBoolean() ? possibleWidth :
							cellsY/4 + random.nextInt(Math.max(1, cellsY/2)));
					
					/* Check possible widths for possible heights */
					for (int w = 0; w < possibleWidth; w++)
					{
						runMatchesHeight[w] = 1;
						
						for (int h = j + 1; h < j + possibleHeight; h++)
						{
							if (canJoin(i,j,i + w,h))
							{
								runMatchesHeight[w]++;
							}
							else
							{
								break;
							}
						}
					}
					
					/* Determine lowest possible height so that width stays the same */
					int lowestHeight = runMatchesHeight[0];
					
					for (int h = 1; h < runMatchesHeight.length; h++)
					{
						if (runMatchesHeight[h] < lowestHeight)
						{
							lowestHeight = runMatchesHeight[h];
						}
					}
					
					/* Mark that as visited */
					for (int w = 0; w < possibleWidth; w++)
					{
						for (int h = 0; h < lowestHeight; h++)
						{
							visited[i + w][j + h] = true;
						}
					}

					/* Fill area with color */
				  	Rect destRect = new Rect(i * cellSize, j * cellSize,
				  		possibleWidth * cellSize + i * cellSize,
				  		lowestHeight * cellSize + j * cellSize);

					/* Fill that region with color */
					pntLine.setColor(cellColors[i][j]);
					c.drawRect(destRect, pntLine);

					/* Paint border */
					c.drawRect(destRect, pntBorder);

				}
			}
		} catch (Exception e) {
			newBitmap = null;
		}

		return newBitmap;
	}

	@Override
	public void randomizeAll(boolean copyFromOthers)
	{
		super.randomizeAll(copyFromOthers);
		// Cell size is randomized between 10 and a twentieth of maxSize.
		randomizeParamInRange(0,10,maxSize/20);
	}
}
