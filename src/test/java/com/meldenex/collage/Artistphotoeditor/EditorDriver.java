/*
 * Drives the app for Robolectric tests the way a user would. It starts the splash screen, follows
 * the intents each screen starts, and answers pickers and parameters screens with receiveResult.
 * It also synthesises taps, drags and pinches on the tools view. Most steps end by idling the main
 * looper, so queued work has run before a test reads MainActivity's static bitmaps or draws a
 * frame. Background tasks run inline once openEditor has been called. The image helpers count,
 * compare and build ARGB bitmaps pixel by pixel.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Consumer;

import unnamed.AppFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Test driver shared by the job tests: drives the app from its launcher as a user would. */
public class EditorDriver {
    /** The colour of the editor's handles and of the collage's selected cell. */
    public static final int HANDLE = 0xff33b5e5;

    /** Starts the launcher screen. */
    public static insta_SplashActivity splash() {
        // setup() creates, starts and resumes the splash; it is not made visible because only its
        // click handler is needed.
        return Robolectric.buildActivity(insta_SplashActivity.class).setup().get();
    }

    /** The next activity the given one started, or fails. */
    public static Intent nextStarted(Activity from) {
        // Each call consumes one started intent, so repeated calls return the intents in the order
        // they were started.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    /** Grants READ_EXTERNAL_STORAGE, taps Start on the splash screen and starts the editor it asks for; from here on
     *  background tasks run at once. */
    public static ActivityController<MainActivity> openEditor() {
        // Runnable::run makes each paused AsyncTask run on the calling thread, so its result is
        // ready when the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insta_SplashActivity splash = splash();
        splash.findViewById(R.id.ll_Start).performClick();
        Intent intent = nextStarted(splash);
        // Start must lead to the editor; any other screen fails here.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built from the splash's own intent, so it sees the same extras.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
    }

    /** Opens the editor from the launcher and picks the photo in the gallery picker it opens. */
    public static ActivityController<MainActivity> openEditorWithPhoto(Bitmap photo) throws Exception {
        // These images are static and outlive a test, so they are cleared before the next editor
        // opens.
        AppFlags.displayBitmap = null;
        MainActivity.currentBitmap = null;
        ActivityController<MainActivity> editor = openEditor();
        Intent picker = nextStarted(editor.get());
        // The editor opens a gallery picker when it starts; that ACTION_PICK intent is answered
        // with the photo.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        pick(editor.get(), picker, photo);
        return editor;
    }

    /** Answers the picker the activity started with the given picture. */
    public static void pick(Activity from, Intent picker, Bitmap picture) throws Exception {
        // The picture is written as lossless PNG into the app cache and sent as a file Uri, which
        // UriUtils.getFile would return as is.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers RESULT_OK with the Uri as data to the activity's
        // onActivityResult.
        Shadows.shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** File > Insert image: picks the picture as a new layer on the editor. */
    public static void insert(MainActivity editor, Bitmap picture) throws Exception {
        // The menu item goes straight to onOptionsItemSelected without opening the menu.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_insert));
        pick(editor, nextStarted(editor), picture);
    }

    /** Installs an app whose activity answers the filter, in the default category. */
    public static void install(String app, IntentFilter filter) {
        // Implicit intents given to startActivity only match filters in the default category, so
        // that category is added here.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity is named after the app with ".Main" appended; addActivityIfNotPresent keeps
        // a second install of the same app from adding it twice.
        packages.addActivityIfNotPresent(new ComponentName(app, app + ".Main"));
        packages.addIntentFilterForActivity(new ComponentName(app, app + ".Main"), filter);
    }

    /** Lets the last editor finish its work, opens the editor on the test photo and taps the given buttons. */
    public static MainActivity editor(int... ids) throws Exception {
        // The default test photo is 200 by 150.
        return editor(photo(200, 150), ids);
    }

    /** Lets the last editor finish its work, opens the editor on the given photo and taps the given buttons. */
    public static MainActivity editor(Bitmap photo, int... ids) throws Exception {
        // Settling first runs whatever an earlier editor left queued, so that work cannot act on
        // the new one.
        settle();
        MainActivity editor = openEditorWithPhoto(photo).get();
        for (int id : ids) click(editor, id);
        return editor;
    }

    /** Taps Done and returns the image it leaves. */
    public static Bitmap done(MainActivity editor) {
        // The tools view is drawn first, as a screen would be before the user taps Done.
        frame();
        click(editor, R.id.ButtonDone);
        // No settle follows the click, so the image is whatever Done left synchronously.
        return MainActivity.currentBitmap;
    }

    /** Runs what waits on the main thread. */
    public static void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view with the given id in the activity. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails with its number instead of a NullPointerException.
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    /** Clicks the button that shows the given text (the parameters screen's buttons have no ids). */
    public static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match in the view tree wins when several views contain the text.
        found.get(0).performClick();
    }

    /** Taps the view at (x, y), the finger down for 200 ms (the tools view times a tap by the wall clock). */
    public static void tap(View view, float x, float y) {
        // Both events share the down time t; the up event's time is t + 200 to match the real
        // wait.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags a finger on the tools view from (x0, y0) to (x1, y1), in fractions of its size. */
    public static void drag(float x0, float y0, float x1, float y1) {
        // A frame first runs queued work and draws the view before it is touched.
        frame();
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        long t = SystemClock.uptimeMillis();
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves, with a frame after each. Example: y0 0.6 to y1 0.5 on a
            // 400-pixel-high view steps from 240 to 200 by 4 pixels.
            MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * i / 10) * w, (y0 + (y1 - y0) * i / 10) * h, 0));
            frame();
        }
        // The up event lands exactly on the end point, one millisecond after the last move.
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        frame();
    }

    /** Two fingers about the tools view's middle spread from d0 to d1 apart (fractions of its width), turning by turn radians. */
    public static void pinch(float d0, float d1, double turn) {
        frame();
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int step = 0; step <= 11; step++) {
            // d is half the finger distance in pixels, and a is the angle; both grow linearly and
            // are clamped at step 10. Example: d0 0.2 on a 400-pixel-wide view gives d 40, so the
            // fingers are 80 pixels apart.
            double d = (d0 + (d1 - d0) * Math.min(step, 10) / 10) * w / 2, a = turn * Math.min(step, 10) / 10;
            for (int i = 0; i < 2; i++) {
                ids[i] = new MotionEvent.PointerProperties();
                ids[i].id = i;
                at[i] = new MotionEvent.PointerCoords();
                // Finger 0 and finger 1 sit opposite each other about the centre, on the line
                // turned by a.
                at[i].x = (float) (w / 2 + (i == 0 ? -d : d) * Math.cos(a));
                at[i].y = (float) (h / 2 + (i == 0 ? -d : d) * Math.sin(a));
            }
            // Step 0 puts the second finger (pointer index 1) down, step 11 lifts it at the final
            // spread, and the steps between are moves.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : step == 11 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            // The gesture opens with ACTION_DOWN for the first finger alone, with a pointer count
            // of 1, before the second finger joins.
            if (step == 0) MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + step, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            frame();
        }
        // The closing ACTION_UP is given one pointer, so only the first entry, finger 0, is read.
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + 12, MotionEvent.ACTION_UP, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        frame();
    }

    /** Draws the tools view, as the screen does before the user touches it, and returns the drawing. */
    public static Bitmap frame() {
        settle();
        // The drawing is at the view's own size, so its coordinates match the touch coordinates.
        Bitmap screen = Bitmap.createBitmap(MainActivity.toolsView.getWidth(), MainActivity.toolsView.getHeight(), Bitmap.Config.ARGB_8888);
        MainActivity.toolsView.draw(new Canvas(screen));
        return screen;
    }

    /** Pixels of the given colour in the image. */
    public static int pixels(Bitmap image, int color) {
        int n = 0;
        // Counts exact ARGB matches, alpha included.
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) if (image.getPixel(x, y) == color) n++;
        return n;
    }

    /** The image the editor shows: the effect's result over the image, or the image. */
    public static Bitmap shown() {
        // workingBitmap holds the effect's pending result; when it is null, the committed image is
        // shown.
        return MainActivity.workingBitmap != null ? MainActivity.workingBitmap : MainActivity.currentBitmap;
    }

    /** Changed pixels between a and b and the box around them: {count, left, top, right, bottom}. */
    public static int[] changes(Bitmap a, Bitmap b) {
        // The box starts inverted, so identical images give {0, width, height, -1, -1}. b must be
        // at least as large as a.
        int[] c = {0, a.getWidth(), a.getHeight(), -1, -1};
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    c[0]++;
                    // Example: changes only at (3, 5) and (7, 2) give {2, 3, 2, 7, 5}.
                    c[1] = Math.min(c[1], x); c[2] = Math.min(c[2], y); c[3] = Math.max(c[3], x); c[4] = Math.max(c[4], y);
                }
            }
        }
        return c;
    }

    /** Builds the parameters screen that the given intent started, and draws it. */
    public static insta_ParametersActivity parameters(Intent started) {
        // The screen is set up but not made visible; drawing it settles its queued work.
        insta_ParametersActivity screen = Robolectric.buildActivity(insta_ParametersActivity.class, started).setup().get();
        draw(screen);
        return screen;
    }

    /** Draws the activity's whole screen (its decor view) and returns the drawing. */
    public static Bitmap draw(Activity activity) {
        return draw(activity.getWindow().getDecorView());
    }

    /** Draws a window's decor view (a screen's or a dialog's) and returns the drawing. */
    public static Bitmap draw(View decor) {
        settle();
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        return screen;
    }

    /** Builds the parameters screen the editor started, lets act change it, taps OK and hands the result back. */
    public static void answerParameters(MainActivity editor, Consumer<insta_ParametersActivity> act) {
        settle();
        Intent started = nextStarted(editor);
        // Fails when the editor started anything other than a parameters screen.
        assertEquals(insta_ParametersActivity.class.getName(), started.getComponent().getClassName());
        insta_ParametersActivity params = parameters(started);
        // A screen that finished itself while being built gets no changes and no OK, but its
        // result is still handed back.
        if (!params.isFinishing()) {
            act.accept(params);
            // The OK handler is called directly with no view instead of finding and clicking the
            // button.
            params.onOkClicked(null);
        }
        handBack(editor, started, params);
    }

    /** Hands the screen's result to the editor. On a device finish() sends the result set before it; these screens
     *  call setResult(0) again after finish(), which Robolectric keeps, so the result intent tells what was sent. */
    public static void handBack(Activity editor, Intent started, Activity screen) {
        Intent data = Shadows.shadowOf(screen).getResultIntent();
        // Any result intent counts as OK and no intent as cancelled, whatever result code the
        // screen set.
        Shadows.shadowOf(editor).receiveResult(started, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        settle();
    }

    /** A test photo: a horizontal red-to-blue gradient with a green square in the middle. */
    public static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example for width 60: x 0 gives red 0 and blue 255, x 30 gives red 127 and blue
                // 128, and x 59 gives red 250 and blue 5.
                int red = 255 * x / width;
                // The square covers pixels less than a sixth of each size from the middle; for 60
                // by 40 that is x 21 to 39 and y 15 to 25.
                boolean square = Math.abs(x - width / 2) < width / 6 && Math.abs(y - height / 2) < height / 6;
                // Red goes in bits 16 to 23 and blue in the low byte; green stays zero outside the
                // square.
                bitmap.setPixel(x, y, square ? 0xff20c040 : 0xff000000 | red << 16 | (255 - red));
            }
        }
        return bitmap;
    }

    /** A picture of one colour. */
    public static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel, alpha included, with the colour.
        bitmap.eraseColor(color);
        return bitmap;
    }
}
