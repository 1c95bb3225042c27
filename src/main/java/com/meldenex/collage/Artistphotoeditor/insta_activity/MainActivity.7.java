package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.PathListView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_beautyplus.RippleView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppFlags;
import unnamed.BitmapUtils;
import unnamed.BoolParam;
import unnamed.CacheFiles;
import unnamed.ChoiceSetting;
import unnamed.ClipArtTool;
import unnamed.ColorParam;
import unnamed.CollageSelectionState;
import unnamed.Effect;
import unnamed.EditMode;
import unnamed.IntSetting;
import unnamed.StickerLayer;
import unnamed.TextSetting;

public class MainActivity extends Activity {
    public static Effect baseLayer;

    public static int selectedIndex;

    public static ColorPaletteView colorPalette;

    public static int[] colorButtonIndices;

    public static int contrast;

    public static Bitmap baseBitmap;

    public static Uri tempFileUri;

    public static EditText[] textInputs;

    public static StickerLayer activeLayer;

    public static Effect selectedEffect;

    public static Effect currentEffect;

    public static HashMap<Effect.Type, String> effectNames2;

    public static int[] sliderIndexes;

    public static int[] sliderBaseValues;

    public static Uri inputUri;

    public static RelativeLayout editPanel;

    public static PathListView pathList;

    public static int requestCode;

    public static Uri shareUri;

    public static HorizontalScrollView horizontalScroll2;

    public static ButtonSeekBar[] seekBars;

    public static Spinner[] spinners;

    public static ToolsView toolsView;

    public static RelativeLayout mainLayout2;

    public static boolean effectApplied;

    public static int[] checkBoxIndices;

    public static CircularButton[] colorButtons;

    public static RippleView filterDeleteButton;

    public static LinearLayout shareLayout;

    public static boolean effectApplied2;
    public static boolean bitmapChanged2;

    public static Canvas drawCanvas;

    public static CheckBox[] checkBoxes;

    public static ClipArtTool collageHelper;

    public static CircularButton tipButton = null;

    public static LinearLayout bottomBar = null;

    public static int defaultIndexE = 0;
    public static int pendingRequest = 0;
    public static int defaultIndexG = 0;
    public static int defaultIndexH = 0;
    public static int currentMode = 0;
    public static int colorPickRequest = 1;
    public static int bitmapMode = 2;

    Dialog progressDialog;

    private CollageSelectionState editState = new CollageSelectionState();

    private boolean taskRunning;

    private boolean bitmapChanged;

    private int threshold;

    private String shareUrl;

    private Bitmap backupBitmap;

    private boolean hasNewImage;

    private int buttonId;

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

