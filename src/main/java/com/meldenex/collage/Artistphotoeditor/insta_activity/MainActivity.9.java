package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import java.util.HashMap;
import unnamed.CompositeEffect;
import unnamed.EditMode;
import unnamed.EditState;
import unnamed.Effect;

public class MainActivity extends Activity {
    public static CircularButton circularButton = null;
    public static LinearLayout bottomBar = null;
    public static int defaultIndexE = 0;
    public static int pendingRequest = 0;
    public static CircularButton[] colorButtons;
    public static Effect baseLayer;
    public static Effect selectedEffect;
    public static ToolsView toolsView;
    public static boolean effectApplied;

    public static int canvasHeight;

    public static HashMap<Effect.EffectType, String> effectNames;
    Dialog progressDialog;
    private Effect brushEffect;

    private EditState editState = new EditState();


    class EffectTask extends AsyncTask<String, Void, String> {

        private EffectTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... arg0) {
            return applyEffect(arg0);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        /*
         * Applies the selected effect in the background
         */
        protected String applyEffect(String... arg0) {
            try {
                // pairParams[1] holds the index of the chosen sub-effect inside selectedEffect; an
                // index out of range or a null selectedEffect throws and is swallowed below, so no
                // effect is shown.
                int ind = selectedEffect.pairParams[1].getValue();
                Effect.EffectType type = selectedEffect.getEffectTypeAt(ind);
                // The brush effect is rebuilt only when the chosen type changes, so repeated taps
                // on the same type reuse its parsed settings.
                if (brushEffect == null || brushEffect.type != type) {
                    brushEffect = selectedEffect.getEffectAt(ind);
                    brushEffect.parseSettingsString(effectNames
                            .get(brushEffect.type));
                }
                if (brushEffect != null) {
                    Effect effect = brushEffect;

                    Bitmap bitmap = null;
                    // When an inserted image is being edited, the effect works on the tools view
                    // bitmap instead of the main image.
                    if (editState.state == EditMode.EDIT_INSERTED_IMAGE)
                        bitmap = toolsView.getBitmap();
                    else
                        bitmap = getCurrentBitmap();
                    bitmap = effect.applyToBitmap(bitmap);

                    toolsView.setEffectImg(bitmap);
                    // This cast assumes selectedEffect is a CompositeEffect; otherwise the
                    // exception is caught and the result is never cleared.
                    CompositeEffect tempEffect = (CompositeEffect) selectedEffect;
                    // Clearing the cached result makes the composite build its output again after
                    // the new effect image is set.
                    tempEffect.cachedResult = null;
                }
            } catch (Exception e) {

            }
            // The same string is returned whether or not the effect succeeded, so onPostExecute
            // always redraws and dismisses the dialog.
            return "Executed";
        }

        /*
         * After Effect Is Done Do Refresh
         */
        protected void showResult(String result) {
            try {
                // Errors here, such as a null dialog, are ignored so a failed refresh does not
                // crash the activity.
                toolsView.invalidate();
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            updateProgress(values);
        }

        protected void updateProgress(Void... values) {

        }

    }

    class ApplyListener implements ToolsView.SingleTapListener {
        @Override
        public void onSingleTap() {
            applyTool();
        }
    }

    class ShowButtonListener implements ToolsView.ActionUpListener {
        @Override
        public void onActionUp() {
            doneButton.setVisibility(View.VISIBLE);
        }

    }

    class NoOpToolsListener implements ToolsView.OpenPictureListener {
        @Override
        public void onOpenPicture() {
        }
    }
}
