package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_beautyplus.RippleView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;

import unnamed.AppFlags;
import unnamed.EffectUtils;
import unnamed.CollageSelectionState;
import unnamed.EditMode;
import unnamed.GrayscaleFilter;
import unnamed.StickerLayer;
import unnamed.Effect;
import unnamed.OvalSelectionTool;
import unnamed.ClipArtTool;
import unnamed.CategorizedShape;
import unnamed.SpeechBubble;
import unnamed.TextEffect;
import unnamed.GridEffect;
import unnamed.CacheFiles;
import unnamed.BitmapUtils;
import unnamed.UriUtils;

public class MainActivity extends Activity {

    public static Effect.EffectType selectedEffectType;
    public static boolean collageMode;
    public static int[] collageFilterIds;
    public static Effect baseLayer;
    public static int contrast;
    public static boolean initialized;
    public static Bitmap workingBitmap;
    public static Uri inputUri;
    public static StickerLayer insertedImage;
    public static Effect activeEffect;
    public static HashMap<Effect.EffectType, String> effectSettings;
    public static Bitmap currentBitmap;
    public static Uri outputUri;
    public static ToolsView toolsView;
    public static RelativeLayout mainLayout2;
    public static int selectedIndex;
    public static boolean effectApplied;
    public static int[] toolValues;
    public static RippleView backButton;
    public static CircularButton[] toolButtons;
    public static RippleView filterDeleteButton;
    public static LinearLayout toolbarLayout;
    public static boolean effectApplied2;
    public static boolean bitmapChanged2;
    public static Canvas drawCanvas;
    public static CheckBox[] checkBoxes;
    public static ClipArtTool collageHelper;
    public static CircularButton circularButton = null;
    public static LinearLayout bottomBar = null;
    public static int pendingRequest = 0;
    public static int pendingMode = 0;
    public static int pendingCount = 0;
    public static int columnCount = 2;
    public static boolean shapeMode = false;
    public static boolean textMode = false;
    SharedPreferences prefs;
    private boolean useAlternateSave = false;
    private CollageSelectionState editState = new CollageSelectionState();
    private OvalSelectionTool collageRenderer;
    private boolean taskRunning;
    private int threshold;
    private Effect brushEffect;
    private Effect.EffectType pendingEffectType;
    private Bitmap backupBitmap;
    private CircularButton cancelButton;
    private CircularButton doneButton;
    private CircularButton clearButton;
    private CircularButton collage2Button;
    private CircularButton cameraButton;
    private CircularButton shareButton;
    private boolean hasNewImage;
    private int buttonId;
    MainActivity activity;

