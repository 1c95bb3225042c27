/*
 * Creates files through CacheFiles, then checks their names and folder, which files getAll()
 * returns, and which URIs delete() acts on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Where saved and cached images go, and which of them "my creations" lists. */
@RunWith(RobolectricTestRunner.class)
public class CacheFilesTest {

    @Test
    public void savedFilesTakeTheFormatsExtensionAndOnlyThemAreListed() throws Exception {
        File downloaded = CacheFiles.createFile("photo.png", Bitmap.CompressFormat.JPEG);
        File named = CacheFiles.createFile("", Bitmap.CompressFormat.PNG);
        File shot = CacheFiles.createFile(Bitmap.CompressFormat.JPEG);
        // The requested extension gives way to the format's: photo.png asked for as JPEG becomes
        // photo.jpg.
        assertEquals("photo.jpg", downloaded.getName());
        // Generated names match IMG_, 8 digits, 6 digits and 3 digits, then .png.
        assertTrue(named.getName(), named.getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.png"));
        assertEquals(downloaded.getParentFile(), named.getParentFile());
        for (File f : new File[]{downloaded, named, shot, new File(named.getParentFile(), "notes.txt")}) {
            assertTrue(f.createNewFile());
        }
        // Of the four files created, getAll() must return only downloaded and named, in that
        // order.
        assertEquals(Arrays.asList(downloaded.getAbsolutePath(), named.getAbsolutePath()), CacheFiles.getAll());

        // A content URI leaves the file in place; only the file URI deletes it.
        CacheFiles.delete(Uri.parse("content://media/" + downloaded.getAbsolutePath()));
        assertTrue(downloaded.exists());
        CacheFiles.delete(Uri.fromFile(downloaded));
        assertFalse(downloaded.exists());
    }
}