    class ApplyListener implements ToolsView.SingleTapListener {
        @Override
        public void onSingleTap() {
            openSettings();
        }
    }

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Copies every setting shown in the edit panel back into the current effect, then hands the
     * serialized settings to the result handler.
     */
    public void onOkClicked(View v) {
        tipButton.setVisibility(View.VISIBLE);
        try{
            if (currentEffect != null) {
                // A non-negative selectedIndex means the effect takes its position from the path
                // list rather than from a spinner.
                if (currentEffect.selectedIndex >= 0 && pathList != null) {
                    currentEffect.onPositionChanged(pathList.selectedIndex);
                    currentEffect.onIndexChanged(pathList.selectedOffset);
                }
                // Palette colors are copied only when the effect has extra params and is not
                // locked, so a locked effect keeps its colors.
                if (colorPalette != null && currentEffect.extraParams != null && currentEffect.extraParams.length > 0 && !currentEffect.locked) {
                    currentEffect.setValues(colorPalette.getColors());
                }
                // colorPickRequest is 1, so this steps one button at a time; the loop stops at the
                // first -1 in colorButtonIndices, so indices must be packed at the front with -1
                // after the last used slot.
                for (int i = 0; i < 5 && colorButtonIndices[i] != -1; i += colorPickRequest) {
                    ColorParam param = currentEffect.params[colorButtonIndices[i]];
                    // A param flagged as fixed, or a slot with no button, keeps its current color
                    // instead of being overwritten from the UI.
                    if (!(param == null || param.flag || colorButtons[i] == null)) {
                        param.setColor(colorButtons[i].getButtonColor());
                    }
                }
                for (int i = 0; i < 5 && checkBoxIndices[i] != -1; i += colorPickRequest) {
                    BoolParam param = currentEffect.layerToggles[checkBoxIndices[i]];
                    if (!(param == null || param.flag || checkBoxes[i] == null)) {
                        param.value = checkBoxes[i].isChecked();
                    }
                }
                // With colorPickRequest at 1 this reads only the first text input; textParams and
                // textInputs must both have at least that many entries.
                for (int i = 0; i < colorPickRequest; i += colorPickRequest) {
                    TextSetting param = currentEffect.textParams[i];
                    if (!(param == null || param.flag || textInputs[i] == null)) {
                        param.setText(textInputs[i].getText().toString());
                    }
                }
                // Slider positions are stored relative to a base, so the setting becomes base plus
                // progress; with a base of -50 and progress 70 the value is 20.
                for (int i = 0; i < 4 && sliderIndexes[i] != -1; i += colorPickRequest) {
                    IntSetting param2 = currentEffect.intParams[sliderIndexes[i]];
                    if (!(param2 == null || param2.flag || seekBars[i] == null)) {
                        param2.setValue(sliderBaseValues[i] + seekBars[i].getProgress());
                    }
                }
                for (int i = 0; i < 2; i += colorPickRequest) {
                    // When a path list is shown, the pair setting at the selected index is driven
                    // by the path list above, so its spinner is skipped here to avoid overwriting
                    // that value.
                    if (i != currentEffect.selectedIndex || pathList == null) {
                        ChoiceSetting param3 = currentEffect.pairParams[i];
                        if (!(param3 == null || param3.flag || spinners[i] == null)) {
                            param3.setValue(spinners[i].getSelectedItemPosition());
                        }
                    }
                }
                // The settings are returned as a string so the result can be handled the same way
                // as one coming back from another activity.
                Intent data = new Intent();

                //Conversion of settings to string
                data.putExtra("PARAMETERS", currentEffect.toSettingsString());
                // -1 is the value of RESULT_OK; onActivityResult is called directly so this
                // activity processes its own result right away.
                setResult(-1, data);
                onActivityResult(requestCode, -1, data);
            }
            // The panel is closed even when no effect is current, and the loops above may throw on
            // a missing array; the catch below keeps the panel state from blocking the click.
            editPanel.setVisibility(View.GONE);
            horizontalScroll2.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            Log.e("Erorrrrrr11111:",e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items that open an action return true at once; only unmatched ids fall through to the
        // superclass.
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.action_gallery) {
            openGallery();
        } else if (itemId == R.id.action_camera) {
            openCamera(2);
        } else {
            if (itemId == R.id.action_random) {
                randomizeEffect();
            } else {
                if (itemId == R.id.action_share) {
                    exportImage(false);
                    return handled;
                }
                if (itemId == R.id.action_save) {
                    exportImage(true);
                    return handled;
                }
                if (itemId == R.id.action_insert) {
                    startInsert(6);
                    return handled;
                }
                if (itemId == R.id.action_copy) {
                    copyEffect();
                    return handled;
                }
                if (itemId == R.id.action_paste) {
                    pasteEffect();
                    return handled;
                }
                if (itemId == R.id.action_about) {
                    getResources();
                    return handled;
                }
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //Clicks
    public void onPipetteClicked(View v){
        int id = v.getId();
        selectedIndex = -1;
        if (id == R.id.buttonpipette1) {
            selectedIndex = colorButtonIndices[0];
        } else if (id == R.id.buttonpipette2) {
            selectedIndex = colorButtonIndices[1];
        } else if (id == R.id.buttonpipette3) {
            // bitmapMode is 2 here, so the third pipette button reads the third slot like the
            // others.
            selectedIndex = colorButtonIndices[bitmapMode];
        } else if (id == R.id.buttonpipette4) {
            selectedIndex = colorButtonIndices[3];
        } else if (id == R.id.buttonpipette5) {
            selectedIndex = colorButtonIndices[4];
        }
        // A slot of -1 means no color param is bound to that button, so the pipette stays
        // inactive.
        if (selectedIndex >= 0 && colorButtons[selectedIndex] != null) {
            setPipetteActive(false);
        }
    }

    public void onRandomClicked(View v){
        if (currentEffect != null) {
            currentEffect.randomizeAll(false);
            this.restoreState();
        }
    }

    public void onResetClicked(View v){
        if (currentEffect != null) {
            // Reset params.
            resetToDefaults(currentEffect.type, currentEffect.seed);
            this.restoreState();
        }
    }

    public void onRotateLeftClicked(View view) {
        try {
            // Rotation changes in steps of 10; any failure, such as no active layer, is ignored.
            activeLayer.setRotation(activeLayer.getRotation() - 10);
            toolsView.invalidate();
        } catch (Exception e) {
        }
    }

    public void onRotateRightInClicked(View view) {
        try {
            activeLayer.setRotation(activeLayer.getRotation() + 10);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error.....54555", ex.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // When no effect is selected, None is stored so restoring always finds a type value.
        savedInstanceState.putSerializable("EFFECTTYPE", this.selectedEffect == null ? Effect.Type.None : this.selectedEffect.type);
        savedInstanceState.putSerializable("EFFECTPARAMS", effectNames2);
        savedInstanceState.putInt("THRESHOLD", this.threshold);
        savedInstanceState.putInt("CONTRAST", this.contrast);
        savedInstanceState.putParcelable("ORGIMG_URI", this.inputUri);
        savedInstanceState.putParcelable("DSTIMG_URI", tempFileUri);
        savedInstanceState.putInt("BUTTONID", this.buttonId);
        super.onSaveInstanceState(savedInstanceState);
    }

    public void onSelectionClicked(View view) {
        toggleSelection();
    }

    public void onSettingsClicked(View v){
        editState.reset();
        openSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onTipClicked(View v) {
        if (currentEffect != null && currentEffect.hasCustomText()) {
            showMessageWithIcon(getResources(), currentEffect.getDisplayName(), currentEffect.text, null);
        }
    }

    public void onZoomInClicked(View view) {
        try {
            // 125 zooms in and 75 zooms out, so the two buttons change scale in opposite
            // directions.
            toolsView.zoomBy(125);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onZoomInClicked2(View view){
        try {
            // The active layer grows or shrinks by 10 in width per click; exceptions are only
            // logged.
            activeLayer.setWidth(activeLayer.getWidth() + 10);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onZoomOutClicked(View view) {
        try {
            toolsView.zoomBy(75);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    public void onZoomOutClicked2(View view){
        try {
            activeLayer.setWidth(activeLayer.getWidth() - 10);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Captures the edited view off the UI thread, trims its transparent edges and saves it, then
     * opens the saved image screen.
     */
    class SaveImageTask extends AsyncTask<String, Void, String> {
        private SaveImageTask() {
        }

        @Override
        protected String doInBackground(String[] params) {
            String result = prepareSavedImage(params);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            onSavePrepared(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onSaveProgress(values);
        }

        protected String prepareSavedImage(String... params) {
            try {
                View view = toolsView;
                Bitmap bitmap = captureView(view);
                Bitmap trimBitmap = MainActivity.trimTransparentBorders(bitmap);
                Bitmap bitmap3 = MainActivity.baseBitmap == null ? getCurrentBitmap() : MainActivity.baseBitmap;
                Uri shareUri1 = saveBitmapToUri(trimBitmap, true);
                shareUri = shareUri1;
                // bitmapChanged records whether the save produced a Uri; onSavePrepared opens the
                // next screen only when it is true.
                bitmapChanged = shareUri1 != null;
            } catch (Exception e) {
                bitmapChanged = false;
            }
            return "Executed";
        }

        protected void onSavePrepared(String result) {
            try {
                // The dialog is dismissed before the next screen starts so it is not left attached
                // to this activity.
                progressDialog.dismiss();
                if (bitmapChanged) {
                    startActivityForResult(new Intent(MainActivity.this,insta_SavedImageActivity.class),456);
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
        }

        protected void onSaveProgress(Void... values) {
        }
    }

    /**
     * Applies the selected effect in the background according to the edit mode, then refreshes the
     * view on the UI thread.
     */
    class ApplyEffectTask extends AsyncTask<String, Void, String> {
        private ApplyEffectTask() {
        }

        @Override
        protected String doInBackground(String[] params) {
            return applyEffect(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onEffectApplied(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onApplyProgress(values);
        }

        protected String applyEffect(String... params) {
            String result = null;

            try {
                // taskRunning is set before any work so a second request can see an effect is in
                // progress; it is cleared in onEffectApplied or on failure.
                taskRunning = true;
                bitmapChanged = false;

                if(editState.state == EditMode.INSERTED_IMAGE){
                    if(activeLayer == null) {
                        // An inserted-image mode with no layer falls back to the default mode and
                        // still counts as a change so the view is refreshed.
                        editState.state = EditMode.DEFAULT;
                        bitmapChanged = true;
                    } else {
                        applyInsertedImage();
                    }
                } else if(editState.state == EditMode.COLLAGE) {
                    // Collage mode works on the shared bitmap from AppFlags and falls back to the
                    // current image when none is stored.
                    Bitmap bitmap = AppFlags.getInstance().getBitmap();
                    if(bitmap == null) {
                        bitmap = getCurrentBitmap();
                    }
                    AppFlags.getInstance().setBitmap(selectedEffect.applyToBitmap(bitmap), false);
                } else if(selectedEffect != null)
                {
                    // A selection routes through the collage filter, otherwise the whole image
                    // goes through the tool filter.
                    Bitmap newBitmap = editState.isSelected()?
                            applyCollageFilter(getCurrentBitmap()) :
                            applyToolFilter(getCurrentBitmap());
                    if (newBitmap != null)
                    {
                        BitmapUtils.copyBitmap(backupBitmap);
                        // Set backup bitmap for undo.
                        backupBitmap = getCurrentBitmap();
                        setCurrentBitmap(newBitmap);

                        baseBitmap = BitmapUtils.copyBitmap(baseBitmap);

                        hasNewImage = true;
                        bitmapChanged2 = true;
                        effectApplied2 = false;
                        bitmapChanged = true;
                    }
                }

                // Result stays null when an exception occurs, which onEffectApplied receives.
                result = "Executed";
            } catch (Exception e) {
                taskRunning = false;
            }
            return result;
        }

        protected void onEffectApplied(String result) {
            try {
                // Collage edits live in the shared bitmap, so only a redraw is needed; other modes
                // reload the image only when it changed.
                if (editState.state == EditMode.COLLAGE) {
                    toolsView.invalidate();
                } else {
                    editState.setEffectApplied(false);
                    if (bitmapChanged) {
                        applyCurrentImage();
                    }
                }
            } catch (Exception e12) {
            }
            // These run after the try so the running flag and progress dialog are cleared even if
            // updating the view fails.
            taskRunning = false;
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
        }

        protected void onApplyProgress(Void... values) {
        }
    }

    static enum EffectType {
        NORMAL,
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII
    }

    /**
     * Keeps labels and types in two parallel lists; add is the only method that appends, so both
     * lists always keep the same length and order.
     */
    static class EffectEntries
    {
        public List<String> labels = new LinkedList<>();
        public List<EffectType> types = new LinkedList<>();

        private EffectEntries() {
        }

        public void add(String label, EffectType type) {
            this.labels.add(label);
            this.types.add(type);
        }
    }

    /**
     * Writes the content at shareUrl into a new output file in the background and loads it as the
     * new input image.
     */
    class WriteFileTask extends AsyncTask<String, Void, String> {
        private WriteFileTask() {
        }

        @Override
        protected String doInBackground(String[] params) {
            return writeFile(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onFileWritten(s);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onWriteProgress(values);
        }

        protected String writeFile(String... params) {
            try {
                // 47 is the character '/', so the file name is everything after the last slash;
                // with no slash the whole string is used.
                String filename = shareUrl.substring(shareUrl.lastIndexOf(47) + 1, shareUrl.length());
                File file = createOutputFile(true, filename, CacheFiles.format);
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    if (writeToStream(shareUrl, fileOutputStream)) {
                        Uri uri = Uri.fromFile(file);
                        // The input Uri is replaced only when the written file loads, and the
                        // previous effect and temp file are dropped so the new image starts clean.
                        if (loadImageFromUri(uri)) {
                            inputUri = uri;
                            tempFileUri = null;
                            selectedEffect = null;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } catch (Exception e) {
            }

            return "Executed";
        }

        protected void onFileWritten(String s) {
            try {
                // After a file is written the mode returns to default and filters are applied
                // again from that state.
                editState.state = EditMode.DEFAULT;
                applyFilter(true);
                progressDialog.dismiss();
            } catch (Exception e12) {
            }
        }

        @Override
        protected void onPreExecute() {
        }

        protected void onWriteProgress(Void... values) {
        }
    }
}