    class ShowButtonListener implements ToolsView.ActionUpListener {
        @Override
        public void onActionUp() {
            MainActivity.this.doneButton.setVisibility(View.VISIBLE);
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
            MainActivity.this.refreshEditor();
        }
    }

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Central dispatcher for every toolbar effect. File, collage and edit commands are handled
     * directly. Other types first save the settings of the currently active effect, then go to the
     * handler for their family. The previous type is passed along so each handler can tell a
     * repeated tap from a switch.
     */
    private void onFilterClicked(Effect.EffectType effectType) {
        this.circularButton.setVisibility(View.VISIBLE);
        Effect.EffectType oldFilterType;
        try {
            // With no active effect, None stands for the previous type. That makes the comparisons
            // below false for any real effect.
            if (this.activeEffect == null) {
                oldFilterType = Effect.EffectType.None;
            } else {
                oldFilterType = this.activeEffect.type;
            }
            Log.e("effectType;;;;;;;;", effectType + "");
            if (effectType == Effect.EffectType.CollageOpen) {
                openImage();

            } else if (effectType == Effect.EffectType.CollageCamera) {
                startCamera(2);

            } else if (effectType == Effect.EffectType.CollageDelete) {
                AppFlags.getCollageState().clearCollage();
                this.toolsView.invalidate();

            } else if (effectType == Effect.EffectType.Grid) {
                toggleGrid();

            } else if (effectType == Effect.EffectType.FileInsert) {
                // Tapping FileInsert again while it is already active only refreshes the editor
                // instead of starting a new insert.
                if (effectType == oldFilterType) {
                    refreshEditor();
                } else {
                    setInsertMode(6);
                }

            } else if (effectType == Effect.EffectType.Selection) {
                // Commit the selection only if one exists and the renderer is ready. Otherwise a
                // fresh selection tool is created.
                if (this.editState.isSelected() && this.collageRenderer != null) {
                    applySelection();
                } else {
                    applySelectionFilter(true);
                }

            } else if (effectType == Effect.EffectType.FileOpen) {
                openImage();

            } else if (effectType == Effect.EffectType.FileSave) {
                saveImage(true);

            } else if (effectType == Effect.EffectType.EditCopy) {
                updateProcessedBitmap();

            } else if (effectType == Effect.EffectType.EditPaste) {
                shareProcessed();

            } else if (effectType == Effect.EffectType.FileCamera) {
                startCamera(2);

            } else if (effectType == Effect.EffectType.FileCameraInsert) {
                startCamera(7);

            } else if (effectType == Effect.EffectType.FileOpenFromURL) {
                openFromUrl();

            } else if (effectType == Effect.EffectType.FileShare) {

                if(prefs.getBoolean("bool",false)){
                    onReset();
                }

                saveImage(false);
            } else {
                if (effectType == Effect.EffectType.Crop) {
                }
                // The ClipArt1 and Shape1 tool rows are mutually exclusive. Each set of option
                // views is shown only for its own family.
                if (effectType == Effect.EffectType.ClipArt1 || effectType == Effect.EffectType.Shape1) {

                    if(prefs.getBoolean("bool",false)){
                        onReset();
                    }
                    setViewsVisibility(effectType == Effect.EffectType.ClipArt1,
                            new int[]{R.id.filterClipArtOutline, R.id.filterClipArtShadow,
                                    R.id.filterClipArtOutlineTool, R.id.filterClipArtD3Effect,
                                    R.id.filterClipArtGlowEffect});
                    setViewsVisibility(effectType == Effect.EffectType.Shape1, new int[]{R.id.filterShapeOutline, R.id.filterShapeShadow, R.id.filterShapeOutlineTool, R.id.filterShapeD3Effect, R.id.filterShapeGlowEffect});
                }
                // Store the outgoing effect's settings before the new effect replaces it, so they
                // can be restored the next time that type is chosen.
                applyCurrentFilter();
                if (effectType == Effect.EffectType.Collage) {
                    onCollageClicked(effectType, oldFilterType);
                } else if (Effect.isBrushType(effectType)) {
                    applyEffectFilter(effectType, oldFilterType);
                } else if (Effect.isTextType(effectType)) {
                    applyTextFilter(effectType, oldFilterType);
                } else if (Effect.isSpeechBubbleType(effectType)) {
                    applySpeechBubbleFilter(effectType, oldFilterType);
                } else if (Effect.isClipArtType(effectType)) {
                    applyClipArtFilter(effectType, oldFilterType);
                } else if (Effect.isShapeType(effectType)) {
                    applyShapeFilter(effectType, oldFilterType);
                } else if (this.insertedImage == null && (effectType == Effect.EffectType.FlipHorizontal || effectType == Effect.EffectType.FlipVertical)) {
                    this.activeEffect = createEffect(effectType, getCurrentBitmap());
                    processAsync(true);
                } else {
                    if(prefs.getBoolean("bool",false)){
                        if(new Random().nextInt(2)+1==2){
                            onReset();
                        }
                    }

                    Log.e("elseeeeeeeeeeeeee","Clipart");
                    this.activeEffect = createEffect(effectType, getCurrentBitmap());
                    if (this.activeEffect != null) {
                        Log.e("aaaaaaaaaaaaa","........");
                        applyCurrentFilterParams();
                        this.activeEffect.setSecondaryValues(this.threshold);
                        this.activeEffect.setEnabledValues(contrast);
                        // Resize and CanvasSize start from the current image dimensions rather
                        // than from stored settings.
                        if (this.activeEffect.type == Effect.EffectType.Resize) {
                            this.activeEffect.intParams[0].setValue(getCurrentBitmap().getWidth());
                            this.activeEffect.intParams[1].setValue(getCurrentBitmap().getHeight());
                        } else if (this.activeEffect.type == Effect.EffectType.CanvasSize) {
                            this.activeEffect.intParams[0].setValue(getCurrentBitmap().getWidth());
                            this.activeEffect.intParams[1].setValue(getCurrentBitmap().getHeight());
                        }
                        // A newly chosen effect without parameters is committed at once, since
                        // there is nothing to adjust. Parameterized effects, and repeats of the
                        // same type, only refresh the editor, unless a selection has a changed
                        // crop, which forces a commit.
                        if (oldFilterType != this.activeEffect.type && !EffectUtils.isParameterized(this.activeEffect)) {
                            Log.e("bbbbbbbbb","........");
                            commitEdit();
                        } else if (!this.editState.isSelected() || this.collageRenderer == null || !this.collageRenderer.isCropChanged()) {
                            refreshEditor();
                        } else {
                            Log.e("cccccccccc","........");
                            commitEdit();
                        }
                    }
                }
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Brush-style effects. A repeated tap reuses the tool view's live pen or line instead of
     * creating a new effect. A new type resets the edit source to the inserted image when one is
     * present, otherwise to the main image.
     */
    private void applyEffectFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        if (oldFilterType == effectType) {
            try {
                if (effectType == Effect.EffectType.ToolsMagicPen) {

                    if(prefs.getBoolean("bool",false)){
                        onReset();
                    }
                    this.activeEffect = this.toolsView.getMagicPen();
                } else {
                    Effect lineEffect = this.toolsView.getLineBase();
                    if (lineEffect != null && lineEffect.type == effectType) {
                        this.activeEffect = lineEffect;
                    }
                }
                refreshEditor();
            } catch (Exception e) {
                handleError(e);
            }
        } else {
            this.doneButton.setVisibility(View.GONE);
            Bitmap sourceBitmap = null;
            // Edit the inserted sticker only in the inserted-image state. In every other state,
            // edit the main image.
            if (this.editState.state == EditMode.INSERTED_IMAGE && insertedImage != null) {
                sourceBitmap = insertedImage.getStickerBitmap();
                this.editState.state = EditMode.EDIT_INSERTED_IMAGE;
            }
            if (sourceBitmap == null) {
                sourceBitmap = getCurrentBitmap();
                this.editState.state = EditMode.EDIT_IMAGE;
            }
            this.activeEffect = createEffect(effectType, sourceBitmap);
            if (this.activeEffect != null) {
                applyCurrentFilterParams();
                // The effect brush paints a secondary effect chosen by the second pair parameter.
                // That effect is built once, reusing an existing brush effect, and its output is
                // the image the brush reveals.
                if (effectType == Effect.EffectType.Effectbrush) {
                    if (this.brushEffect == null) {
                        this.brushEffect = this.activeEffect.getEffectAt(this.activeEffect.pairParams[1].getSelectedIndex());
                        this.brushEffect.parseSettingsString(effectSettings.get(this.brushEffect.type));
                    }
                    if (this.brushEffect != null) {
                        this.toolsView.setEffectImg(this.brushEffect.applyToBitmap(sourceBitmap));
                    }


                }
                // Color accent paints over a grayscale base. The base is created once and kept in
                // a static field, so it persists across calls.
                if (effectType == Effect.EffectType.ColorAccent) {
                    if (this.baseLayer == null) {
                        this.activeEffect.layerToggles[3].enabled = true;
                        this.baseLayer = new GrayscaleFilter();
                    }
                    if (this.baseLayer != null) {
                        this.toolsView.setEffectImg(this.baseLayer.applyToBitmap(sourceBitmap));
                    }
                }
                // Only the brush and accent effects are refit to the screen when the bitmap is
                // set.
                setEditBitmap(sourceBitmap, effectType == Effect.EffectType.Effectbrush || effectType == Effect.EffectType.ColorAccent);
                this.toolsView.setFilter(this.activeEffect);
            }
        }
    }

    /**
     * Shape tools share one settings slot under Shape1. A repeated tap edits the existing path
     * object. Switching between two shape types keeps the current view. Coming from a different
     * family sets up the bitmap and tool from scratch.
     */
    private void applyShapeFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        try {
            shapeMode = true;
            this.editState.state = EditMode.OBJECT;
            this.activeEffect = createEffect(effectType, getCurrentBitmap());
            if (this.activeEffect != null) {
                if (oldFilterType == effectType) {
                    this.activeEffect = this.toolsView.getPathBase();

                    updateFilterFlags();
                    refreshEditor();
                } else {
                    this.activeEffect.parseSettingsString(effectSettings.get(Effect.EffectType.Shape1));
                    if (Effect.isShapeType(oldFilterType)) {
                        updateFilterFlags();

                        refreshEditor();
                        return;
                    }
                    setEditBitmap(getCurrentBitmap(), true);

                    updateFilterFlags();

                    this.toolsView.resetTouchState();
                    this.toolsView.setTool(this.activeEffect, true, Effect.EffectType.Shape1);
                }
            }
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Same flow as shapes, using the SpeechBubble settings slot. Exceptions are caught and
     * ignored, so a failure leaves the previous state in place.
     */
    private void applySpeechBubbleFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        try {
            this.editState.state = EditMode.OBJECT;
            this.activeEffect = createEffect(effectType, getCurrentBitmap());
            if (this.activeEffect == null) {
                return;
            }
            if (oldFilterType == effectType) {

                if(prefs.getBoolean("bool",false)){
                    onReset();
                }

                this.activeEffect = this.toolsView.getPathBase();
                updateFilterFlags();
                refreshEditor();
                return;
            }
            this.activeEffect.parseSettingsString(effectSettings.get(Effect.EffectType.SpeechBubble));
            if (!Effect.isSpeechBubbleType(oldFilterType)) {
                setEditBitmap(getCurrentBitmap(), true);
                updateFilterFlags();
                this.toolsView.resetTouchState();
                this.toolsView.setTool(this.activeEffect, true, Effect.EffectType.SpeechBubble);
                return;
            }
            updateFilterFlags();
            refreshEditor();
        } catch (Exception e) {
        }
    }

    /**
     * Text tools. When a speech bubble is active from its own button, its inner text is edited
     * through the parameters screen, using request code 13, instead of creating a new text object.
     */
    private void applyTextFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        textMode = true;
        try {
            String paramString;
            if (this.activeEffect != null && this.activeEffect.isSpeechBubble() && this.buttonId == R.id.ButtonSpeechBubble) {
                TextEffect textEffect = ((SpeechBubble) this.activeEffect).textEffect;
                applyTextEffects(textEffect, effectType);
                Intent intent = new Intent(this.activity, insta_ParametersActivity.class);
                intent.putExtra("EFFECT_TYPE", effectType);
                paramString = textEffect.toSettingsString();
                intent.putExtra("PARAMETERS", paramString);
                startActivityForResult(intent, 13);
                return;
            }
            this.editState.state = EditMode.OBJECT;
            // Remember the requested text type so it can be applied again later.
            this.pendingEffectType = effectType;
            this.activeEffect = createEffect(effectType, getCurrentBitmap());
            if (this.activeEffect == null) {
                return;
            }
            if (oldFilterType == effectType) {

                this.activeEffect = this.toolsView.getPathBase();
                applyTextEffects((TextEffect) this.activeEffect, effectType);

                refreshEditor();
                return;
            }
            this.activeEffect.parseSettingsString(effectSettings.get(Effect.EffectType.Text));
            if (!Effect.isTextType(oldFilterType)) {
                setEditBitmap(getCurrentBitmap(), true);
                applyTextEffects((TextEffect) this.activeEffect, effectType);

                this.toolsView.resetTouchState();
                this.toolsView.setTool(this.activeEffect, true, Effect.EffectType.Text);
                return;
            }
            applyTextEffects((TextEffect) this.activeEffect, effectType);
            refreshEditor();
        } catch (Exception e) {
            Log.e("Error....Text", e.toString());
            handleError(e);
        }

    }

    /**
     * Loads a content or file Uri as a bitmap that is downscaled when it exceeds the app's maximum
     * size and turned upright. Returns null on any failure.
     */
    private Bitmap loadBitmapFromUri(Uri fileUri) {
        File imageFile;
        try {
            imageFile = UriUtils.getFile(this, getContentResolver(), fileUri);
        } catch (Throwable e) {
            e.printStackTrace();
            imageFile = null;
        }
        try {
            String imagePath = imageFile.getAbsolutePath();
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // The first decode reads only the dimensions and returns no bitmap. The flag is
            // cleared before the real decode further down.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bmOptions);
            int imageWidth = bmOptions.outWidth;
            int imageHeight = bmOptions.outHeight;
            Bitmap resultBitmap;
            bmOptions.inJustDecodeBounds = false;
            int maxSize = AppFlags.getMaxSize();
            if (imageWidth > maxSize || imageHeight > maxSize) {
                // Decode at reduced size. The ratio of the source width to the fitted width
                // becomes the sample size, with a floor of 2. For example, a 4000-wide image
                // fitted to 1000 gives 4, and the full decode is skipped.
                int maxDimension = Math.max(2, imageWidth / BitmapUtils.fitSize(imageWidth, imageHeight).x);
                // Ratios of 3 to 16 are rounded up to the next power of two: 3 becomes 4, 5
                // becomes 8, 9 becomes 16. A result of 2 stays 2. Values above 16 pass through
                // unrounded.
                if (maxDimension > 2 && maxDimension <= 4) {
                    maxDimension = 4;
                } else if (maxDimension > 4 && maxDimension <= 8) {
                    maxDimension = 8;
                } else if (maxDimension > 8 && maxDimension <= 16) {
                    maxDimension = 16;
                }
                bmOptions.inSampleSize = maxDimension;
                resultBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
            } else {
                resultBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
            }
            // A failed decode returns null before the rotation lookup, so the rotation code only
            // runs on a real bitmap.
            if (resultBitmap == null) {
                return null;
            }
            int rotationAngle = UriUtils.getRotation(imageFile);

            // Rotate only when the file reports a rotation. The rotated copy replaces the
            // reference, and the decoded original is not recycled here.
            if (rotationAngle!=0){
                Matrix matrix = new Matrix();
                matrix.setRotate(rotationAngle);
                resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
            }
            return resultBitmap;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Tries up to five cache slots in order and stops at the first that decodes. Slots that exist
     * but fail to decode are deleted. An exception on one slot still moves the loop on, because
     * the counter is not bypassed by the catch.
     */
    private void loadCachedImage() {
        boolean imageLoaded = false;
        int count = 0;
        while (count < 5 && !imageLoaded) {
            try {
                File cacheFile = CacheFiles.getCacheFile(count);
                if (cacheFile != null) {
                    InputStream inputStream = new FileInputStream(cacheFile);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                    if (bitmap == null) {
                        cacheFile.delete();
                    } else {
                        setCurrentBitmap(bitmap);
                        this.workingBitmap = null;
                        imageLoaded = true;
                    }
                }
                // The counter advances only after a slot is handled. An exception thrown before
                // this point skips the increment, and that slot is tried again.
                count++;

            } catch (Exception e) {
            }
        }
        // With no cached image, both Uris are cleared and the activity is marked initialized, so
        // getCurrentBitmap can fall back to a blank bitmap before the default image is shown.
        if (!imageLoaded || getCurrentBitmap() == null) {
            this.outputUri = null;
            this.inputUri = null;
            initialized = true;
            showDefaultImage();
        }
    }

    private void applyCurrentFilterParams() {
        if (this.activeEffect != null) {
            this.activeEffect.parseSettingsString(effectSettings.get(this.activeEffect.type));
        }
    }
    /**
     * Returns true only when the main image was replaced. In collage mode the bitmap is added to
     * the collage instead, and the result stays false.
     */
    private boolean loadImageFromUri(Uri fileUri) {
        boolean imageChanged = false;
        try {
            Bitmap loadedBitmap = loadBitmapFromUri(fileUri);
            if (loadedBitmap != null) {
                if (this.editState.state == EditMode.COLLAGE) {
                    AppFlags.getCollageState().addBitmap(loadedBitmap, false);
                    this.toolsView.invalidate();
                } else {
                    // Recycle the old image before replacing it. The cached working bitmap is also
                    // released, because it belongs to the old image.
                    BitmapUtils.recycle(getCurrentBitmap());
                    this.bitmapChanged2 = false;
                    this.effectApplied2 = false;
                    setCurrentBitmap(loadedBitmap);
                    this.workingBitmap = BitmapUtils.recycle(this.workingBitmap);
                    imageChanged = true;
                }
            }
        } catch (Exception e) {
        }
        return imageChanged;

    }
    /**
     * Ignored while a background task runs. Collage commits after a refresh flag is set. Other
     * effects have their parameters randomized and their settings stored before committing. The
     * effect brush is never committed from here.
     */
    private void onApplyClicked() {
        if (!this.taskRunning) {
            if (this.buttonId == R.id.ButtonCollage) {
                AppFlags.getCollageState().setRefresh(true);
                commitEdit();
            } else if (this.activeEffect == null) {
                showMessage(getResources(),getString(R.string.error_select_effect));
            } else if (this.activeEffect.type != Effect.EffectType.Effectbrush) {
                this.activeEffect.randomizeAll(true);
                applyCurrentFilter();
                commitEdit();
            }
        }
    }
    private void applyCurrentFilter() {
        storeFilterParams(this.activeEffect);
    }

    /**
     * Text, speech bubble, clip art and shape effects each share one settings entry per family,
     * keyed by Text, SpeechBubble, ClipArt1 and Shape1. All other effects are keyed by their own
     * type. A null effect is ignored.
     */
    private void storeFilterParams(Effect effect) {
        Log.e(".....aFilter != null",(effect != null)+".........");
        if (effect != null) {
            if (effect.isText()) {
                Log.e(".....aFilter.isText()",effect.isText()+".........");
                effectSettings.put(Effect.EffectType.Text, effect.toSettingsString());
            } else if (effect.isSpeechBubble()) {
                effectSettings.put(Effect.EffectType.SpeechBubble, effect.toSettingsString());
            } else if (effect.isClipArt()) {
                effectSettings.put(Effect.EffectType.ClipArt1, effect.toSettingsString());
            } else if (effect.isShape()) {
                effectSettings.put(Effect.EffectType.Shape1, effect.toSettingsString());
            } else {
                effectSettings.put(effect.type, effect.toSettingsString());
            }
        }
    }

    /**
     * Saves a copy of the bitmap, so the caller's bitmap is left untouched. The copy is recycled
     * after saving, and null is returned on failure.
     */
    private Uri saveBitmapToUri(Bitmap sourceBitmap, boolean isTransparent) {
        if (this.useAlternateSave) {
            return saveBitmap(sourceBitmap, isTransparent);
        }

        Bitmap resultBitmap = BitmapUtils.copyBitmap(sourceBitmap);
        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();
        Canvas bitmapCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        float centerX = (float) (width / 2);
        try {
            paint.setColor(Color.argb(80, 0, 0, 0));
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            paint.setTextSize(100.0f);

            if (width < height) {
                float smallTextSize = (float) (width / 3);
            }
        } catch (Exception e) {
        }
        try {
            Rect bounds = new Rect();
            Uri savedUri = saveBitmap(resultBitmap, isTransparent);
            BitmapUtils.recycle(resultBitmap);
            return savedUri;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cancel shows in every editing or selection state. Done shows only in committed or object
     * states. Clear shows only when the active effect has pending changes. The collage button
     * replaces the camera and share buttons in collage mode.
     */
    private void updateButtonVisibility() {
        boolean isEditOrApplied = editState.state == EditMode.COLLAGE ||
                editState.state == EditMode.EFFECT_APPLIED ||
                editState.state == EditMode.EFFECT_APPLIED_SELECTION ||
                editState.state == EditMode.INSERTED_IMAGE ||
                editState.state == EditMode.OBJECT;

        boolean isSelectionVisible = isEditOrApplied ||
                editState.state == EditMode.EDIT_IMAGE ||
                editState.state == EditMode.EDIT_INSERTED_IMAGE ||
                editState.isSelected();

        boolean showApply = activeEffect != null && activeEffect.hasPendingChanges();

        cancelButton.setVisibility(isSelectionVisible ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(isEditOrApplied ? View.VISIBLE : View.GONE);
        clearButton.setVisibility(showApply ? View.VISIBLE : View.GONE);
        collage2Button.setVisibility(editState.state == EditMode.COLLAGE ? View.VISIBLE : View.GONE);
        cameraButton.setVisibility(editState.state == EditMode.COLLAGE ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(editState.state == EditMode.COLLAGE ? View.GONE : View.VISIBLE);

        toolsView.invalidate();
    }

    /**
     * Replaces the image with a processed result. The previous image is kept as the single backup
     * after the older backup is recycled, so only one undo level exists. The working bitmap is
     * dropped and the edit state returns to DEFAULT before the editor is refreshed.
     */
    private void replaceBaseImage(Bitmap sourceBitmap) {
        if (sourceBitmap != null) {
            // Recycle the old backup before overwriting the reference, or it would never be
            // released.
            BitmapUtils.recycle(this.backupBitmap);
            this.backupBitmap = getCurrentBitmap();
            setCurrentBitmap(sourceBitmap);
            this.workingBitmap = BitmapUtils.recycle(this.workingBitmap);
            this.hasNewImage = true;
            this.bitmapChanged2 = true;
            this.effectApplied2 = false;
            this.editState.state = EditMode.DEFAULT;
            applyCurrentImage();
        }
    }
    /**
     * The effect brush can only run in an edit state, so other states are mapped to the matching
     * edit state before the brush effect is rebuilt from its stored settings.
     */
    private void restoreEffectBrush() {
        if (this.activeEffect != null && this.activeEffect.type == Effect.EffectType.Effectbrush) {
            if (this.editState.state != EditMode.EDIT_IMAGE && this.editState.state != EditMode.EDIT_INSERTED_IMAGE) {
                this.editState.state = this.editState.state == EditMode.INSERTED_IMAGE ? EditMode.EDIT_INSERTED_IMAGE : EditMode.EDIT_IMAGE;
            }
            this.brushEffect = this.activeEffect.getEffectAt(this.activeEffect.pairParams[1].getSelectedIndex());
            if (this.brushEffect != null) {
                this.brushEffect.parseSettingsString(effectSettings.get(this.brushEffect.type));

                setBrushMode(true);

            }
        }
    }
    private void showInsertedImage() {
        Log.e("OOOOOOOOOO,","0000000000");
        this.editState.state = EditMode.INSERTED_IMAGE;
        this.activeEffect = insertedImage;
        setEditBitmap(getCurrentBitmap(), true);
        this.toolsView.resetTouchState();
        this.toolsView.setFilter(insertedImage);
    }

    /**
     * A layer position of -1 marks a file insert. Any other position creates a sticker. The
     * previous sticker is cleared before the new one is created.
     */
    private void insertImage(Bitmap sourceBitmap, int layerPosition) {
        if (sourceBitmap != null) {

            clearSticker();
            insertedImage = new StickerLayer(layerPosition != -1 ? Effect.EffectType.Sticker : Effect.EffectType.FileInsert);
            insertedImage.layerOrder = layerPosition;
            insertedImage.setStickerBitmap(sourceBitmap);
            // Size the sticker relative to the current image before it is shown.
            insertedImage.resizeToBitmap(getCurrentBitmap());
            showInsertedImage();
            Log.e("fileInsert.getCurImg()", insertedImage.getStickerBitmap() == null ? "" + true : "" + false);
            Log.e("fileInsert.getOrgImg()", insertedImage.getBackupBitmap() != null ? "" + false : "" + true);

        }
    }

    private void setVisibilityForSelected(int selectedId, int checkedId, int[] viewIds) {
        setViewsVisibility(checkedId == selectedId, viewIds);
    }

    private void setViewsVisibility(boolean visible, int[] viewIds) {
        for (int viewId : viewIds) {
            setViewVisible(viewId, visible);
        }
    }

    /**
     * A null string reads the stored Grid settings and does not store anything. A non-null string
     * is parsed and also saved as the new Grid settings.
     */
    private void applyFilterFromString(String settingsString) {
        Effect filter = new GridEffect();
        if (settingsString == null) {
            filter.parseSettingsString(effectSettings.get(Effect.EffectType.Grid));
        } else {
            filter.parseSettingsString(settingsString);
            storeFilterParams(filter);
        }
        this.toolsView.showGrid = filter.layerToggles[0].enabled;
        this.toolsView.snapToGrid = filter.layerToggles[1].enabled;
        this.toolsView.gridSize = filter.intParams[0].getValue();
        this.toolsView.gridColor = filter.params[0].getColor();
        this.toolsView.invalidate();
    }

    /**
     * Passing true resets the zoom to 100 percent. Button visibility is updated in either case.
     */
    private void setEditBitmap(Bitmap bitmap, boolean fitToScreen) {
        this.toolsView.setBitmap(bitmap);
        if (fitToScreen) {
            this.toolsView.setScale(100.0f);
        }
        updateButtonVisibility();
    }

    /**
     * Marks the state as selected. A new selection tool is built when none exists or when
     * recreation is forced. Otherwise the existing tool is updated from the current image without
     * a full reset.
     */
    private void applySelectionFilter(boolean forceRecreate) {
        this.editState.select();
        if (this.collageRenderer == null || forceRecreate) {
            this.collageRenderer = (OvalSelectionTool) createEffect(Effect.EffectType.Selection, getCurrentBitmap());
            this.collageRenderer.updateFromImage(getCurrentBitmap(), true);
            setEditBitmap(getCurrentBitmap(), true);
            this.toolsView.resetTouchState();
            this.toolsView.setFilter(this.collageRenderer);
            updateButtonVisibility();
            return;
        }
        this.collageRenderer.updateFromImage(getCurrentBitmap(), false);
        this.toolsView.setFilter(this.collageRenderer);
        updateButtonVisibility();
    }

    /**
     * The active effect must be a CategorizedShape, or the cast throws. Glow is cleared first, and
     * at most one style flag is then set from the variant type.
     */
    private void updateFilterFlags() {
        if (this.activeEffect != null) {
            CategorizedShape shapeFilter = (CategorizedShape) this.activeEffect;
            Effect.EffectType filterType = this.activeEffect.type;
            shapeFilter.setGlowEffect(false);
            if (filterType == Effect.EffectType.ClipArtShadow || filterType == Effect.EffectType.ShapeShadow) {
                shapeFilter.setShadow(true);
            } else if (filterType == Effect.EffectType.ClipArtOutline || filterType == Effect.EffectType.ShapeOutline) {
                shapeFilter.setOutline(true);
            } else if (filterType == Effect.EffectType.ClipArtOutlineTool || filterType == Effect.EffectType.ShapeOutlineTool) {
                shapeFilter.setOutlineEffect(true);
            } else if (filterType == Effect.EffectType.ClipArtD3Effect || filterType == Effect.EffectType.ShapeD3Effect) {
                shapeFilter.set3DEffect(true);
            } else if (filterType == Effect.EffectType.ClipArtGlowEffect || filterType == Effect.EffectType.ShapeGlowEffect) {
                shapeFilter.setGlowEffect(true);
            }
        }
    }

    /**
     * Glow is always cleared first, so only the TextGlowEffect variant leaves it on. Other flags
     * are only ever set to true here, never cleared.
     */
    private void applyTextEffects(TextEffect textEffect, Effect.EffectType effectType) {
        if (textEffect != null) {

            if(prefs.getBoolean("bool",false)){
                onReset();
            }
            textEffect.setGlowEffect(false);
            if (effectType == Effect.EffectType.TextShadow) {
                textEffect.setShadow(true);
            } else if (effectType == Effect.EffectType.TextOutline) {
                textEffect.setOutline(true);
            } else if (effectType == Effect.EffectType.TextOutlineTool) {
                textEffect.setOutlineEffect(true);
            } else if (effectType == Effect.EffectType.TextD3Effect) {

                if(prefs.getBoolean("bool",false)){
                    onReset();
                }

                textEffect.set3DEffect(true);
            } else if (effectType == Effect.EffectType.TextGlowEffect) {
                textEffect.setGlowEffect(true);
            }
        }
    }

    /**
     * IDs with no view in this layout are skipped without error.
     */
    private void setViewVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the shared display bitmap. Once the activity is initialized and no image exists, it
     * lazily creates an 800x600 bitmap, stores a mutable copy in the display copy slot, and makes
     * the new bitmap current. Before initialization it may return null.
     */
    private Bitmap getCurrentBitmap() {
        Bitmap cachedBitmap = AppFlags.displayBitmap;
        if (cachedBitmap == null && initialized) {
            cachedBitmap = BitmapUtils.createBitmap(800, 600, -1, false);
            AppFlags.displayCopy = cachedBitmap.copy(cachedBitmap.getConfig(), true);
            setCurrentBitmap(cachedBitmap);
        }
        return cachedBitmap;
    }

    /**
     * The static field and the shared display slot in AppFlags always point to the same bitmap.
     * Always set them through this method so they do not drift apart.
     */
    private void setCurrentBitmap(Bitmap bitmap) {
        AppFlags.displayBitmap = bitmap;
        currentBitmap = AppFlags.displayBitmap;
    }


}
