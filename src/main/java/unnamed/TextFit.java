/*
 * Finds the largest text size at which a block of lines fits a box by measuring once at a probe
 * size of 100 and scaling the result, since measured width and font spacing both grow in
 * proportion to the text size.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Text sizing.
 */
public class TextFit {

    /**
     * Largest text size at which every line of text (split on newlines) fits in maxWidth x
     * maxHeight with the paint's typeface. The paint's own size is left as it was.
     */
    public static float fitTextSize(Paint paint, String text, float maxWidth, float maxHeight) {
        float oldSize = paint.getTextSize();
        float probe = 100f;
        paint.setTextSize(probe);
        String[] lines = text.split("\n");
        float width = 0f;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float height = paint.getFontSpacing() * Math.max(1, lines.length);
        paint.setTextSize(oldSize);
        // Example: font spacing 117 at size 100, three lines and maxHeight 70 give 100 * 70 / 351,
        // about 20.
        float size = probe * maxHeight / height;
        // Text whose lines all measure zero width is limited by its height alone.
        if (width > 0f) {
            size = Math.min(size, probe * maxWidth / width);
        }
        return size;
    }
}
