/*
 * Process-wide statics shared by the editor screens. Some are plain fields written and read
 * directly. The collage state, the clip-art categories and the font list are built lazily on first
 * access and then reused. getMaxSize derives the working image size from the heap limit, and the
 * bitmap helpers scale images against it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Global state shared by the editor screens and the effects: the displayed image, the current
 * collage, the size limits, the fonts and the clip-art categories.
 */
public class AppFlags {
    /** The image on screen; new effects are built against it. */
    public static Bitmap displayBitmap;
    /** Mutable copy of the display image, kept when a blank image is made. */
    public static Bitmap displayCopy;
    /** Bitmap handed to the editor by another screen. */
    public static Bitmap pickedBitmap;
    /** "file:" Uri string of the photo the camera is asked to write. */
    public static String cameraImagePath;
    /** The filter button to highlight, and its id. */
    public static View selectedView;
    public static int selectedViewId;
    /** Set when the round-corner filter was picked; the parameters screen clears it once. */
    public static boolean roundCorner;
    /** Start-up modes: the cached image is reloaded when the selected mode is the cache mode. */
    public static final int cacheMode = 1;
    /**
     * Compared with cacheMode to decide whether the cached image is reloaded.
     */
    public static int selectedMode;

    private static EditorState editorState;
    private static ClipArtCategory[] clipArtCategories;
    private static List<FontInfo> fonts;

    /**
     * Largest image side the editor works with, from the heap: room for about eight ARGB copies
     * of a square image, capped at 4096.
     */
    public static int getMaxSize() {
        // The heap limit is divided by 4 bytes per pixel and by 8 copies. For example, a 256 MB
        // heap gives 8388608 pixels, so the side is about 2896.
        long pixels = Runtime.getRuntime().maxMemory() / 4 / 8;
        return (int) Math.min(4096, Math.sqrt(pixels));
    }

    /** Width of the gradient lookup row. */
    public static int getGradientSize() {
        return 256;
    }

    /** A new shape has no measured height until one is picked. */
    public static int getDefaultHeight() {
        return 0;
    }

    /** The current collage, created on first use. */
    public static EditorState getEditorState() {
        // Each getter builds its value on the first call and returns the same instance after that.
        if (editorState == null) {
            editorState = new EditorState();
        }
        return editorState;
    }

    /** The 16 clip-art categories, built once. */
    public static ClipArtCategory[] getClipArtCategories() {
        if (clipArtCategories == null) {
            clipArtCategories = ClipArtTool.createCategories();
        }
        return clipArtCategories;
    }

    /**
     * The first four entries stand for the built-in typefaces (TextEffect.createPaint); the rest
     * are loaded from assets/fonts/NAME.ttf.
     */
    public static List<FontInfo> getFonts() {
        if (fonts == null) {
            fonts = new ArrayList<FontInfo>();
            String[] names = {"Serif", "Monospace", "Sans Serif", "Default", "Comic"};
            for (String name : names) {
                // Each name becomes its asset path; for example, Comic maps to fonts/Comic.ttf.
                fonts.add(new FontInfo(name, "fonts/" + name + ".ttf"));
            }
        }
        return fonts;
    }
}
