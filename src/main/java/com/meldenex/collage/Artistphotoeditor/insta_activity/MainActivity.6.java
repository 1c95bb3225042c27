package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.PathListView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import com.meldenex.collage.Artistphotoeditor.insta_view.HorizontalListView;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppFlags;
import unnamed.BitmapUtils;
import unnamed.CacheFiles;
import unnamed.CategorizedShape;
import unnamed.ClipArtTool;
import unnamed.CollageSelectionState;
import unnamed.Effect;
import unnamed.Effect.EffectType;
import unnamed.EffectUtils;
import unnamed.EditMode;
import unnamed.FrameEffect;
import unnamed.InterstitialAdManager;
import unnamed.OvalSelectionTool;
import unnamed.PresetShape;
import unnamed.SimpleCallback;
import unnamed.SpeechBubble;
import unnamed.TextEffect;
import unnamed.ToolSettings;

public class MainActivity extends Activity {
    public static EffectType clipArtEffect;
    public static boolean collageMode;
    public static Effect baseLayer;
    public static int selectedColorIndex;
    public static ColorPaletteView colorPalette;
    public static Bitmap.CompressFormat compressFormat;
    public static int effectLevel;
    public static Bitmap originalBitmap;
    public static Bitmap workingBitmap;
    public static Uri outputUri;
    public static ToolSettings toolSettings;
    public static Effect activeEffect;
    public static Effect previewEffect;
    public static HashMap<EffectType, String> effectNames;
    public static HorizontalListView filterListView;
    public static Bitmap currentBitmap;
    public static Uri inputUri;
    public static PathListView pathList;
    public static HorizontalScrollView horizontalScroll;
    public static PresetShape colorPanel;
    public static SpeechBubble brushPanel;
    public static ToolsView toolsView;
    public static TextView hideText;
    public static RelativeLayout mainLayout2;
    public static int displayWidth;
    public static int displayHeight;
    public static boolean effectApplied;
    public static int[] colorValues;
    public static CircularButton[] colorButtons;
    public static CheckBox[] checkBoxes;
    public static ClipArtTool collageHelper;
    public static CircularButton circularButton = null;
    public static LinearLayout bottomBar = null;
    public static int modeIndex = 0;
    public static int pageIndex = 0;
    public static int itemIndex = 0;
    public static int layerIndex = 0;
    public static int noColorRequest = 0;
    public static int buttonColorRequest = 1;
    public static int paletteColorRequest = 2;
    public static boolean filterListVisible = false;
    public static boolean deleteMode = false;
    public static boolean gridVisible = false;
    public static boolean isShapeMode = false;
    public static int defaultColor = -16776961;
    SeekBar progressSlider;
    LinearLayout filterPanel;
    Dialog progressDialog;
    InterstitialAdManager adHelper;
    private TimerTask hideTask;
    private TimerTask showTask;
    private TimerTask updateTask;
    private Timer hideTimer = null;
    private Timer updateTimer = null;
    private CollageSelectionState editState = new CollageSelectionState();
    private Timer animationTimer = null;
    private String logTag = "MainActivity";
    private boolean pendingSave;
    private OvalSelectionTool collageRenderer;
    private FrameEffect overlayEditor;
    private boolean randomMode;
    private int effectSetting;
    private boolean effectBrushMode;
    private Effect brushEffect;
    private String shareUrl;
    private Bitmap backupBitmap;
    private CircularButton doneButton;
    MainActivity activity;

    /**
     * labels and types are parallel lists. add keeps them the same length, so one index addresses
     * both.
     */
    static class EffectEntries {
        public List<String> labels;
        public List<EntryType> types;

        private EffectEntries() {
            labels = new LinkedList<String>();
            types = new LinkedList<EntryType>();
        }

        public void add(String label, EntryType type) {
            labels.add(label);
            types.add(type);
        }
    } // EffectEntries

    class ShowButtonListener implements ToolsView.ActionUpListener {
        @Override
        public void onActionUp() {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    class NoOpToolsListener implements ToolsView.OpenPictureListener {
        @Override
        public void onOpenPicture() {
            // No operation needed
        }
    }

    class ApplyListener implements ToolsView.SingleTapListener {
        @Override
        public void onSingleTap() {
            hideFilterPanel();
        }
    }

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Do nothing
        }
    }

