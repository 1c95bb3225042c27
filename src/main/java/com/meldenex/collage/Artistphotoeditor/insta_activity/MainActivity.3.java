package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_beautyplus.RippleView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppFlags;
import unnamed.EffectUtils;
import unnamed.CollageSelectionState;
import unnamed.EditMode;
import unnamed.StickerLayer;
import unnamed.Effect;
import unnamed.Effect.EffectType;
import unnamed.OverlayEditor;
import unnamed.OvalSelectionTool;
import unnamed.ClipArtTool;
import unnamed.GridEffect;
import unnamed.BlendAddFilter;
import unnamed.BlendAlphaFilter;
import unnamed.BlendChromaKeyFilter;
import unnamed.BlendColorFilter;
import unnamed.BlendColorBurnFilter;
import unnamed.BlendColorDodgeFilter;
import unnamed.InvertFilter;
import unnamed.ContrastFilter;
import unnamed.NormalFilter;
import unnamed.BlendDarkenFilter;
import unnamed.BlendDifferenceFilter;
import unnamed.BrightnessFilter;
import unnamed.BlendDissolveFilter;
import unnamed.BlendDivideFilter;
import unnamed.EmbossFilter;
import unnamed.BlendExclusionFilter;
import unnamed.ExposureFilter;
import unnamed.ImageFilter;
import unnamed.FilterGroup;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.BlendHardLightFilter;
import unnamed.HighlightShadowFilter;
import unnamed.BlendHueFilter;
import unnamed.HueFilter;
import unnamed.BlendLightenFilter;
import unnamed.BlendLinearBurnFilter;
import unnamed.LookupAmatorkaFilter;
import unnamed.BlendLuminosityFilter;
import unnamed.MonochromeFilter;
import unnamed.BlendMultiplyFilter;
import unnamed.BlendOverlayFilter;
import unnamed.PixelationFilter;
import unnamed.PosterizeFilter;
import unnamed.BlendSaturationFilter;
import unnamed.SaturationFilter;
import unnamed.BlendScreenFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SobelEdgeFilter;
import unnamed.BlendSoftLightFilter;
import unnamed.BlendSubtractFilter;
import unnamed.ToneCurveFilter;
import unnamed.BitmapFilter;
import unnamed.VignetteFilter;
import unnamed.Instagram1977Filter;
import unnamed.InstagramAmaroFilter;
import unnamed.InstagramBrannanFilter;
import unnamed.InstagramEarlybirdFilter;
import unnamed.InstagramHefeFilter;
import unnamed.InstagramHudsonFilter;
import unnamed.InstagramInkwellFilter;
import unnamed.InstagramLomoFilter;
import unnamed.InstagramLordKelvinFilter;
import unnamed.InstagramNashvilleFilter;
import unnamed.InstagramRiseFilter;
import unnamed.InstagramSierraFilter;
import unnamed.InstagramSutroFilter;
import unnamed.InstagramToasterFilter;
import unnamed.InstagramValenciaFilter;
import unnamed.InstagramWaldenFilter;
import unnamed.InstagramXproIIFilter;
import unnamed.CacheFiles;
import unnamed.BitmapUtils;

public class MainActivity extends Activity {

  public static EffectType clipArtEffect;
  public static int[] collageFilterIds;
  public static Effect defaultEffect;
  public static int selectedIndex;
  public static Bitmap workingBitmap;
  public static Uri outputUri;
  /**
   * The currently inserted image item.
   */
  public static StickerLayer insertedImage;
  /**
   * The currently active effect.
   */
  public static Effect activeEffect;
  public static Effect tempEffect;
  public static HashMap<EffectType, String> effectNames;
  public static Uri savedImageUri;
  public static ToolsView toolsView;
  public static RelativeLayout mainLayout;
  public static int canvasWidth;
  public static int canvasHeight;
  public static boolean isEditing;
  public static int[] itemIds;
  public static RippleView rippleView;
  public static CircularButton[] circularButtons;
  public static RippleView secondRippleView;
  public static LinearLayout toolsLayout;
  public static RelativeLayout mainLayout2;
  public static ClipArtTool clipArtTool;
  public static CircularButton circularButton = null;
  public static LinearLayout bottomBar = null;
  public static int currentMode = 0;
  public static int selectedItem = 0;
  public static int columnCount = 2;
  public static boolean isShapeMode = false;

