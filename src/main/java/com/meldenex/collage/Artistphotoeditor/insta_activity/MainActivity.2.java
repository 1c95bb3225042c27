package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.PathListView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_beautyplus.RippleView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import com.meldenex.collage.Artistphotoeditor.insta_view.HorizontalListView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AdRequestInfo;
import unnamed.AppFlags;
import unnamed.BitmapUtils;
import unnamed.BoolParam;
import unnamed.CacheFiles;
import unnamed.ChoiceSetting;
import unnamed.ClipArtTool;
import unnamed.CollageSelectionState;
import unnamed.ColorParam;
import unnamed.EditMode;
import unnamed.EditorState;
import unnamed.Effect;
import unnamed.IntSetting;
import unnamed.InterstitialAdManager;
import unnamed.OvalSelectionTool;
import unnamed.SpeechBubble;
import unnamed.StickerLayer;
import unnamed.TextSetting;
import unnamed.UriUtils;

public class MainActivity extends Activity {
    public static Effect originalEffect;
    public static int effectPosition;
    public static ColorPaletteView colorPalette;
    public static int[] colorButtonIndices;
    public static Bitmap.CompressFormat compressFormat;
    public static int contrast;
    public static Bitmap processedBitmap;
    public static boolean initialized;
    public static PointF lastTouchPoint;
    public static Bitmap workingBitmap;
    public static Uri outputUri;
    public static EditText[] textInputs;
    public static StickerLayer insertedImage;
    public static Effect selectedEffect;
    public static Effect currentEffect;
    public static HashMap<Effect.EffectType, String> effectParams;
    public static HorizontalListView filterListView;
    public static int[] sliderIndexes;
    public static RelativeLayout mainLayout;
    public static int[] sliderBaseValues;
    public static String[] sliderNames;
    public static Uri inputUri;
    public static RelativeLayout editPanel;
    public static PathListView pathList;
    public static Bitmap resizeIcon;
    public static HorizontalScrollView horizontalScroll;
    public static ButtonSeekBar[] seekBars;
    public static Spinner[] spinners;
    public static TextView[] sliderLabels;
    public static ToolsView toolsView;
    public static TextView hideText;
    public static String[] sliderUnits;
    public static RelativeLayout topLayout;
    public static int layoutWidth;
    public static int canvasHeight;
    public static int[] checkBoxIndices;
    public static RippleView backButton;
    public static CircularButton[] colorButtons;
    public static RippleView filterDeleteButton;
    public static LinearLayout toolbarLayout;
    public static RelativeLayout buttonsContainer;
    public static boolean effectApplied;
    public static boolean bitmapChanged;
    public static CheckBox[] checkBoxes;
    public static ClipArtTool collageHelper;
    public static RippleView collageEffectButton = null;
    public static CircularButton tipButton = null;
    public static LinearLayout scrollViewLayout = null;
    public static int filterIndex = 0;
    public static int frameIndex = 0;
    public static int layoutIndex = 0;
    public static int stickerIndex = 0;
    public static int currentMode = 0;
    public static int bitmapMode = 2;
    public static boolean filterListVisible = false;
    public static int screenWidth = 720;
    SharedPreferences pref;
    SeekBar progressSlider;
    LinearLayout filterPanel;
    Dialog progressDialog;
    AdView adView;
    InterstitialAdManager adHelper;
    EffectEntries effectEntries;
    private CollageSelectionState editState = new CollageSelectionState();
    private OvalSelectionTool collageRenderer;
    private boolean taskRunning;
    private int threshold;
    private boolean[] slotSelected;
    private CircularButton cancelButton;
    private CircularButton doneButton;
    private CircularButton clearButton;
    private CircularButton collage2Button;
    private CircularButton cameraButton;
    private CircularButton shareButton;
    private boolean hasNewImage;
    private int buttonId;

    /**
     * Two parallel lists of display labels and filter types; add keeps them the same length and in
     * the same order.
     */
    static class EffectEntries {
        public List<String> labels;
        public List<FilterType> types;

        private EffectEntries() {
            labels = new LinkedList<>();
            types = new LinkedList<>();
        }

        public void add(String label, FilterType type) {
            labels.add(label);
            types.add(type);
        }
    }

    /**
     * Shows the Done button again once a touch gesture on the tools view ends.
     */
    class ShowButtonListener implements ToolsView.ActionUpListener {
        ShowButtonListener() {
        }

        @Override
        public void onActionUp() {
            MainActivity.this.doneButton.setVisibility(View.VISIBLE);
        }
    }