    /**
     * Colours and flag 14 are pushed into the first non-null panel, in this order: collageHelper,
     * then colorPanel, then brushPanel. This happens only for non-collage effects that are not yet
     * applied. The list is redrawn in either case.
     */
    private void updatePathListView() {
        if (previewEffect.selectedIndex >= 0 && pathList != null) {
            if (previewEffect.type != EffectType.Collage && !effectApplied) {
                CategorizedShape shape;

                if (collageHelper != null) {
                    shape = collageHelper;
                } else if (colorPanel != null) {
                    shape = colorPanel;
                } else {
                    shape = brushPanel;
                }

                if (shape == null) return;

                shape.colorParams[0].setValue(Color.WHITE);
                shape.colorParams[1].setValue(Color.BLACK);
                // Flag 14 follows the first check box.
                shape.flagParams[14].enabled = checkBoxes[0].isChecked();
            }

            Log.e("updatePathListView:", "updatePathListView:...............");
            pathList.invalidate();
        }
    }

    public void OpenCamera(View view) {
        launchRequest(2);
    }

    public void OpenImage(View view) {
        pickImage();
    }

    public void SaveImage(View view) {

        // When an interstitial is ready, the export waits until it closes. A new interstitial is
        // then prepared for the next save.
        if (adHelper.isReady()) {
            adHelper.setListener(new SimpleCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    initInterstitial();
                    exportImage(true);
                }
            });
            adHelper.show();
        } else {
            exportImage(true);
        }

    }

    /**
     * These fields are static and outlive the activity. They are cleared here so the next instance
     * does not reopen the old image.
     */
    public void BackImage(View view) {

        AppFlags.lastView = null;
        inputUri = null;
        workingBitmap = null;
        outputUri = null;
        finish();
    }


    public void showMessage(Resources resources, String message) {
        String title = resources.getString(R.string.app_name);

        showMessageWithIcon(resources, title, message, null);
    }

    public void showMessageWithIcon(Resources resources, String title, String message,
                                    Drawable icon) {
    }

    // Renders the view, over its background or white, into a new bitmap.
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    public void onReset() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 456 sets the result and finishes, but the rest of this method still runs for
        // that request.
        if (resultCode == RESULT_OK && requestCode == 456) {
            setResult(RESULT_OK);
            finish();
        }
        circularButton.setVisibility(View.VISIBLE);
        Log.e("requestCode:", "" + requestCode);
        Log.e("resultCode:", "" + resultCode);
        if (requestCode == 1 && data == null) {
            handleCancel();
        }
        if (requestCode == 2 && resultCode == RESULT_CANCELED) {
            Log.e("Camera......null", "" + (data == null));
            handleCancel();
        }

        // Colour picked for a colour button or for the palette
        if (resultCode == RESULT_OK && data != null) {
            String pipette = data.getStringExtra("PIPETTE");
            // The index bound is checked because selectedColorIndex is static and is -1 when no
            // colour button matched.
            if (requestCode == buttonColorRequest && selectedColorIndex >= 0 && selectedColorIndex < colorButtons.length) {
                if (pipette.equals("YES")) {
                    applyPickedColor(false);
                } else {
                    colorButtons[selectedColorIndex].setButtonColor(
                            data.getIntExtra("COLOR", colorButtons[selectedColorIndex].getButtonColor()));
                }
            } else if (requestCode == paletteColorRequest && colorPalette != null) {
                if (pipette.equals("YES")) {
                    applyPickedColor(true);
                    // The palette pipette returns early, so the colour panel fade-out and the
                    // slider update below are skipped.
                    return;
                }
                colorPalette.setColor(selectedColorIndex,
                        data.getIntExtra("COLOR", colorPalette.getColor(selectedColorIndex)));
                colorPalette.invalidate();
            }
        }

        // On any non-OK result the filter panel is hidden. The request-specific handling below
        // runs only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            filterPanel.animate().alpha(0.0f);
            filterPanel.setVisibility(View.GONE);
        } else {
            if (requestCode == 5) {
                compressFormat = CacheFiles.defaultFormat;
                if (data != null) {
                    String format = data.getStringExtra("COMPRESSFORMAT");
                    if (format != null && format.equalsIgnoreCase("jpg")) {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                    if (pendingSave) {
                        exportShared();
                    } else {
                        exportSaved();
                    }
                }
            } else if (requestCode == 9) {
                Log.e("1111111111", ".................");
                if (data == null) {
                    return;
                }
                if (collageRenderer != null) {
                    collageRenderer.loadSelection(data.getStringExtra("PARAMETERS"));
                    applySelectionFilter(false);
                }
            } else if (requestCode == 15) {
                if (data != null) {
                    int action = data.getIntExtra("ACTION", 0);
                    if (action == 1) {
                        pickImage();
                    } else if (action == 2) {
                        launchRequest(2);
                    }
                }
            } else if (requestCode == 14) {
                if (data != null) {
                    AppFlags.getEffectSession().applyParameters(data.getStringExtra("PARAMETERS"));
                    refreshControls();
                }
            } else if (requestCode == 12) {
                if (data != null && overlayEditor != null) {
                    overlayEditor.loadParameters(data.getStringExtra("PARAMETERS"));
                    refreshControls();
                }
            } else if (requestCode == 10) {
                if (data != null) {
                    applyFilterFromString(data.getStringExtra("PARAMETERS"));
                }
            } else if (requestCode == 11) {
                Log.e("2222222", ".................");
                if (data != null) {
                    toolSettings.load(data.getStringExtra("PARAMETERS"));
                    toolsView.invalidate();
                }
            } else if (requestCode == 13) {
                if (data != null) {
                    ((SpeechBubble) activeEffect).bubbleStyle.parse(data.getStringExtra("PARAMETERS"));
                    toolsView.invalidate();
                }
            } else if (requestCode == 5) {
                progressDialog.show();
                shareUrl = data.getStringExtra("URL");
                new WriteFileTask().execute(new String[]{""});
            } else if (requestCode == 4) {
                openBitmap(AppFlags.pickedBitmap);
            } else if (requestCode != 3 && requestCode != 8) {
                if (requestCode == 1 || requestCode == 6 || requestCode == 2 || requestCode == 7) {
                    Log.e("4444444", ".................");
                    Uri uri;
                    // Gallery picks (1, 6) take the uri from the returned intent. Camera shots (2,
                    // 7) read the path stored in AppFlags.cameraImagePath.
                    if (requestCode != 1 && requestCode != 6) {
                        if (requestCode != 2 && requestCode != 7) {
                            uri = null;
                        } else {
                            Log.e("6666666", ".................");
                            uri = Uri.parse(AppFlags.cameraImagePath);
                        }
                    } else {
                        Log.e("5555555", ".................");
                        uri = data.getData();
                    }
                    if (uri == null) {
                        Log.e("7777777777", ".................");
                        return;
                    }
                    // Requests 1 and 2 replace the whole working image and reset session state.
                    // Requests 6 and 7 insert the picked bitmap into the existing composition
                    // instead.
                    if (requestCode != 6 && requestCode != 7) {
                        if (loadImageFromUri(uri)) {
                            Log.e(">>>>>>>>>>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<");
                            Log.e("999999999", ".................");
                            inputUri = uri;
                            // A new source image clears the previous output file and all recorded
                            // effect names, so nothing from the old image carries over.
                            CacheFiles.delete(outputUri);
                            effectNames.clear();
                            AppFlags.getEffectSession().clearSession();

                            if (activeEffect != null && activeEffect.type != EffectType.Collage) {
                                if (activeEffect.type == EffectType.Effectbrush ||
                                        activeEffect.type == EffectType.ColorAccent) {
                                    activeEffect = null;
                                    brushEffect = null;
                                    baseLayer = null;

                                    selectPanel(R.id.ButtonBack);
                                    selectPanel(R.id.ButtonBack);
                                } else {
                                    activeEffect = null;
                                }
                            }

                            applyFilter(true);
                        }
                    } else {
                        Log.e("88888888", ".................");
                        insertImage(loadBitmapFromUri(uri), -1);
                        Log.e("<<<<<<<<<<<", ">>>>>>>>>>>>>");
                    }
                }
            } else if (data != null && activeEffect != null) {
                String params = data.getStringExtra("PARAMETERS");
                // Warhol colours can only be edited for effects that support them. The colours
                // editor reports back under request 8.
                if (requestCode == 3 && params.equals("WARHOL_COLORS")) {
                    if (activeEffect.supportsWarholColors()) {
                        Intent colorsIntent = new Intent(activity, insta_WarholColorsActivity.class);
                        colorsIntent.putExtra("EFFECT_TYPE", activeEffect.type);
                        colorsIntent.putExtra("PARAMETERS", activeEffect.getParameters());
                        startActivityForResult(colorsIntent, 8);
                    }
                } else if (params.equals("PIPETTE")) {
                    int colorIndex = data.getIntExtra("COLOR_INDEX", -1);
                    editState.colorIndex = colorIndex;
                    editState.isPalette = data.getBooleanExtra("IS_PALETTE", false);
                    // A colour index of -1 means no colour slot was chosen, so the colour tool is
                    // not opened.
                    if (colorIndex != -1) {
                        openColorTool(2);
                    }
                } else {
                    // In effect-brush mode the parameters belong to the sub-effect chosen in
                    // listParams[1], not to the brush itself.
                    if (effectBrushMode && activeEffect.type == EffectType.Effectbrush) {
                        brushEffect = activeEffect.getSubEffect(activeEffect.listParams[1].getSelected());
                        if (brushEffect != null) {
                            brushEffect.setParameters(params);
                            effectSetting = brushEffect.updateSetting(effectSetting);
                            effectLevel = brushEffect.updateLevel(effectLevel);
                            storeFilterParams(brushEffect);
                        }
                    } else {
                        Log.e("3333333", ".................");
                        activeEffect.setParameters(params);
                        effectSetting = activeEffect.updateSetting(effectSetting);
                        effectLevel = activeEffect.updateLevel(effectLevel);
                        applyCurrentFilter();
                    }
                    refreshControls();
                }
            }
            if (activeEffect != null && activeEffect.intParams[0] != null) {
                // Squaring and then taking the square root gives the magnitude, so a level of -30
                // sets the slider to 30. The product is an int, so this only holds while the
                // square fits in an int.
                progressSlider.setProgress((int) Math.sqrt(activeEffect.intParams[0].getValue() * activeEffect.intParams[0].getValue()));
            }
        }
    }

    public void onCancelClicked(View v) {
        // animate
        filterPanel.animate()
                .alpha(0)
                .setDuration(500)
                .translationY(0f);
        filterPanel.setVisibility(View.GONE);

        AppFlags.selectedView = null;
        FilterResetTask filterResetTask = new FilterResetTask();
        filterResetTask.execute("");
        deleteMode = false;
        hideText.setVisibility(TextView.GONE);
        filterListView.setVisibility(View.GONE);

        setCurrentBitmap(currentBitmap);
        AppFlags.getEffectSession().clearSession();

        if (activeEffect != null && activeEffect.type != EffectType.Collage) {
            if (activeEffect.type == EffectType.Effectbrush ||
                    activeEffect.type == EffectType.ColorAccent) {
                activeEffect = null;
                brushEffect = null;
                baseLayer = null;

                selectPanel(R.id.ButtonBack);
                selectPanel(R.id.ButtonBack);
            } else {
                activeEffect = null;
            }
        }

        // As in onDoneClicked, but the current bitmap is kept unchanged rather than replaced by a
        // capture of the tools view.
        workingBitmap = null;
        applyFilter(true);
        applyTextEffects((TextEffect) null, (EffectType) null);
    }

    public void onCollageClicked(View v) {
        showCollageMenu();
    }

    public void onColorClicked(View v) {
        int ButtonID = v.getId();
        selectedColorIndex = -1;

        if (ButtonID == R.id.textviewcolor1 || ButtonID == R.id.buttoncolor1)
            selectedColorIndex = 0;
        else if (ButtonID == R.id.textviewcolor2 || ButtonID == R.id.buttoncolor2)
            selectedColorIndex = 1;
        else if (ButtonID == R.id.textviewcolor3 || ButtonID == R.id.buttoncolor3)
            selectedColorIndex = paletteColorRequest;
        else if (ButtonID == R.id.textviewcolor4 || ButtonID == R.id.buttoncolor4)
            selectedColorIndex = 3;
        else if (ButtonID == R.id.textviewcolor5 || ButtonID == R.id.buttoncolor5)
            selectedColorIndex = 4;

        // The colour picker result comes back as request 1 and is applied to
        // colorButtons[selectedColorIndex].
        if (selectedColorIndex >= 0 && colorButtons[selectedColorIndex] != null) {
            Intent i = new Intent(this, insta_ColorPickerActivity.class);
            i.putExtra("COLOR", colorButtons[selectedColorIndex].getButtonColor());
            startActivityForResult(i, 1);
        }
    }

    /**
     * Returns the marker "WARHOL_COLORS" to the caller. onActivityResult treats that marker under
     * request 3 by opening the colours editor.
     */
    public void onColorsClicked(View v) {
        Intent output = new Intent();
        output.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, output);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The timers are only dereferenced here. The three bitmaps are recycled through BitmapUtils
     * after releaseResources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        BitmapUtils.recycle(workingBitmap);
        BitmapUtils.recycle(backupBitmap);
        BitmapUtils.recycle(originalBitmap);
        hideTask = null;
        updateTask = null;
        showTask = null;
        animationTimer = null;
        hideTimer = null;
        updateTimer = null;
    }

    public void onDoneClicked(View v) {
        try {

            // animate
            filterPanel.animate()
                    .alpha(0)
                    .setDuration(500)
                    .translationY(0f);
            filterPanel.setVisibility(View.GONE);

            AppFlags.selectedView = null;
            FilterResetTask filterResetTask = new FilterResetTask();
            filterResetTask.execute("");
            deleteMode = false;
            hideText.setVisibility(TextView.GONE);
            filterListView.setVisibility(View.GONE);

            isShapeMode = false;
            horizontalScroll.setVisibility(View.VISIBLE);
            filterListVisible = false;
            gridVisible = false;
            defaultColor = 0;

            // In collage mode the colour tool is opened before the view is captured, so the
            // capture reflects that step.
            if (editState.state == EditMode.COLLAGE)
                openColorTool(3);

            // The result is the tools view as drawn, cropped to its non-white content. It becomes
            // the new current bitmap.
            setCurrentBitmap(trimTransparentBorders(captureView(toolsView)));

            AppFlags.getEffectSession().clearSession();

            // Effect-brush and colour-accent also drop their brush and base layer, and step the
            // panel back via ButtonBack. Other non-collage effects just clear activeEffect.
            // Collage effects keep it.
            if (activeEffect != null && activeEffect.type != EffectType.Collage) {
                if (activeEffect.type == EffectType.Effectbrush ||
                        activeEffect.type == EffectType.ColorAccent) {
                    activeEffect = null;
                    brushEffect = null;
                    baseLayer = null;

                    selectPanel(R.id.ButtonBack);
                    selectPanel(R.id.ButtonBack);
                } else {
                    activeEffect = null;
                }
            }

            // workingBitmap is cleared before applyFilter(true) so the filter starts from the
            // current bitmap.
            workingBitmap = null;
            applyFilter(true);

            doneButton.setVisibility(View.GONE);
            updateButtonVisibility();

            toolsView.resetTouchState();
            toolsView.invalidate();

        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Crops to the box of every pixel that is not exactly opaque white. captureView fills an empty
     * background with white, so white is what the capture leaves around the drawing. Each offset
     * is a distance inward from its own edge. The crop size is the full size minus the two
     * opposite offsets.
     */
    public static Bitmap trimTransparentBorders(Bitmap originalBitmap) {
        int height = originalBitmap.getHeight();
        int width = originalBitmap.getWidth();

        int topOffset = height;
        int leftOffset = width;
        int rightOffset = width;
        int bottomOffset = height;

        // Every pixel is read with getPixel, so the cost grows with width times height.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (originalBitmap.getPixel(i, j) != Color.WHITE) {
                    if ((i - 0) < leftOffset)
                        leftOffset = (i - 0);

                    if ((width - i) < rightOffset)
                        rightOffset = (width - i);

                    if ((j - 0) < topOffset)
                        topOffset = (j - 0);

                    if ((height - j) < bottomOffset)
                        bottomOffset = (height - j);
                }
            }
        }

        Log.d("gfg", "left:" + leftOffset + " right:" + rightOffset + " top:" + topOffset + " bottom:" + bottomOffset);
        return Bitmap.createBitmap(originalBitmap, leftOffset, topOffset, (width - leftOffset - rightOffset), (height - topOffset - bottomOffset));
    }

    public void onExchangeClicked(View v) {
    }

    public void onFilterClicked(int id) {
        // The filter list is shown only for the collage-effect button, and delete mode survives
        // only the delete button.
        if (id != R.id.ButtonCollageEffect)
            filterListView.setVisibility(View.GONE);
        else
            filterListView.setVisibility(View.VISIBLE);

        if (id != R.id.filterCollageDelete) {
            deleteMode = false;
            hideText.setVisibility(TextView.GONE);
        }

        editState.reset();
        collageMode = false;
        int effectID = id;
        if (id == R.id.filterEffectBrushSettings) {
            restoreEffectBrush();
        } else if (isEffectButton(effectID)) {
            EffectType new_effect = EffectType.None;
            if (effectID == R.id.filterCollageChe) new_effect = EffectType.Che;
            else if (effectID == R.id.filterCollageTenMarilyns)
                new_effect = EffectType.TenMarilyns;
            else if (effectID == R.id.filterCollageMao) new_effect = EffectType.Mao;
            else if (effectID == R.id.filterCollageColorize) new_effect = EffectType.Colorize;
            else if (effectID == R.id.filterCollageThreshold) new_effect = EffectType.Threshold;
            else if (effectID == R.id.filterCollageGrayscale) new_effect = EffectType.Grayscale;
            else if (effectID == R.id.filterCollageSepia) new_effect = EffectType.Sepia;
            collageMode = true;
            onFilterClicked(new_effect);
        } else {
            Log.e("Taylor......", "" + EffectUtils.effectTypeForId(id));
            onFilterClicked(EffectUtils.effectTypeForId(id));
        }

        if (id == R.id.filterHolga1Right ||
                id == R.id.filterHolga1Left ||
                id == R.id.filterHolga2Right ||
                id == R.id.filterHolga2Left) {

            // animate
            filterPanel.animate()
                    .alpha(1)
                    .setDuration(500)
                    .translationY(0f);
            filterPanel.setVisibility(View.VISIBLE);
            // Assumes onFilterClicked(EffectType) has left a non-null activeEffect with
            // intParams[0] set. Only the Holga ids reach this line.
            progressSlider.setProgress((int) Math.sqrt(activeEffect.intParams[0].getValue() * activeEffect.intParams[0].getValue()));
        } else {
            filterPanel.animate()
                    .alpha(0)
                    .translationY(0f);
            filterPanel.setVisibility(View.GONE);
        }
    }

    public void onFilterClicked(View v) {
        Log.i(logTag, "casey onFilterClicked: MainActivity");
        filterListView.setVisibility(View.GONE);

        AppFlags.selectedViewId = v.getId();
        AppFlags.selectedView = v;
        FilterResetTask filterResetTask = new FilterResetTask();
        filterResetTask.execute("");
        AppFlags.selectedView.setBackgroundColor(getResources().getColor(R.color.customMain2));
        // Only the round-corner filter sets roundCorner. Tool and back clicks set it separately.
        AppFlags.roundCorner = v.getId() == R.id.filterRoundCorner;

        // The collage-effect button only hides the list here. Every other id goes through
        // onFilterClicked(int).
        if (v.getId() == R.id.ButtonCollageEffect)
            filterListView.setVisibility(View.GONE);
        else
            onFilterClicked(v.getId());
    }

    public void onFrameClicked(View v) {
        showFrameMenu();
    }

    @Override
    public boolean onKeyDown(int nKey, KeyEvent event) {
        boolean flag = true;

        switch (nKey) {
            // Back is always consumed. It only acts when the on-screen back button is visible, so
            // it can never close the activity directly.
            case KeyEvent.KEYCODE_BACK: {
                View back = findViewById(R.id.ButtonBack);

                if (back != null && back.getVisibility() == View.VISIBLE)
                    onMenuClicked(R.id.ButtonBack);
            }
            break;

            default:
                flag = super.onKeyDown(nKey, event);
                break;
        }
        return flag;
    }

    public void onMenuClicked(int viewId) {
        // Random mode survives only while ButtonRandom2 is pressed again. Any other menu id turns
        // it off.
        randomMode = randomMode && viewId == R.id.ButtonRandom2;
        editState.reset();
        selectPanel(viewId);

        if (viewId == R.id.ButtonCollage) onFilterClicked(EffectType.Collage);
        else if (viewId == R.id.filterClipArt1) onFilterClicked(clipArtEffect);
        else if (viewId == R.id.ButtonEffectBrush) onFilterClicked(EffectType.Effectbrush);
        else if (viewId == R.id.ButtonColorAccent) onFilterClicked(EffectType.ColorAccent);
        else if (viewId == R.id.ButtonBack) {
            AppFlags.roundCorner = true;
            filterListView.setVisibility(View.GONE);
            AppFlags.selectedView = null;
            FilterResetTask filterResetTask = new FilterResetTask();
            filterResetTask.execute("");
        }

        if (randomMode) updateButtonVisibility();

        horizontalScroll.pageScroll(View.FOCUS_LEFT);
    }

    public void onMenuClicked(View v) {
        if (v.getId() == R.id.ButtonTools) {
            AppFlags.roundCorner = true;
        }
        onMenuClicked(v.getId());
    }

}