  SharedPreferences prefs;
  Dialog progressDialog;
  private boolean useAlternateSave = false;
  private CollageSelectionState editState = new CollageSelectionState();
  private boolean pendingSave;
  /**
   * The currently active collage.
   */
  private OvalSelectionTool collageRenderer;
  private OverlayEditor overlayEditor;
  private boolean hasPhoto;
  private boolean bitmapChanged;
  private boolean effectBrushMode;
  private Effect brushEffect;
  private boolean[] slotSelected;
  MainActivity activity;

  static class EffectEntries {
    public List<String> labels = new LinkedList<String>();
    public List<FilterType> types = new LinkedList<FilterType>();

    private EffectEntries() {
    }

    public void add(String label, FilterType type) {
      labels.add(label);
      types.add(type);
    }
  }

  class NoOpToolsListener implements ToolsView.ToolsListener {

    @Override
    public void onOpenPicture() {

    }
  }

  class ApplyListener implements ToolsView.ToolsCallback {
    @Override
    public void onSingleTap() {
      openSelectedParameters();
    }
  }

  class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
  }

  /**
   * Falls back to the current canvas when no working bitmap is set. Nothing is shared if saving
   * returns no URI, and any exception ends in showError.
   */
  private void shareImage() {
    try {
      Bitmap image = workingBitmap;
      if (image == null) {
        image = getCurrentBitmap();
      }
      savedImageUri = saveBitmapToUri(image, true);
      if (savedImageUri != null) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/" + CacheFiles.mimeSubtype(null));
        shareIntent.putExtra(Intent.EXTRA_STREAM, savedImageUri);
        startActivity(Intent.createChooser(shareIntent, null));
      }
    } catch (Exception e) {
      Log.e("Error.....88888", e.toString());
      showError(e);
    }
  }

  private void updateInsertedImage() {
    if (insertedImage.getStickerBitmap() != null) {
      Bitmap before = insertedImage.getBackupBitmap();
      Bitmap storedVersion = insertedImage.getStickerBitmap();
      Bitmap bmp = null;
      if (before == null) {
        bmp = applyActiveEffect(storedVersion);
      } else {
        bmp = applyActiveEffect(before);
      }
      if (bmp != null) {
        // When the effect changes the bitmap size, the displayed size is rescaled by the same
        // ratio. For example, a 200x100 bitmap shown at 400x200 gives sx = sy = 2, so a 300x150
        // result is shown at 600x300.
        boolean same = bmp.getWidth() == storedVersion.getWidth() &&
            bmp.getHeight() == storedVersion.getHeight();
        float sx = same ? 1.0f : (insertedImage.size2.x / storedVersion.getWidth());
        float sy = same ? 1.0f : (insertedImage.size2.y / storedVersion.getHeight());
        // The first edit keeps the unfiltered bitmap as the backup. Later edits recycle the
        // previous filtered copy instead, so the backup stays the only original.
        if (before == null) {
          // Not before, so set the current as default.
          insertedImage.setBackupBitmap(storedVersion);
        } else {
          // Recycle the unneeded bitmap.
          BitmapUtils.recycle(storedVersion);
        }
        insertedImage.setStickerBitmap(bmp);
        insertedImage.enabled = true;
        // resizeToBitmap runs before size2 is overwritten, so the scaled size from sx and sy is
        // the one that remains.
        if (!same) {
          insertedImage.resizeToBitmap(getCurrentBitmap());
          insertedImage.size2 = new PointF(bmp.getWidth() * sx, bmp.getHeight() * sy);
        }
        // Marks the canvas as modified after any successful reapplication.
        bitmapChanged = true;
      }
    }
  }

  /**
   * Dispatches the active effect by type. Interactive types hand over to the tools view,
   * Effectbrush runs in a background task behind the progress dialog, and every other type is
   * processed asynchronously. Exceptions are only logged.
   */
  private void onEffectClicked() {
    try {
      if (activeEffect == null) {
        return;
      }
      if (activeEffect.type == EffectType.Collage) {
        toolsView.setTool(activeEffect, false, EffectType.Collage);
      } else if (activeEffect.type == EffectType.Effectbrush) {
        progressDialog.show();
        new EffectTask().execute("");
        return;
      } else if (activeEffect.isDraw() || activeEffect.type == EffectType.FileInsert || activeEffect.type == EffectType.Sticker) {
        toolsView.setFilter(activeEffect);
      } else if (activeEffect.isText()) {
        toolsView.setTool(activeEffect, true, EffectType.Text);
      } else if (activeEffect.isSpeechBubble()) {
        toolsView.setTool(activeEffect, true, EffectType.SpeechBubble);
      } else if (activeEffect.isClipArt()) {
        toolsView.setTool(activeEffect, true, EffectType.ClipArt1);
      } else if (activeEffect.isShape()) {
        toolsView.setTool(activeEffect, true, EffectType.Shape1);
      } else {
        // Empty-canvas effects such as FileNew or Resize are flagged so processing can proceed
        // without an inserted image.
        processAsync(isEmptyCanvasEffect());
      }
    } catch (Exception e) {
      Log.e("Error:", e.toString());
    }
  }

  /**
   * With an overlay editor and a loaded photo, the effect goes through the frame path. Otherwise
   * the effect applies itself directly. activeEffect must be non-null in both branches.
   */
  private Bitmap applyActiveEffect(Bitmap current) {
    Bitmap result = null;
    if (overlayEditor != null && hasPhoto) {
      result = overlayEditor.applyFrame(current, activeEffect);
    } else {
      Log.e("EffectType:", "" + activeEffect.type);
      result = activeEffect.applyToBitmap(current);
    }
    return result;
  }

  // Applies the active effect through the collage renderer to the current bitmap.
  private Bitmap applyLayerEffect(Bitmap current) {
    Bitmap result = null;
    // Without a collage renderer, the edit state falls back to DEFAULT and null is returned, so
    // callers must handle a null bitmap.
    if (collageRenderer == null) {
      editState.state = EditMode.DEFAULT;
    } else {
      result = collageRenderer.applyEffect(getCurrentBitmap(), null, activeEffect);
    }
    return result;
  }

  /**
   * Creates a blend filter reflectively and gives it the shared background bitmap. Any failure,
   * such as a missing no-arg constructor, yields null instead of throwing.
   */
  private static ImageFilter instantiateFilter(Context context, Class<? extends BitmapFilter> filterClass) {
    ImageFilter filter = null;
    try {
      filter = filterClass.newInstance();
      ((BitmapFilter) filter).setBackground(BitmapFactory.decodeResource(context.getResources(), R.drawable.insta_bg));
    } catch (Exception e) {
      e.printStackTrace();
      filter = null;
    }
    return filter;
  }

  /**
   * For a full save with an existing output URI, the old file is deleted and its path reused.
   * Otherwise a new cache file is created, and only a non-thumbnail save records it as the output
   * URI, so thumbnails never replace the saved location.
   */
  private File prepareOutputFile(boolean isThumb, String name, Bitmap.CompressFormat jpgFormat) {
    File dir;
    String path;
    if (!isThumb && outputUri != null) {
      path = outputUri.getPath();
      dir = new File(path);
      if (dir.exists()) {
        dir.delete();
      }
    } else {
      dir = CacheFiles.createFile(name, jpgFormat);
      if (!isThumb) {
        outputUri = Uri.fromFile(dir);
      }
    }
    return dir;
  }

  /**
   * Maps a filter type to a configured filter instance. Types with no case throw
   * IllegalStateException. Blend types can return null when reflective creation fails.
   */
  private static ImageFilter createFilter(Context context, FilterType type) {
    ImageFilter ret = null;
    switch (type) {
      case NORMAL:
        ret = new NormalFilter(1.0f);
        break;
      case CONTRAST:
        ret = new ContrastFilter(2.0f);
        break;
      case GAMMA:
        ret = new GammaFilter(1.0f);
        break;
      case INVERT:
        ret = new InvertFilter();
        break;
      case PIXELATION:
        ret = new PixelationFilter();
        break;
      case HUE:
        ret = new HueFilter(140.0f);
        break;
      case GRAYSCALE:
        ret = new GrayscaleFilter();
        break;
      case SEPIA:
        ret = new SepiaFilter();
        break;
      case SHARPEN:
        ret = new SharpenFilter();
        ((SharpenFilter) ret).setSharpness(2.f);
        break;
      case SOBEL_EDGE_DETECTION:
        ret = new SobelEdgeFilter();
        break;
      case EMBOSS:
        ret = new EmbossFilter();
        break;
      case POSTERIZE:
        ret = new PosterizeFilter();
        break;
      case FILTER_GROUP:
        // The group applies contrast, brightness and grayscale in list order.
        List<ImageFilter> filters = new LinkedList<ImageFilter>();
        filters.add(new ContrastFilter());
        filters.add(new BrightnessFilter());
        filters.add(new GrayscaleFilter());
        ret = new FilterGroup(filters);
        break;
      case SATURATION:
        ret = new SaturationFilter(1.0f);
        break;
      case EXPOSURE:
        ret = new ExposureFilter(0.0f);
        break;
      case HIGHLIGHT_SHADOW:
        ret = new HighlightShadowFilter(0.0f, 1.0f);
        break;
      case MONOCHROME:
        ret = new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
        break;
      case VIGNETTE:
        // A normalized center of (0.5, 0.5) places the vignette in the middle of the image.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        ret = new VignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
        break;
      case TONE_CURVE:
        ret = new ToneCurveFilter();
        ((ToneCurveFilter) ret).loadCurve(context.getResources().openRawResource(R.raw.tone_cuver_sample));
        break;
      case BLEND_DIFFERENCE:
        ret = instantiateFilter(context, BlendDifferenceFilter.class);
        break;
      case BLEND_COLOR_BURN:
        ret = instantiateFilter(context, BlendColorBurnFilter.class);
        break;
      case BLEND_COLOR_DODGE:
        ret = instantiateFilter(context, BlendColorDodgeFilter.class);
        break;
      case BLEND_DARKEN:
        ret = instantiateFilter(context, BlendDarkenFilter.class);
        break;
      case BLEND_DISSOLVE:
        ret = instantiateFilter(context, BlendDissolveFilter.class);
        break;
      case BLEND_EXCLUSION:
        ret = instantiateFilter(context, BlendExclusionFilter.class);
        break;
      case BLEND_HARD_LIGHT:
        ret = instantiateFilter(context, BlendHardLightFilter.class);
        break;
      case BLEND_LIGHTEN:
        ret = instantiateFilter(context, BlendLightenFilter.class);
        break;
      case BLEND_ADD:
        ret = instantiateFilter(context, BlendAddFilter.class);
        break;
      case BLEND_DIVIDE:
        ret = instantiateFilter(context, BlendDivideFilter.class);
        break;
      case BLEND_MULTIPLY:
        ret = instantiateFilter(context, BlendMultiplyFilter.class);
        break;
      case BLEND_OVERLAY:
        ret = instantiateFilter(context, BlendOverlayFilter.class);
        break;
      case BLEND_SCREEN:
        ret = instantiateFilter(context, BlendScreenFilter.class);
        break;
      case BLEND_ALPHA:
        ret = instantiateFilter(context, BlendAlphaFilter.class);
        break;
      case BLEND_COLOR:
        ret = instantiateFilter(context, BlendColorFilter.class);
        break;
      case BLEND_HUE:
        ret = instantiateFilter(context, BlendHueFilter.class);
        break;
      case BLEND_SATURATION:
        ret = instantiateFilter(context, BlendSaturationFilter.class);
        break;
      case BLEND_LUMINOSITY:
        ret = instantiateFilter(context, BlendLuminosityFilter.class);
        break;
      case BLEND_LINEAR_BURN:
        ret = instantiateFilter(context, BlendLinearBurnFilter.class);
        break;
      case BLEND_SOFT_LIGHT:
        ret = instantiateFilter(context, BlendSoftLightFilter.class);
        break;
      case BLEND_SUBTRACT:
        ret = instantiateFilter(context, BlendSubtractFilter.class);
        break;
      case BLEND_CHROMA_KEY:
        ret = instantiateFilter(context, BlendChromaKeyFilter.class);
        break;
      case LOOKUP_AMATORKA:
        ret = new LookupAmatorkaFilter();
        ((LookupAmatorkaFilter) ret).setBackground(BitmapFactory.decodeResource(context.getResources(), R.drawable.insta_lookup_amatorka));
        break;
      case I_1977:
        ret = new Instagram1977Filter(context);
        break;
      case I_AMARO:
        ret = new InstagramAmaroFilter(context);
        break;
      case I_BRANNAN:
        ret = new InstagramBrannanFilter(context);
        break;
      case I_EARLYBIRD:
        ret = new InstagramEarlybirdFilter(context);
        break;
      case I_HEFE:
        ret = new InstagramHefeFilter(context);
        break;
      case I_HUDSON:
        ret = new InstagramHudsonFilter(context);
        break;
      case I_INKWELL:
        ret = new InstagramInkwellFilter(context);
        break;
      case I_LOMO:
        ret = new InstagramLomoFilter(context);
        break;
      case I_LORDKELVIN:
        ret = new InstagramLordKelvinFilter(context);
        break;
      case I_NASHVILLE:
        ret = new InstagramNashvilleFilter(context);
        break;
      case I_RISE:
        ret = new InstagramRiseFilter(context);
        break;
      case I_SIERRA:
        ret = new InstagramSierraFilter(context);
        break;
      case I_SUTRO:
        ret = new InstagramSutroFilter(context);
        break;
      case I_TOASTER:
        ret = new InstagramToasterFilter(context);
        break;
      case I_VALENCIA:
        ret = new InstagramValenciaFilter(context);
        break;
      case I_WALDEN:
        ret = new InstagramWaldenFilter(context);
        break;
      case I_XPROII:
        ret = new InstagramXproIIFilter(context);
        break;
      default:
        throw new IllegalStateException("No filter of that type!");
    }
    return ret;
  }

  /**
   * Recycles the sticker's bitmaps before dropping the reference, and is a no-op when no image is
   * inserted.
   */
  private void releaseInsertedImage() {
    if (insertedImage != null) {
      insertedImage.recycleBitmaps();
      insertedImage = null;
    }
  }

  /**
   * nextEffect is called twice, so the effect opened is the second one returned. Request code 14
   * identifies this result.
   */
  private void openNewEffectEditor() {
    activeEffect = AppFlags.nextEffect();
    activeEffect = AppFlags.nextEffect();
    Intent intent = new Intent(activity, insta_ParametersActivity.class);
    intent.putExtra("EFFECT_TYPE", activeEffect.type);
    intent.putExtra("PARAMETERS", activeEffect.toSettingsString());
    startActivityForResult(intent, 14);
  }

  /**
   * In alternate-save mode only an informational dialog appears. Otherwise the save-or-share
   * choice is remembered in pendingSave for when the format picker returns under request code 5.
   */
  private void gateSaveOrShare(boolean isSave) {
    if (useAlternateSave) {
      Resources res = getResources();
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setIcon(res.getDrawable(R.drawable.insta_info_icon));
      builder.setTitle(res.getString(R.string.app_name));
      builder.setMessage("The " + (isSave ? "Save" : "Share") +
          " function is disabled in the free version. Please " +
          "support future development of this app by purchasing Pop Art Studio Pro.");
      builder.setPositiveButton(R.string.ok, new NoOpDialogClickListener());
      AlertDialog dlg = builder.create();
      dlg.show();
    } else {
      // pendingSave must be set before the picker starts, because the result handler reads it
      // afterwards.
      pendingSave = isSave;
      startActivityForResult(new Intent(activity, insta_FileFormatActivity.class), 5);
    }
  }

  private void openAuxEditor() {
    if (overlayEditor != null) {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.putExtra("EFFECT_TYPE", overlayEditor.type);
      intent.putExtra("PARAMETERS", overlayEditor.toSettingsString());
      startActivityForResult(intent, 12);
    }
  }

  /**
   * Grid settings come from the stored effect names. The first layer toggle is forced on before
   * the settings are sent back out.
   */
  private void openGridEditor() {
    GridEffect effect = new GridEffect();
    effect.parseSettingsString(effectNames.get(EffectType.Grid));
    (effect.layerToggles[0]).enabled = true;
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra("EFFECT_TYPE", effect.type);
    intent.putExtra("PARAMETERS", effect.toSettingsString());
    startActivityForResult(intent, 10);
  }

  private void onNoAction() {
  }

  private void openUrlActivity() {
    startActivityForResult(new Intent(activity, insta_OpenFromUrlActivity.class), 5);
  }

  private void openPicker() {
    openGallery(1);
  }

  /**
   * The picker is pointed at the public Pictures directory and accepts any image type.
   */
  private void openGallery(int requestCode) {
    Intent intent = new Intent(Intent.ACTION_PICK);
    String pictures = (Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES)).getPath();
    Uri data = Uri.parse(pictures);
    intent.setDataAndType(data, "image/*");
    startActivityForResult(intent, requestCode);
  }

  private void openSelectedParameters() {
    openParameters(false);
  }

  /**
   * With no effect or no pending changes, only a selected item opens its own editor. Otherwise any
   * numeric selection is written into the matching parameter before the parameter screen opens
   * under request code 3.
   */
  private void openParameters(boolean brush) {
    Effect effect = brush ? brushEffect : activeEffect;
    if (effect == null || !effect.hasPendingChanges()) {
      if (editState.isSelected()) {
        // Edit the inserted image.
        openInsertEditor();
      }
    } else {
      effectBrushMode = brush;
      // A selected index of -1 or a zero count means there is nothing to write back.
      if (editState.selectedIndex != -1 && editState.selectionCount != 0) {
        int index = editState.selectedIndex;
        if (editState.dirty) {
          // Dirty selections target extraParams, which is bounds-checked. Clean selections index
          // params directly, and only a null slot is skipped.
          if (effect.extraParams != null && index < effect.extraParams.length) {
            (effect.extraParams[index]).setValue(editState.selectionCount);
          }
        } else if (effect.params[index] != null) {
          (effect.params[index]).setValue(editState.selectionCount);
        }
      }
      // The selection is cleared and the circular button hidden before leaving, so stale values
      // are not applied twice.
      editState.reset();
      circularButton.setVisibility(View.GONE);
      Intent intent = new Intent(activity, insta_ParametersActivity.class);
      Log.e("EFFECT_TYPE", "" + effect.type);
      Log.e("PARAMETERS", "" + effect.toSettingsString());
      intent.putExtra("EFFECT_TYPE", effect.type);
      intent.putExtra("PARAMETERS", effect.toSettingsString());
      startActivityForResult(intent, 3);
    }
  }

  /**
   * An inserted image takes priority over the collage renderer. Request codes 11 and 9 tell the
   * two editors apart.
   */
  private void openInsertEditor() {
    if (editState.state == EditMode.INSERTED_IMAGE) {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.putExtra("EFFECT_TYPE", insertedImage.type);
      intent.putExtra("PARAMETERS", insertedImage.toSettingsString());
      startActivityForResult(intent, 11);
    } else if (collageRenderer != null) {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.putExtra("EFFECT_TYPE", collageRenderer.type);
      intent.putExtra("PARAMETERS", collageRenderer.toSettingsString());
      startActivityForResult(intent, 9);
    }
  }

  /**
   * Does nothing if no camera app can handle the intent or no cache file can be created. The file
   * URI is stored before launch so the result can locate the captured photo.
   */
  private void openCamera(int requestCode) {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      File photoFile = CacheFiles.createFile(Bitmap.CompressFormat.JPEG);
      if (photoFile != null) {
        AppFlags.lastCaptureUri = "file:" + photoFile.getAbsolutePath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(takePictureIntent, requestCode);
      }
    }
  }

  /**
   * Each hint slot shows its message at most once, because the flag is cleared before showing it.
   */
  private void notifyOnce(int index) {
    if (slotSelected[index]) {
      slotSelected[index] = false;
      showMessage(getResources(), EffectUtils.getHintMessage(index));
    }
  }

  private void showError(Exception e) {
    String msg = getString(R.string.error_unexpected);
    if (e != null) {
      msg += " " + e.getMessage();
    }
  }

  private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
    throw new UnsupportedOperationException("Method not decompiled: com.meldenex.collage.Pixelphotoeffecteditor.activity.MainActivity.downloadUrlToStream(java.lang.String, java.io.OutputStream):boolean");
  }

  /**
   * True only for canvas-level effects while no image is inserted.
   */
  private boolean isEmptyCanvasEffect() {
    return activeEffect != null && insertedImage == null &&
        (
            activeEffect.type == EffectType.FileNew ||
                activeEffect.type == EffectType.CanvasSize ||
                activeEffect.type == EffectType.Resize ||
                activeEffect.type == EffectType.ImageFill);
  }

  /**
   * A scale of -1 on x mirrors the image across the vertical axis. The result is a new bitmap with
   * filtering enabled.
   */
  public static Bitmap flipHorizontal(Bitmap source) {

    // Get image and inverse
    Matrix m = new Matrix();
    m.preScale(-1, 1);

    // Create new bitmap flipped image in horizontal manner
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
        source.getHeight(), m, true);

  }

  private Effect createEffect(EffectType type, Bitmap bm) {
    return Effect.create(this, type, 0, bm);
  }

  private void createTempEffect(EffectType type, int index) {
    tempEffect = Effect.create(this, type, index, null);
  }

  /**
   * Sends the chosen color index back to the caller, flagged as a palette or non-palette pick, and
   * closes the activity.
   */
  private void returnPipetteResult(boolean android) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("PARAMETERS", "PIPETTE");
    returnIntent.putExtra("COLOR_INDEX", selectedIndex);
    returnIntent.putExtra("IS_PALETTE", android);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  /**
   * Linear scan. Returns false when the id list is empty.
   */
  private boolean containsCollageId(int menuId) {
    boolean result = false;
    for (int id : collageFilterIds) {
      if (id == menuId) {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * When the "bool" preference is set, the canvas is reset first. If the previous type matches,
   * the tools view's path base is reused. Simple types open the parameter screen, and other types
   * switch to the clip-art tool on the current bitmap. Exceptions are silently ignored.
   */
  private void applyAddedEffect(EffectType currentType, EffectType plastType) {
    try {
      if (prefs.getBoolean("bool", false)) {
        onReset();
      }
      isShapeMode = true;
      editState.state = EditMode.OBJECT;
      clipArtEffect = currentType;
      activeEffect = createEffect(currentType, getCurrentBitmap());
      if (activeEffect != null) {
        if (plastType == currentType) {
          activeEffect = toolsView.getPathBase();
          updateFilterFlags();
          openSelectedParameters();
        } else {
          activeEffect.parseSettingsString(effectNames.get(EffectType.ClipArt1));
          if (Effect.isSimpleType(plastType)) {
            updateFilterFlags();
            openSelectedParameters();
          } else {
            setEditBitmap(getCurrentBitmap(), true);
            updateFilterFlags();
            toolsView.resetTouchState();
            toolsView.setTool(activeEffect, true, EffectType.ClipArt1);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Collage mode takes the next queued effect. Parameterized effects, or ones matching the
   * previous type, open the editor, with an optional reset beforehand. Others are applied straight
   * through the tools view.
   */
  private void onCollageClicked(EffectType menuType, EffectType plastType) {
    try {
      editState.state = EditMode.COLLAGE;
      activeEffect = AppFlags.nextEffect();
      if (plastType == activeEffect.type || EffectUtils.isParameterized(activeEffect)) {
        if (prefs.getBoolean("bool", false)) {
          onReset();
        }
        openNewEffectEditor();
      } else {
        toolsView.setFilter(activeEffect);
        updateButtonVisibility();
      }
    } catch (Exception e) {
      showError(e);
    }
  }
}
