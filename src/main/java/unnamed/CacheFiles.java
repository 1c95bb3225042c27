/*
 * Builds File locations under the public Pictures directory and lists the images saved there.
 * saveDir and cacheDir compute paths, ensureDir creates them on demand, and the createFile methods
 * return a File object without writing anything, or null when the folder cannot be made.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where images are saved and cached. Saved images go to the app's FOLDER in Pictures, which is
 * also the list the "my creations" screens show; camera shots and cache slots go to its hidden
 * .cache folder, so they stay out of that list.
 */
public class CacheFiles {
    /** Format used when the user has picked none. */
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

    private static final String FOLDER = "Artist Photo Editor";

    private static File saveDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
    }

    private static File cacheDir() {
        return new File(saveDir(), ".cache");
    }

    private static String extension(Bitmap.CompressFormat format) {
        // Any format other than JPEG and PNG maps to webp.
        return format == Bitmap.CompressFormat.JPEG ? "jpg" : format == Bitmap.CompressFormat.PNG ? "png" : "webp";
    }

    /** The directory, created when missing, or null when it cannot be. */
    private static File ensureDir(File dir) {
        // isDirectory is checked first, so mkdirs only runs when the folder is absent; a plain
        // file at that path makes both fail and gives null.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    private static String timestampName() {
        // Millisecond precision, so two calls within the same millisecond give the same name;
        // Locale.US keeps the digits ASCII.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * A file in the save folder for an image in the given format: the given name with the
     * format's extension, or a time-stamped name when name is empty. Null when the folder cannot
     * be made.
     */
    public static File createFile(String name, Bitmap.CompressFormat format) {
        File dir = ensureDir(saveDir());
        if (dir == null) return null;
        if (name == null || name.length() == 0) {
            name = timestampName();
        } else if (name.lastIndexOf('.') > 0) {
            // Only a dot after the first character strips an extension: "photo.v2.jpg" becomes
            // "photo.v2", while ".hidden" stays whole and becomes ".hidden.png" for PNG.
            name = name.substring(0, name.lastIndexOf('.'));
        }
        return new File(dir, name + "." + extension(format));
    }

    /** A new time-stamped file in the cache folder, e.g. for a camera shot; null on failure. */
    public static File createFile(Bitmap.CompressFormat format) {
        File dir = ensureDir(cacheDir());
        if (dir == null) return null;
        return new File(dir, timestampName() + "." + extension(format));
    }

    /** Cache slot file (cache0.png ... ), or null when the slot holds nothing. */
    public static File getCacheFile(int slot) {
        // Always uses the default format's extension, so slot 3 is cache3.png; isFile also rejects
        // a directory of that name.
        File file = new File(cacheDir(), "cache" + slot + "." + extension(DEFAULT_FORMAT));
        return file.isFile() ? file : null;
    }

    /** Deletes the file a file Uri points at; other or null Uris are ignored. */
    public static void delete(Uri uri) {
        // Only file Uris or Uris without a scheme are touched, so content Uris are left alone; the
        // boolean from delete() is ignored.
        if (uri != null && uri.getPath() != null && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            new File(uri.getPath()).delete();
        }
    }

    /** MIME subtype for an extension; null means the default format's. */
    public static String mimeSubtype(String extension) {
        if (extension == null) extension = extension(DEFAULT_FORMAT);
        // "JPG" gives "jpeg", "PNG" gives "png", and null gives "png".
        return extension.equalsIgnoreCase("jpg") ? "jpeg" : extension.toLowerCase(Locale.US);
    }

    /** Paths of the saved images, newest name first. */
    public static List<String> getAll() {
        List<String> paths = new ArrayList<String>();
        // listFiles returns null when the folder is absent or unreadable, which yields an empty
        // list.
        File[] files = saveDir().listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName().toLowerCase(Locale.US);
                if (f.isFile() && (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".webp"))) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        // Reverse string order of full paths; time-stamped names are fixed-width, so they sort
        // newest first, while typed names fall wherever their letters put them.
        Collections.sort(paths, Collections.<String>reverseOrder());
        return paths;
    }
}
