/*
 * Exercises saving from the editor, the share screen and the list of saved images, without native
 * graphics mode. Robolectric does not start activities by itself. Each step therefore captures the
 * intent an activity started, builds the target from it, and feeds its result back to the starter
 * with receiveResult, in the order the app would. The saved file is found through
 * MainActivity.shareUri and checked by its extension and its first two bytes.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.MyImageCreationActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_FileFormatActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_SavedImageActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import unnamed.CacheFiles;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Saving, sharing and viewing the saved images, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {

    /** Saves from the File panel in the given format and returns the saved-image screen it opens. */
    private static Intent save(MainActivity editor, boolean jpg) throws Exception {
        // File, then Save, starts the format chooser; its intent is captured so the chooser can be
        // built from it.
        click(editor, R.id.ButtonFile);
        click(editor, R.id.filterFileSave);
        Intent format = nextStarted(editor);
        insta_FileFormatActivity chooser = Robolectric.buildActivity(insta_FileFormatActivity.class, format).setup().get();
        ((RadioButton) chooser.findViewById(R.id.radioButtonJPG)).setChecked(jpg);
        // OK is invoked directly with no view; the chooser's result is then read from its shadow.
        chooser.onOkClicked(null);
        ShadowActivity result = Shadows.shadowOf(chooser);
        // Delivers the chooser's result to the editor as if it had come back. Only after settle()
        // has the editor started the saved-image screen that is returned below.
        Shadows.shadowOf(editor).receiveResult(format, result.getResultCode(), result.getResultIntent());
        settle();
        return nextStarted(editor);
    }

    private static byte[] head(File file) throws Exception {
        // Only the first two bytes are read; the assertion fails on a file shorter than two bytes.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(2, in.read(head));
        }
        return head;
    }

    @Test
    public void saveWritesTheChosenFormatAndShowsTheFile() throws Exception {
        MainActivity editor = openEditorWithPhoto(photo(60, 40)).get();
        // Both formats run on one editor, JPEG first, so the second save follows the first.
        for (boolean jpg : new boolean[]{true, false}) {
            Intent saved = save(editor, jpg);
            assertEquals(insta_SavedImageActivity.class.getName(), saved.getComponent().getClassName());
            File file = new File(MainActivity.shareUri.getPath());
            assertTrue(file.getName(), file.getName().endsWith(jpg ? ".jpg" : ".png"));
            // JPEG files begin with 0xFF 0xD8 and PNG files with 0x89 then 'P', so these two bytes
            // tell which encoder wrote the file, whatever its name.
            assertEquals(jpg ? (byte) 0xff : (byte) 0x89, head(file)[0]);
            assertEquals(jpg ? (byte) 0xd8 : (byte) 'P', head(file)[1]);
            insta_SavedImageActivity screen = Robolectric.buildActivity(insta_SavedImageActivity.class, saved).setup().get();
            Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.main_share_image)).getDrawable()).getBitmap();
            // The screen must show the saved image at the width the file decodes to.
            assertEquals(BitmapFactory.decodeFile(file.getPath()).getWidth(), shown.getWidth());
        }
    }

    @Test
    public void shareButtonsSendTheFileToTheirAppsAndHomeClosesTheEditor() throws Exception {
        MainActivity editor = openEditorWithPhoto(photo(40, 40)).get();
        Intent savedIntent = save(editor, false);
        insta_SavedImageActivity screen = Robolectric.buildActivity(insta_SavedImageActivity.class, savedIntent).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/*");
        for (String app : new String[]{"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"}) {
            install(app, send);
        }
        int[] buttons = {R.id.ivFacebook, R.id.ivInsta, R.id.ivTwitter, R.id.ivWhatsapp};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"};
        // buttons[i] and apps[i] are paired: each button must send ACTION_SEND to its own package,
        // with the saved file's URI as the stream.
        for (int i = 0; i < buttons.length; i++) {
            click(screen, buttons[i]);
            Intent sent = nextStarted(screen);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            assertEquals(MainActivity.shareUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // With that package removed, its button must show a toast instead of starting anything.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.whatsapp");
        click(screen, R.id.ivWhatsapp);
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the system answers the chooser
        // More must wrap the same ACTION_SEND in a chooser whose inner intent carries the file's
        // URI.
        click(screen, R.id.ivMore);
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(MainActivity.shareUri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        click(screen, R.id.icHome);
        // Home finishes the share screen; its result, handed to the editor, must finish the editor
        // too.
        assertTrue(screen.isFinishing());
        ShadowActivity done = Shadows.shadowOf(screen);
        Shadows.shadowOf(editor).receiveResult(savedIntent, done.getResultCode(), done.getResultIntent());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void myCreationsListsTheSavedImagesOrSaysThereAreNone() throws Exception {
        // The permission lets the creations screen read the saved images.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        insta_SplashActivity splash = splash();
        click(splash, R.id.ll_Creation);
        Intent creations = nextStarted(splash);
        MyImageCreationActivity empty = Robolectric.buildActivity(MyImageCreationActivity.class, creations).setup().get();
        // Built before any image is saved, the screen shows its empty label.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_Image_list).getVisibility());

        for (String name : new String[]{"first", "second"}) {
            // Two PNGs are written where CacheFiles places saved images. A fresh screen built from
            // the same intent must then hide the empty label and list both.
            try (FileOutputStream out = new FileOutputStream(CacheFiles.createFile(name, Bitmap.CompressFormat.PNG))) {
                photo(10, 10).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MyImageCreationActivity list = Robolectric.buildActivity(MyImageCreationActivity.class, creations).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.no_Image_list).getVisibility());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.Image_list)).getAdapter().getItemCount());
    }
}
