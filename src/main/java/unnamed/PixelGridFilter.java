package unnamed;

import android.graphics.Bitmap;

/**
 * Base for effects that work on a grid of pixelated cells
 */
public class PixelGridFilter extends Effect {
    // Helper filters
    protected PixelateEffect preFilter;
    protected PosterizeFilter helperFilter;
    // Cell data container
    protected int[][] cellColors;
    // Dimensions of image in cell units
    protected int cellsX, cellsY;
    // Use flag to register that a cell has been visited
    protected boolean[][] visited;
    // Size of pixels, in the original image
    protected int cellSize;

    // Counts the cells along the x axis that can be joined with the start cell, up to limit
    protected int countRun(int x, int y, int limit) {
        // The start cell always counts, so the result is at least 1. The scan stops at the first
        // cell that cannot be joined or after limit - 1 further cells.
        int step, result = 1;
        for (step = x + 1; step < x + limit && canJoin(x, y, step, y); ++step)
            ++result;
        return result;
    }

    // Prepare grid - returns preprocessed input image as well
    protected Bitmap prepareGrid(Bitmap src) {
        // Set cell size, load into pixelation filter parameter
        int x, y;
        Bitmap result;
        cellSize = intParams[0].getValue();
        // cellSize comes straight from intParams[0]. A value of 0 would cause a division by zero
        // below.
        preFilter.intParams[0].setValue(cellSize);
        // Apply pixelation filter
        result = preFilter.applyToBitmap(src);
        // Retrieve dimensions
        int width = result.getWidth();
        int height = result.getHeight();
        // Compute grid size
        cellsX = width / cellSize;
        // This is a ceiling division, so a partial cell at the edge still gets its own entry. A
        // 103 px width with cellSize 10 gives 11 columns.
        cellsY = height / cellSize;
        // Round up values
        if (width % cellSize > 0) {
            cellsX++;
        }
        if (height % cellSize > 0) {
            cellsY++;
        }
        // Allocate data arrays 2D array
        cellColors = new int[cellsX][cellsY];
        // Both arrays are indexed [x][y] and sized from the pixelated image, not from src.
        visited = new boolean[cellsX][cellsY];
        // Initialize visited array
        for (x = 0; x < cellsX; ++x) {
            for (y = 0; y < cellsY; ++y) {
                // Java already sets new boolean arrays to false. The loop makes the reset explicit
                // for each new grid.
                visited[x][y] = false;
            }
        }
        return result;
    }

    // Checks that both cells are in the grid, the second is unvisited, and their colors match
    protected boolean canJoin(int x0, int y0, int x1, int y1) {
        // The bounds checks come first so that the array reads never go out of range. A cell that
        // is already visited never joins.
        return x0 >= 0 && y0 >= 0 && x1 >= 0 && y1 >= 0 && x0 < cellsX && y0 < cellsY && x1 < cellsX && y1 < cellsY && visited[x1][y1] == false && cellColors[x0][y0] == cellColors[x1][y1];
    }
}
