/*
 * Maps cells, each given as an origin and a size in grid units, onto a w by h area and finds the
 * cell holding a point. indexAt walks the cells in index order through cellRect, so origins and
 * sizes need at least count entries, and it returns -1 when no cell contains the point.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.RectF;

public class CellGrid {

	public int count = 0;
	public int columns = 0;
	public int rows = 0;
	
	Point[] origins = null;
	Point[] sizes = null;
	
	public CellGrid(int numCells, int numColumns, int numRows, Point[] cellGridOrigins, Point[] cellGridSizes) {
		count = numCells;
		
		columns = numColumns;
		rows = numRows;
		
		origins = cellGridOrigins;
		sizes = cellGridSizes;
	}
	
	public int indexAt(float x, float y, float w, float h, int margin) {
		int index = -1;
		
		for (int i = 0; i < count; i++) {
			RectF rect = cellRect(i, w, h, margin);
	
			if (rect.contains(x,y)) {
				index = i;
				break;
			}
		}

		return index;
	}
	
	/**
	 * Margin sets an inset of (w+h)*margin/400, which is taken off the area and added to each
	 * cell's top-left corner. For example, w=h=400, margin 2 and 4 columns give inset 4 and cell
	 * width 99, so origin x 1 with size x 1 spans 103 to 198.
	 */
	public RectF cellRect(int index, float w, float h, int margin) {
		float strokeWidth = ((w+h)*margin)/400F;
		float height = strokeWidth > 0 ? h - strokeWidth : h;
		float width = strokeWidth > 0 ? w - strokeWidth : w;	
		float cellWidth = width/columns;
		float cellHeight = height/rows;
		float leftSide = origins[index].x * cellWidth;
		float topSide = origins[index].y * cellHeight;

		return new RectF(leftSide + strokeWidth, topSide + strokeWidth, leftSide + (sizes[index].x * cellWidth), topSide + (sizes[index].y * cellHeight));
	}
}
