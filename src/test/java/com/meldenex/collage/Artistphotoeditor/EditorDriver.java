package com.meldenex.collage.Artistphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Test helper: drives the app from its launcher as a user would. */
public class EditorDriver {
    /** Starts the launcher screen. */
    public static insta_SplashActivity splash() {
        return Robolectric.buildActivity(insta_SplashActivity.class).setup().get();
    }

    /** The next activity the given one started, or fails. */
    public static Intent nextStarted(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    /** Grants READ_EXTERNAL_STORAGE, taps Start on the splash screen and starts the editor it asks for. */
    public static ActivityController<MainActivity> openEditor() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insta_SplashActivity splash = splash();
        splash.findViewById(R.id.ll_Start).performClick();
        Intent intent = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
    }

    /** Opens the editor from the launcher and picks the photo in the gallery picker it opens. */
    public static ActivityController<MainActivity> openEditorWithPhoto(Bitmap photo) throws Exception {
        AppFlags.displayBitmap = null;
        MainActivity.currentBitmap = null;
        ActivityController<MainActivity> editor = openEditor();
        Intent picker = nextStarted(editor.get());
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(editor.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Clicks the view with the given id in the activity. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    /** A test photo: a horizontal red-to-blue gradient with a green square in the middle. */
    public static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int red = 255 * x / width;
                boolean square = Math.abs(x - width / 2) < width / 6 && Math.abs(y - height / 2) < height / 6;
                bitmap.setPixel(x, y, square ? 0xff20c040 : 0xff000000 | red << 16 | (255 - red));
            }
        }
        return bitmap;
    }
}