    class NoOpToolsListener implements ToolsView.OpenPictureListener {
        NoOpToolsListener() {
        }

        @Override
        public void onOpenPicture() {
        }
    }

    class ApplyListener implements ToolsView.SingleTapListener {
        ApplyListener() {
        }

        @Override
        public void onSingleTap() {
            handleSingleTap();
        }
    }

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        NoOpDialogClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The "bool" flag turns on once the configured ad date has been reached
        try {
            Date ad_expire_date = new SimpleDateFormat("dd/MM/yyyy").parse(getResources().getString(R.string.ad_date));
            Date today_date = new SimpleDateFormat("dd/MM/yyyy").parse(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));


            // compareTo > 0 means the configured date is still in the future. On that day and
            // after it, "bool" becomes true. Both dates are parsed from "dd/MM/yyyy", so the
            // comparison is by whole day only. If parsing fails, the stored flag is left
            // unchanged.
            if (ad_expire_date.compareTo(today_date) > 0) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("bool", false);
                editor.apply();

            } else {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("bool", true);
                editor.apply();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);

        initAds();

        scrollViewLayout = (LinearLayout) findViewById(R.id.LinearLayoutScrollView);
        collageEffectButton = (RippleView) findViewById(R.id.ButtonCollageEffect);
        buttonsContainer = (RelativeLayout) findViewById(R.id.buttons);
        editPanel = (RelativeLayout) findViewById(R.id.paramsLayout);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        toolsView = (ToolsView) findViewById(R.id.ToolsViewMain);
        toolsView.selectionState = this.editState;
        toolsView.setSingleTapListener(new ApplyListener());
        toolsView.setOpenPictureListener(new NoOpToolsListener());
        toolsView.setActionUpListener(new ShowButtonListener());

        cancelButton = (CircularButton) findViewById(R.id.ButtonCancel);
        doneButton = (CircularButton) findViewById(R.id.ButtonDone);
        clearButton = (CircularButton) findViewById(R.id.ButtonSettings);
        collage2Button = (CircularButton) findViewById(R.id.ButtonCollage2);
        cameraButton = (CircularButton) findViewById(R.id.ButtonZoomIn);
        shareButton = (CircularButton) findViewById(R.id.ButtonZoomOut);

        progressDialog = new Dialog(this);
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the progress dialog shows no title bar.
        progressDialog.requestWindowFeature(1);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_alert);
        progressDialog.setCancelable(false);
        NativeExpressAdView adView1 = (NativeExpressAdView)progressDialog.findViewById(R.id.adView1);
        AdRequestInfo adRequest = new AdRequestInfo.Builder().build();
        adView1.a(adRequest);
        // The dialog is built once here with its ad preloaded and stays hidden until a task shows
        // it.
        progressDialog.dismiss();

        backButton = (RippleView) findViewById(R.id.ButtonBack);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        topLayout = (RelativeLayout) findViewById(R.id.TopLayout);
        toolbarLayout = (LinearLayout) findViewById(R.id.LayoutButtons);
        tipButton=(CircularButton)findViewById(R.id.ButtonRandom2);
        filterDeleteButton = (RippleView) findViewById(R.id.filterCollageDelete);
        filterListView=(HorizontalListView)findViewById(R.id.horizontalListView);
        hideText=(TextView)findViewById(R.id.hideText);
        filterListView.setAdapter(filterAdapter);

        this.effectEntries = new EffectEntries();
        this.effectEntries.add("normal", FilterType.NORMAL);
        this.effectEntries.add("1977", FilterType.I_1977);
        this.effectEntries.add("Amaro", FilterType.I_AMARO);
        this.effectEntries.add("Brannan", FilterType.I_BRANNAN);
        this.effectEntries.add("Earlybird", FilterType.I_EARLYBIRD);
        this.effectEntries.add("Hefe", FilterType.I_HEFE);
        this.effectEntries.add("Hudson", FilterType.I_HUDSON);
        this.effectEntries.add("Inkwell", FilterType.I_INKWELL);
        this.effectEntries.add("Lomo", FilterType.I_LOMO);
        this.effectEntries.add("LordKelvin", FilterType.I_LORDKELVIN);
        this.effectEntries.add("Nashville", FilterType.I_NASHVILLE);
        this.effectEntries.add("Rise", FilterType.I_RISE);
        this.effectEntries.add("Sierra", FilterType.I_SIERRA);
        this.effectEntries.add("sutro", FilterType.I_SUTRO);
        this.effectEntries.add("Toaster", FilterType.I_TOASTER);
        this.effectEntries.add("Valencia", FilterType.I_VALENCIA);
        this.effectEntries.add("Walden", FilterType.I_WALDEN);
        this.effectEntries.add("Xproll", FilterType.I_XPROII);
        this.effectEntries.add("Contrast", FilterType.CONTRAST);
        this.effectEntries.add("Invert", FilterType.INVERT);
        this.effectEntries.add("Pixelation", FilterType.PIXELATION);
        this.effectEntries.add("Hue", FilterType.HUE);

        this.effectEntries.add("Gamma", FilterType.GAMMA);
        this.effectEntries.add("Sepia", FilterType.SEPIA);
        this.effectEntries.add("Grayscale", FilterType.GRAYSCALE);
        this.effectEntries.add("Sharpness", FilterType.SHARPEN);
        this.effectEntries.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        this.effectEntries.add("Emboss", FilterType.EMBOSS);
        this.effectEntries.add("Posterize", FilterType.POSTERIZE);
        this.effectEntries.add("Grouped filters", FilterType.FILTER_GROUP);
        this.effectEntries.add("Saturation", FilterType.SATURATION);

        this.effectEntries.add("Exposure", FilterType.EXPOSURE);
        this.effectEntries.add("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        this.effectEntries.add("Monochrome", FilterType.MONOCHROME);
        this.effectEntries.add("Vignette", FilterType.VIGNETTE);
        this.effectEntries.add("ToneCurve", FilterType.TONE_CURVE);
        this.effectEntries.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        this.effectEntries.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        this.effectEntries.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        this.effectEntries.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        this.effectEntries.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        this.effectEntries.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        this.effectEntries.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        this.effectEntries.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        this.effectEntries.add("Blend (Add)", FilterType.BLEND_ADD);
        this.effectEntries.add("Blend (Divide)", FilterType.BLEND_DIVIDE);
        this.effectEntries.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        this.effectEntries.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        this.effectEntries.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        this.effectEntries.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        this.effectEntries.add("Blend (Color)", FilterType.BLEND_COLOR);
        this.effectEntries.add("Blend (Hue)", FilterType.BLEND_HUE);
        this.effectEntries.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        this.effectEntries.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        this.effectEntries.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        this.effectEntries.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        this.effectEntries.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        this.effectEntries.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        this.effectEntries.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);


        // Load resize icon
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.insta_resize_w32);

        // Initialize lastTouchPoint
        lastTouchPoint = new PointF();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        Effect.EffectType effectType = Effect.EffectType.None;
        if (this.getCurrentBitmap() == null) {
            int action = this.getIntent().getIntExtra("ACTION", 0);
            if (action == 1) {

                openImagePicker();
            } else if (action == 2) {
                requestImage(2);
            }
        }

        // slotSelected is never assigned in this class, so this loop throws a NullPointerException
        // unless something else sets the array first.
        for(int x=0;x<slotSelected.length;++x){
            slotSelected[x]=true;
        }
        try {
            Intent intent = this.getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // Only a VIEW intent that carries a MIME type skips restoring from savedInstanceState.
            // Every other launch restores the saved effect, the URIs and the button id.
            if (!Intent.ACTION_VIEW.equals(action) || type == null) {
                if(savedInstanceState != null) {
                    effectType = (Effect.EffectType)savedInstanceState.get("EFFECTTYPE");
                    effectParams = (HashMap<Effect.EffectType, String>)savedInstanceState.getSerializable("EFFECTPARAMS");

                    this.threshold = savedInstanceState.getInt("THRESHOLD");
                    contrast = savedInstanceState.getInt("CONTRAST");
                    inputUri = (Uri)savedInstanceState.getParcelable("ORGIMG_URI");
                    outputUri = (Uri)savedInstanceState.getParcelable("DSTIMG_URI");
                    this.buttonId = savedInstanceState.getInt("BUTTONID");
                }

                try {
                    // Prefer the last saved output image. Fall back to the original input only if
                    // no output could be loaded, then clear outputUri so the output is not
                    // reloaded later.
                    if (this.getCurrentBitmap() == null && outputUri != null) {
                        this.loadImageFromUri(outputUri);
                    }
                    if (this.getCurrentBitmap() == null && inputUri != null) {
                        this.loadImageFromUri(inputUri);
                        outputUri = null;
                    }
                    this.updateButtonVisibility();
                    applyFilterFromString(null);

                    // Any id other than -1 opens the Back panel; -1 is passed through as is.
                    selectPanel(this.buttonId != -1 ? R.id.ButtonBack : this.buttonId);
                    if (this.getCurrentBitmap() != null) {
                        this.setEditBitmap(this.getCurrentBitmap(), true);
                    }else{
                        this.setEditBitmap(this.getCurrentBitmap(), true);
                        if (effectType != Effect.EffectType.None) {
                            onFilterClicked(effectType);
                        }
                    }

                } catch (Exception ignored) {

                }

                initialized = true;
            }

            // type may be null here for a non-VIEW launch. The NullPointerException is swallowed
            // by the outer catch and skips the rest of this block.
            if (type.startsWith("image/")) {
                Uri sharedUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (sharedUri != null) {
                    this.setCurrentBitmap(this.loadBitmapFromUri(sharedUri));
                    inputUri = sharedUri;
                    outputUri = null;
                    bitmapChanged=false;
                    effectApplied=false;
                }
            }
            // Both URIs are loaded in turn, so a non-null inputUri is what finally takes effect.
            // outputUri is then cleared so it is not reloaded.
            this.loadImageFromUri(outputUri);
            this.loadImageFromUri(inputUri);
            outputUri = null;
            this.updateButtonVisibility();
            applyFilterFromString(null);
            if (this.buttonId != -1) {
            }
            selectPanel(this.buttonId != -1 ? R.id.ButtonBack : this.buttonId);
            if (this.getCurrentBitmap() != null) {
                setEditBitmap(this.getCurrentBitmap(), true);
                if (effectType != Effect.EffectType.None) {
                    onFilterClicked(effectType);
                }
            }else{
                // With no current bitmap, fall back to the cached image before setting up the
                // editor.
                this.loadCachedImage();
                setEditBitmap(this.getCurrentBitmap(), true);
            }
            // In cache mode the cached image is reloaded even when a bitmap was already set above.
            if(AppFlags.selectedMode==AppFlags.cacheMode){
                loadCachedImage();
            }
            initialized = true;

            Log.e("Back pressed:","/////");


        }catch (Exception e){

        }


        collageEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "bool" is true only once the ad date written in onCreate has been reached.
                // Before that, and when it was never written, no reset happens.
                if(pref.getBoolean("bool", false))
                    onReset();
                filterListVisible=false;
                hideText.setVisibility(View.GONE);
                AppFlags.clickedView = findViewById(R.id.ButtonCollageEffect);
                Rapid rapid = new Rapid();
                rapid.execute("");


                filterListView.setVisibility(View.VISIBLE);
                tipButton.setVisibility(View.GONE);

                clearButton.setVisibility(View.GONE);


            }
        });

        filterDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterListView.setVisibility(View.GONE);
                AppFlags.clickedView = findViewById(R.id.filterCollageDelete);
                Rapid rapid = new Rapid();
                rapid.execute("");
                filterListVisible=true;
                hideText.setVisibility(View.VISIBLE);

                EditorState editorState = AppFlags.getEditorState();
                // Assumes the editor state holds at least 8 bitmaps. A null entry throws here,
                // before layoutWidth is updated.
                for (int i = 0; i < 8; i++) {
                    Log.e("Bitmap:" +i, "" + editorState.getBitmap(i).toString());

                }
                layoutWidth = editorState.width;


            }
        });

        // Simulating a Back click puts the UI into its initial panel state before the slider
        // listeners are wired.
        backButton.performClick();
        progressSlider = (SeekBar) findViewById(R.id.seekbarSpacing);
        filterPanel = (LinearLayout) findViewById(R.id.seekbarSpacingLayout);
        filterPanel.animate().alpha(0.0f).translationY(0);
        filterPanel.setVisibility(View.GONE);

        // Sync initial slider position
        if (selectedEffect != null && selectedEffect.intParams[0] != null) {
            // Math.sqrt(v*v) is the absolute value of v, so negative parameter values (set for the
            // Left variants below) still map to a non-negative slider position, e.g. -40 gives 40.
            // For |v| above 46340 the product overflows int and the result is wrong.
            progressSlider.setProgress( (int)Math.sqrt(selectedEffect.intParams[0].getValue()*selectedEffect.intParams[0].getValue()));
        }

        progressSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Apply the effect once the slider is released
                if (selectedEffect.type == Effect.EffectType.Holga2Right || selectedEffect.type == Effect.EffectType.Holga1Right) {
                    selectedEffect.intParams[0].setValue(seekBar.getProgress());
                    new ImageProcessingTask().execute("");
                } else if (selectedEffect.type == Effect.EffectType.Holga1Left || selectedEffect.type == Effect.EffectType.Holga2Left) {
                    // Left variants store the slider value negated, so a slider at 30 gives a
                    // parameter of -30. The slider sync elsewhere undoes the sign with sqrt(v*v).
                    selectedEffect.intParams[0].setValue(-seekBar.getProgress());
                    new ImageProcessingTask().execute("");
                } else if (selectedEffect.type == Effect.EffectType.FileInsert) {
                    selectedEffect.intParams[0].setValue(seekBar.getProgress());
                    toolsView.setFilter(selectedEffect);
                    toolsView.invalidate();
                }
            }
        });
    }

    private void initAds() {
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequestInfo adRequest = new AdRequestInfo.Builder().build();
        adView.a(adRequest);
        initInterstitial();
    }

    private void initInterstitial() {
        adHelper = new InterstitialAdManager(this);
        // Set AdUnitId
        adHelper.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequestInfo adRequest = new AdRequestInfo.Builder().build();
        adHelper.loadAd(adRequest);

    }

    /**
     * Snapshot the bitmap to show or export. An inserted image wins, then a crop of the selected
     * collage region, then the working bitmap, then the current one.
     */
    private void updateProcessedBitmap() {
        Bitmap bitmap = null;
        if (this.editState.state == EditMode.INSERTED_IMAGE && insertedImage != null) {
            bitmap = insertedImage.getStickerBitmap();
        } else if (this.editState.isSelected() && this.collageRenderer != null) {
            if (workingBitmap == null) {
                bitmap = this.collageRenderer.cropImage(getCurrentBitmap());
            } else {
                bitmap = this.collageRenderer.cropImage(workingBitmap);
            }
        }
        if (bitmap == null) {
            if (workingBitmap == null) {
                bitmap = getCurrentBitmap();
            } else {
                bitmap = workingBitmap;
            }
        }
        if (bitmap != null) {
            // Recycle the old copy before replacing it so only one processed bitmap is held at a
            // time.
            BitmapUtils.recycle(processedBitmap);
            // A copy is kept so later edits to the source do not change the processed result.
            processedBitmap = BitmapUtils.copy(bitmap);
            if (processedBitmap != null) {
                onBitmapProcessed(1);
            }
        }
    }

    /**
     * Passing true runs only the effect; passing false runs the full processing task. Both run in
     * the background behind the progress dialog.
     */
    private void processAsync(boolean applyEffectOnly) {
        try {
            // A request made while a task is running is dropped silently and the progress dialog
            // is not shown.
            if (!this.taskRunning) {
                this.progressDialog.show();
                if (applyEffectOnly) {
                    new ApplyEffectTask().execute("");
                } else {
                    new ImageProcessingTask().execute("");
                }
            }
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * A copy is exported so that exportBitmap cannot recycle or change the shared processed
     * bitmap. The -1 is passed through to exportBitmap unchanged.
     */
    private void shareProcessed() {
        if (processedBitmap != null) {
            Bitmap output;

            output = BitmapUtils.copy(processedBitmap);

            exportBitmap(output, -1);
        }
    }

    /**
     * Returns the saved file's URI, or null on any failure. Whatever happens, compressFormat is
     * reset to the default so the next save does not reuse a one-off format.
     */
    private Uri saveBitmap(Bitmap outputBitmap, boolean share) {
        try {
            File file = this.createOutputFile(share, "", compressFormat);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
                outputBitmap.compress(compressFormat, 100, fileOutputStream);
                if (!share) {
                    this.hasNewImage = false;
                }
                // Asks the media scanner to index the new file so it appears in gallery apps.
                this.sendBroadcast(new Intent((String) "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile((File) file)));
                compressFormat = CacheFiles.DEFAULT_FORMAT;
                Uri localUri = Uri.fromFile((File) file);
                UriUtils.closeQuietly(fileOutputStream);
                return localUri;
            } catch (Exception ex) {
                Log.e("Error.....123432", ex.toString());
                Uri localUri = null;
                this.reportError(ex);
                UriUtils.closeQuietly(fileOutputStream);
                if (!share) {
                    this.hasNewImage = false;
                }
                compressFormat = CacheFiles.DEFAULT_FORMAT;
                return localUri;
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                Uri localUri = null;
                return localUri;
            }
        } catch (Exception e) {
            Uri uri = null;
            this.reportError(e);
            UriUtils.closeQuietly((Closeable) null);
            // Unlike the inner handler, this one clears hasNewImage only when sharing.
            if (share) {
                this.hasNewImage = false;
            }
            compressFormat = CacheFiles.DEFAULT_FORMAT;
            return uri;
        }
    }

    private void runFilterTask() {
        try {
            this.progressDialog.show();
            new SaveImageTask().execute("");
        } catch (Exception e) {
            Log.e("Error.....99999", e.toString());
        }
    }

    private void applyCurrentImage() {
        applyFilter(false);
    }

    /**
     * Edits the working bitmap when there is one, otherwise the current bitmap. imageReady is
     * forwarded to setEditBitmap unchanged.
     */
    private void applyFilter(boolean imageReady) {
        try {
            if (workingBitmap != null) {
                setEditBitmap(workingBitmap, imageReady);
            } else {
                setEditBitmap(getCurrentBitmap(), imageReady);
            }
            updateButtonVisibility();
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Copies the current effect's parameters back into the palette, buttons, checkboxes, text
     * field, sliders and spinners. Any exception is swallowed, so a partial restore leaves the
     * remaining controls unchanged.
     */
    private void restoreState() {
        try {
            if (currentEffect != null) {
                if (currentEffect.selectedIndex >= 0 && pathList != null) {
                    pathList.selection = currentEffect.getSelection();
                    pathList.pathData = currentEffect.getPathData();
                }
                if (colorPalette != null && currentEffect.extraParams != null && currentEffect.extraParams.length > 0 && !currentEffect.locked) {
                    colorPalette.setColors(currentEffect.getParamValues(-1));
                    colorPalette.invalidate();
                }
                // Update new UI components with current effect values
                for (int i = 0; i < 5 && colorButtonIndices[i] != -1; i++) {
                    ColorParam cp = currentEffect.params[colorButtonIndices[i]];
                    if (cp != null && colorButtons[i] != null) {
                        colorButtons[i].setButtonColor(cp.getColor());
                    }
                }
                for (int i = 0; i < 5 && checkBoxIndices[i] != -1; i++) {
                    BoolParam bp = currentEffect.layerToggles[checkBoxIndices[i]];
                    if (bp != null && checkBoxes[i] != null) {
                        checkBoxes[i].setChecked(bp.value);
                    }
                }

                for (int i = 0; i < 1; i++) {
                    TextSetting tp = currentEffect.textParams[i];
                    if (tp != null && textInputs[i] != null) {
                        String text = tp.getText();
                        // The speech bubble placeholder is shown as an empty field rather than as
                        // literal text.
                        if (text.equals(SpeechBubble.PLACEHOLDER_TEXT)) {
                            text = "";
                        }
                        textInputs[i].setText(text);
                    }
                }
                for (int i = 0; i < 4 && sliderIndexes[i] != -1; i++) {
                    IntSetting ip = currentEffect.intParams[sliderIndexes[i]];
                    if (ip != null && sliderLabels[i] != null && seekBars[i] != null) {
                        sliderNames[i] = ip.getLabel();
                        sliderUnits[i] = ip.getUnit();
                        sliderBaseValues[i] = ip.getMin();
                        int value = ip.getValue();
                        sliderLabels[i].setText(sliderNames[i] + " " + value + sliderUnits[i]);
                        // Seek bars start at zero, so the progress is the value minus the
                        // parameter's minimum. For example, min -50 and value 10 gives progress
                        // 60.
                        seekBars[i].setProgress(value - sliderBaseValues[i]);
                    }
                }
                for (int i = 0; i < 2; i++) {
                    ChoiceSetting sp = currentEffect.pairParams[i];
                    // Choice parameters whose flag is set are not pushed to their spinner.
                    if (sp != null && !sp.flag && spinners[i] != null) {
                        spinners[i].setSelection(sp.getValue());
                    }
                }
                updatePathListView();
            }

            // UPDATE SLIDER POSITION
            if (selectedEffect != null && selectedEffect.intParams[0] != null) {
                // Same absolute-value mapping as in onCreate: a parameter of -25 puts the slider
                // at 25. The product overflows int for magnitudes above 46340.
                progressSlider.setProgress((int)Math.sqrt(selectedEffect.intParams[0].getValue()*selectedEffect.intParams[0].getValue()));
            }
        } catch (Exception ignored) {

        }
    }
}
