/*
 * Keeps the shared list of saved-image paths, turns a picked image Uri into a readable File, and
 * reads the rotation that a photo's EXIF data asks for. getFile prefers a direct path: a file Uri
 * is used as is, then the media store's DATA path when it is readable. Only otherwise is the
 * content copied into the cache directory. closeQuietly is the close step for the copy's streams.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uri and file helpers, and the list of saved images the "my creations" screens show.
 */
public class UriUtils {
    /** Absolute paths of the saved images; the screens' adapters show this list. */
    public static final List<String> images = new ArrayList<String>();

    /** Replaces the contents of images, keeping the list object the adapters hold. */
    public static void setImages(List<String> paths) {
        images.clear();
        images.addAll(paths);
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A file holding the Uri's image: the file itself for file Uris, the media store's file when
     * it has a readable path, else a copy in the app's cache directory.
     */
    public static File getFile(Context context, ContentResolver resolver, Uri uri) throws IOException {
        // A Uri without a scheme is treated as a plain path, the same as a file Uri.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row's DATA value is used; a null or unreadable path falls through to
            // the copy.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return new File(path);
                }
            }
        } catch (RuntimeException ignored) {
            // No DATA column for this provider; fall back to a copy.
        } finally {
            if (cursor != null) cursor.close();
        }
        // Every fallback writes the same cache file name, so a later call overwrites the copy that
        // an earlier call returned.
        File copy = new File(context.getCacheDir(), "picked_image");
        InputStream in = resolver.openInputStream(uri);
        // openInputStream can return null; turning that into an IOException gives callers a single
        // failure type.
        if (in == null) throw new IOException("Cannot open " + uri);
        OutputStream out = null;
        try {
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end and never returns 0 for a non-empty buffer, so the loop
            // stops only at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when the copy stops part way.
            closeQuietly(in);
            closeQuietly(out);
        }
        return copy;
    }

    /** Clockwise rotation in degrees the photo's EXIF orientation asks for; 0 when none. */
    public static int getRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations fall to default and give 0, as does a missing
            // tag, which reads as ORIENTATION_NORMAL.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as unrotated rather than failing the caller.
            return 0;
        }
    }
}
