/*
 * Runs the photo editor screen. It loads a picture from the gallery, the camera, a shared intent,
 * a URL or the cache slots, shows it in a ToolsView, and applies effects chosen from button panels
 * or from a strip of ImageFilter thumbnails. Effect settings travel as settings strings to
 * parameter activities and come back through onActivityResult, where the request code selects the
 * branch that parses them into activeEffect and stores them per type in effectNames. AsyncTask
 * subclasses do the heavy work with the progress dialog shown and then swap in the result on the
 * UI thread. The picture on screen lives in AppFlags.displayBitmap, accessed through
 * getCurrentBitmap and setCurrentBitmap, while workingBitmap holds an uncommitted preview. Most
 * state sits in public static fields that the constructor resets.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.PathListView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_beautyplus.RippleView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import com.meldenex.collage.Artistphotoeditor.insta_view.HorizontalListView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppFlags;
import unnamed.CollageSelectionState;
import unnamed.EditorState;
import unnamed.StickerLayer;
import unnamed.Effect;
import unnamed.FrameEffect;
import unnamed.OvalSelectionTool;
import unnamed.ClipArtTool;
import unnamed.PresetShape;
import unnamed.SpeechBubble;
import unnamed.FilterRenderer;
import unnamed.ImageFilter;
import unnamed.CacheFiles;
import unnamed.InterstitialAdManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import com.google.android.gms.ads.NativeExpressAdView;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import unnamed.AdRequestInfo;
import unnamed.BitmapUtils;
import unnamed.BoolParam;
import unnamed.ChoiceSetting;
import unnamed.ColorParam;
import unnamed.EditMode;
import unnamed.IntSetting;
import unnamed.TextSetting;
import unnamed.UriUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.OutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import unnamed.EffectUtils;
import unnamed.Effect.EffectType;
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
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Random;
import unnamed.CategorizedShape;
import unnamed.TextEffect;
import unnamed.SimpleCallback;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.os.AsyncTask;
import android.view.MenuItem;
import unnamed.BitmapEffect;

public class MainActivity  extends Activity{

	/**
	 * Two parallel lists in which the label and FilterType at one index describe one thumbnail.
	 * The add method appends to both, so they always have the same length. The thumbnail adapter
	 * maps a clicked position to types.get(position), so the order of the add calls in onCreate
	 * decides which filter each cell applies.
	 */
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

	/**
	 * The clip-art type chosen last in applyAddedEffect. onMenuClicked reopens this type when
	 * filterClipArt1 is pressed, so the clip-art panel comes back to the variant used before.
	 */
	public static Effect.EffectType clipArtEffect;
	/**
	 * Set by onFilterClicked(int) when one of collageFilterIds is clicked and cleared for any
	 * other id. ImageProcessingTask reads it in collage mode: when true, EditorState.applyEffect
	 * runs over the whole collage; when false, only the selected cell is replaced.
	 */
	public static boolean collageMode;
	/**
	 * The seven panel ids whose effects target the collage. containsCollageId checks membership
	 * and selectPanel shows them only under ButtonCollageEffect.
	 */
	public static int[] collageFilterIds;
	/**
	 * Grayscale image source for ColorAccent. applyEffectFilter creates it once and renders it
	 * into the tools view. Cancel, Done and loading a new image set it back to null.
	 */
	public static Effect baseLayer;
	/**
	 * The parameter index chosen by a pipette button, taken from colorButtonIndices.
	 * returnPipetteResult sends it back as COLOR_INDEX; -1 means that nothing is chosen.
	 */
	public static int selectedIndex;
	public static ColorPaletteView colorPalette;
	/**
	 * Maps each of up to five colour buttons to an index in activeEffect.params. The first -1 ends
	 * the loops in restoreState and onOkClicked, so the used entries must come first.
	 */
	public static int[] colorButtonIndices;
	/**
	 * Format for the next save. The format chooser result (request 5) sets it to JPEG when the
	 * user picks jpg. saveBitmap then puts it back to CacheFiles.DEFAULT_FORMAT, so a choice
	 * covers only one save.
	 */
	public static Bitmap.CompressFormat compressFormat;
	/**
	 * Passed to setEnabledValues on every newly created effect and refreshed from findEnabledValue
	 * when parameters come back. It survives a restart under the CONTRAST key.
	 */
	public static int contrast;
	public static Bitmap originalBitmap;
	/**
	 * getCurrentBitmap creates a blank canvas only once this is true. Before that it returns
	 * whatever AppFlags holds, which can be null, so early steps in onCreate can see no image at
	 * all.
	 */
	public static boolean initialized;
	public static PointF lastTouchPoint;
	/**
	 * Preview result from ImageProcessingTask. When it is non-null it is shown and used as the
	 * source in place of the base image, until Done, Cancel or a new image clears it.
	 */
	public static Bitmap workingBitmap;
	/**
	 * The file the last save wrote. prepareOutputFile reuses and overwrites it for later saves,
	 * and onCreate tries to reload it before inputUri.
	 */
	public static Uri outputUri;
	public static EditText[] textInputs;
	public static StickerLayer textLayer;
	/**
	 * A picture placed over the main image by insertImage. updateInsertedImage applies effects to
	 * it, request 11 edits its settings, and the rotate and width buttons change it.
	 */
	public static StickerLayer insertedImage;
	public static Effect secondaryEffect;
	/**
	 * Settings string per effect type. storeFilterParams writes it and each newly created effect
	 * parses it, so reopening an effect brings back its last settings. All text variants share the
	 * Text key, and likewise speech bubbles, clip art and shapes share one key each.
	 */
	public static HashMap<Effect.EffectType, String> effectNames;
	public static HorizontalListView filterListView;
	/**
	 * Maps up to four seek bars to indices in activeEffect.intParams. A -1 entry ends the loops in
	 * restoreState and onOkClicked.
	 */
	public static int[] sliderIndexes;
	/**
	 * Mirror of AppFlags.displayBitmap that setCurrentBitmap keeps in step. onCancelClicked writes
	 * it back into AppFlags.
	 */
	public static Bitmap currentBitmap;
	public static RelativeLayout mainLayout;
	/**
	 * The minimum of each slider's parameter. A bar cannot show negative progress, so restoreState
	 * sets progress to value minus this and onOkClicked adds it back. Example: min -100 and value
	 * 20 give progress 120, and 120 read back gives 20.
	 */
	public static int[] sliderBaseValues;
	public static String[] sliderNames;
	public static Uri inputUri;
	public static String baseText;
	public static RelativeLayout buttonsContainer;
	public static PathListView pathList;
	public static int requestCode;
	public static Bitmap resizeIcon;
	/**
	 * URI of the last file written by shareImage and attached to the share intent.
	 */
	public static Uri savedImageUri;
	public static HorizontalScrollView horizontalScroll;
	public static ButtonSeekBar[] seekBars;
	/**
	 * Set to the newest instance in the constructor.
	 */
	public static MainActivity instance;
	public static PresetShape presetShape;
	public static SpeechBubble speechBubble;
	public static Spinner[] primarySpinners;
	public static Spinner[] secondarySpinners;
	public static List<Object> filterList;
	public static TextView[] valueLabels;
	public static TextView[] sliderLabels;
	public static TextView[] hintLabels;
	public static ToolsView toolsView;
	public static TextView titleView;
	public static String[] sliderUnits;
	public static RelativeLayout editPanel;
	public static int imageViewWidth;
	public static int imageViewHeight;
	public static boolean effectApplied;
	public static int[] checkBoxIndices;
	public static RippleView backButton;
	public static CircularButton[] colorButtons;
	public static RippleView filterDeleteButton;
	public static LinearLayout toolbarLayout;
	public static RelativeLayout contentLayout;
	public static boolean effectApplied2;
	public static boolean bitmapChanged2;
	public static Canvas drawCanvas;
	public static CheckBox[] checkBoxes;
	public static ClipArtTool collageHelper;
	/**
	 * Button that opens the thumbnail filter strip. onCreate wires it, and FilterResetTask clears
	 * its highlight.
	 */
	public static RippleView collageEffectButton = null;
	/**
	 * The ButtonRandom2 view. Tools and parameter flows hide it while an effect is being set up,
	 * and onActivityResult and onOkClicked show it again.
	 */
	public static CircularButton tipButton = null;
	/**
	 * Thumbnail drawables for filterListView. The adapter shows fil[position] and, on a click,
	 * applies effectEntries.types.get(position), so entries are paired with the effect list by
	 * position alone.
	 */
	public static final Integer[] fil = { R.drawable.insta_ifnashvillefilter, R.drawable.insta_if1977filter,
			R.drawable.insta_ifamarofilter, R.drawable.insta_ifbrannanfilter,
			R.drawable.insta_ifearlybirdfilter, R.drawable.insta_ifhefefilter,
			R.drawable.insta_ifhudsonfilter, R.drawable.insta_ifinkwellfilter,
			R.drawable.insta_iflomofilter, R.drawable.insta_iflordkelvinfilter,
			R.drawable.insta_ifnashvillefilter, R.drawable.insta_ifrisefilter,
			R.drawable.insta_ifsierrafilter, R.drawable.insta_ifsutrofilter,
			R.drawable.insta_iftoasterfilter, R.drawable.insta_ifvalenciafilter,
			R.drawable.insta_ifwaldenfilter, R.drawable.insta_ifxprollfilter,
			R.drawable.insta_insta_contrastfilter, R.drawable.insta_colorinvertfilter,
			R.drawable.insta_pixelationfilter, R.drawable.insta_huefilter, R.drawable.insta_gammafilter, R.drawable.insta_sepiafilter,
			R.drawable.insta_grayscalefilter, R.drawable.insta_sharpenfilter, R.drawable.insta_sobeledgedetection, R.drawable.insta_embossfilter,  R.drawable.insta_posterizefilter, R.drawable.insta_filtergroup, R.drawable.insta_saturationfilter, R.drawable.insta_exposurefilter, R.drawable.insta_highlightshadowfilter,
			R.drawable.insta_monochromefilter, R.drawable.insta_vignettefilter, R.drawable.insta_tonecurvefilter, R.drawable.insta_differenceblendfilter,
			R.drawable.insta_colorburnblendfilter, R.drawable.insta_colordodgeblendfilter, R.drawable.insta_darkenblendfilter, R.drawable.insta_dissolveblendfilter,
			R.drawable.insta_exclusionblendfilter, R.drawable.insta_hardlightblendfilter, R.drawable.insta_lightenblendfilter,
			R.drawable.insta_addblendfilter, R.drawable.insta_divideblendfilter, R.drawable.insta_multiplyblendfilter, R.drawable.insta_overlayblendfilter, R.drawable.insta_screenblendfilter, R.drawable.insta_alphablendfilter,
			R.drawable.insta_colorblendfilter,  R.drawable.insta_hueblendfilter, R.drawable.insta_saturationblendfilter, R.drawable.insta_luminosityblendfilter, R.drawable.insta_linearburnblendfilter, R.drawable.insta_softlightblendfilter, R.drawable.insta_subtractblendfilter,
	R.drawable.insta_chromakeyblendfilter, R.drawable.insta_lookupfilter
	};
	public static LinearLayout bottomBar = null;
	public static int checkBoxCount = 0;
	public static int colorButtonCount = 0;
	public static int sliderCount = 0;
	public static int spinnerCount = 0;
	public static int textInputCount = 0;
	/**
	 * Size of textInputs. The constructor also copies it into textInputCount.
	 */
	public static int maxTextInputs = 1;
	/**
	 * Size of secondarySpinners and hintLabels. restoreState and onOkClicked loop over two spinner
	 * slots.
	 */
	public static int maxSpinners = 2;
	public static boolean isShapeMode = false;
	public static boolean gridVisible = false;
	public static Boolean adReady = false;
	public static boolean menuVisible = false;
	public static boolean filterListVisible = false;
	/**
	 * Replaced with the real display width in onCreate. 720 only holds until then.
	 */
	public static int screenWidth = 720;
	public static int defaultColor = Color.BLUE;
	public static int currentMode = 1;
	/**
	 * The filter built by the last thumbnail click.
	 */
	ImageFilter currentFilter;
	SharedPreferences prefs;
	SeekBar seekBar;
	LinearLayout filterPanel;
	Dialog progressDialog;
	AdView adView;
	InterstitialAdManager adManager;
	/**
	 * The three timer tasks and the timers below are only set to null in onDestroy.
	 */
	private TimerTask updateTask;
	private TimerTask hideTask;
	EffectEntries effectEntries;
	private TimerTask showTask;
	private Timer updateTimer = null;
	private Timer hideTimer = null;
	/**
	 * Animation switch for the editor panels.
	 */
	private  Boolean animationEnabled =true;
	private boolean processing = false;
	/**
	 * Mode and selection state of the editor. onCreate hands this same object to
	 * toolsView.editorState, so changes made here and in the view are seen by both.
	 */
	private CollageSelectionState editState = new CollageSelectionState();
	private int currentSlot = 0;
	private Timer animationTimer = null;
	private String logTag = "MainActivity";

	// Filter thumbnails; clicking one applies that filter to the current layer.
	private BaseAdapter filterAdapter = new BaseAdapter() {
		// One cell per thumbnail drawable in fil.
		@Override
		public int getCount() {
			return fil.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			LayoutInflater li = LayoutInflater.from(parent.getContext());
			// A new cell is inflated on every call, so convertView is not used.
			View v = li.inflate(R.layout.filter_item, null);

			ImageView im = (ImageView) v.findViewById(R.id.imageView_filter);
			im.setImageResource(fil[position]);

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Builds a fresh filter for the entry at this position, renders the
					// EditorState layer at layerIndex through it, and writes the result back into
					// that same layer. Each click starts from the layer's current pixels, so
					// clicking two thumbnails applies both filters one after the other.
					currentFilter = createFilter(MainActivity.this,
							effectEntries.types.get(position));
					final FilterRenderer renderer = new FilterRenderer(MainActivity.this);
					renderer.setFilter(currentFilter);

					final EditorState sta2 = AppFlags.getEditorState();

					sta2.setLayer(sta2.layerIndex,renderer.render(sta2.getLayer(sta2.layerIndex)),true);
					// Redraws the editor so the filtered layer appears.
					toolsView.invalidate();
				}
			});

			return v;
		}
	};
	/**
	 * True for Save and false for Share. gateSaveOrShare sets it before the format chooser opens,
	 * and the request 5 result reads it to pick runFilterTask or shareImage.
	 */
	private boolean pendingSave;
	private Bitmap editBitmap;
	private OvalSelectionTool selectionTool;
	/**
	 * Edited through openAuxEditor (request 12). When hasPhoto is true, applyActiveEffect draws
	 * effects through it with applyWithBackground.
	 */
	private FrameEffect frameEffect;
	/**
	 * When true, applyActiveEffect goes through frameEffect and selectPanel keeps ButtonRandom2
	 * visible in every panel.
	 */
	private boolean hasPhoto;
	/**
	 * Set by ApplyEffectTask while it runs. processAsync and onApplyClicked start no new work
	 * while it is true.
	 */
	private boolean taskRunning;
	/**
	 * Result flag of the background passes: true when a pass produced a new bitmap, read in
	 * onPostExecute. SaveImageTask reuses it to record whether the save returned a URI.
	 */
	private boolean bitmapChanged;
	/**
	 * Passed to setSecondaryValues on new effects and refreshed from getActiveValue when
	 * parameters return. It starts at 128 and survives a restart as THRESHOLD.
	 */
	private int threshold;
	/**
	 * True while the parameters screen is editing the brush sub-effect rather than activeEffect.
	 * The request 3 branch of onActivityResult checks it to decide which effect receives the
	 * returned settings.
	 */
	private boolean effectBrushMode;
	/**
	 * The sub-effect that Effectbrush paints with. It is chosen by pairParams[1] of activeEffect
	 * and rebuilt when that choice changes.
	 */
	private Effect brushEffect;
	private Effect.EffectType pendingEffectType;
	/**
	 * URL returned by the URL activity (request 16) and downloaded by WriteFileTask.
	 */
	private String shareUrl;
	/**
	 * The previous base image, kept after an apply or a replaceBaseImage. The older backup is
	 * recycled before this one is replaced.
	 */
	private Bitmap backupBitmap;
	/**
	 * One flag per hint that notifyOnce can show. onCreate sets all four to true, and each flag
	 * drops to false after its hint appears, so each hint shows at most once per instance.
	 */
	private boolean[] slotSelected;
	private CircularButton cancelButton;
	private CircularButton doneButton;
	private CircularButton clearButton;
	private CircularButton collage2Button;
	private CircularButton cameraButton;
	private CircularButton shareButton;
	/**
	 * Set whenever the base image is replaced, and cleared by a non-share save.
	 */
	private boolean hasNewImage;
	/**
	 * Id of the panel button currently selected, -1 before any. onSaveInstanceState stores it as
	 * BUTTONID, and selectPanel rewrites it, including when stepping back.
	 */
	private int buttonId;
	MainActivity activity;

	/**
	 * Resets the static editor state, which outlives any single instance, so every new editor
	 * starts from the same defaults. The array sizes set here (four sliders, five checkboxes, five
	 * colour buttons, maxSpinners spinners and maxTextInputs text fields) are the bounds that
	 * restoreState and onOkClicked loop over.
	 */
	public MainActivity() {
		compressFormat = CacheFiles.DEFAULT_FORMAT;
		pendingSave = true;
		insertedImage = null;
		textLayer = null;
		editBitmap = null;
		collageMode = false;
		// The collage pop-art buttons. Clicking one applies its effect to the whole collage rather
		// than to a single cell.
		collageFilterIds = new int[] {
				R.id.filterCollageChe,
				R.id.filterCollageTenMarilyns,
				R.id.filterCollageMao,
				R.id.filterCollageColorize,
				R.id.filterCollageThreshold,
				R.id.filterCollageGrayscale,
				R.id.filterCollageSepia};
		selectionTool = null;
		frameEffect = new FrameEffect();
		hasPhoto = false;
		taskRunning = false;
		bitmapChanged = false;
		// Starting values for the two numbers that every new effect receives through
		// setSecondaryValues and setEnabledValues.
		threshold = 128;
		contrast = 8;
		effectBrushMode = false;
		brushEffect = null;
		baseLayer = null;
		effectNames = new HashMap<Effect.EffectType, String>();
		pendingEffectType = Effect.EffectType.Text;
		clipArtEffect = Effect.EffectType.ClipArt1;
		inputUri = null;
		outputUri = null;
		savedImageUri = null;
		shareUrl = null;
		initialized = false;
		workingBitmap = null;
		backupBitmap = null;
		originalBitmap = null;
		// Four hint slots; notifyOnce is called with 1, 2 and 3.
		slotSelected = new boolean[4];
		toolsView = null;
		cancelButton = null;
		doneButton = null;
		clearButton = null;
		collage2Button = null;
		cameraButton = null;
		shareButton = null;
		bitmapChanged2 = false;
		effectApplied2 = false;
		hasNewImage = false;
		buttonId = -1;
		activity = this;
		secondaryEffect = null;
		baseText = "";
		selectedIndex = -1;
		instance = this;
		sliderCount = 4;
		sliderIndexes = new int[4];
		sliderNames = new String[4];
		sliderUnits = new String[4];
		sliderBaseValues = new int[4];
		sliderLabels = new TextView[4];
		seekBars = new ButtonSeekBar[4];
		primarySpinners = new Spinner[4];
		checkBoxCount = 5;
		checkBoxIndices = new int[5];
		checkBoxes = new CheckBox[5];
		colorPalette = null;
		colorButtonCount = 5;
		colorButtonIndices = new int[5];
		valueLabels = new TextView[5];
		colorButtons = new CircularButton[5];
		spinnerCount = maxSpinners;
		hintLabels = new TextView[maxSpinners];
		secondarySpinners = new Spinner[maxSpinners];
		textInputCount = maxTextInputs;
		textInputs = new EditText[maxTextInputs];
		pathList = null;
		// updatePathListView recolours the selected shape only while this is false.
		effectApplied = true;
		collageHelper = null;
		presetShape = null;
		speechBubble = null;
		filterList = new ArrayList<Object>();
		drawCanvas = new Canvas();
	}
    public static Effect originalEffect;
    public static int effectPosition;
    /**
     * Clipboard of the editor: EditCopy stores a copy here, and EditPaste inserts a copy of it
     * over the image.
     */
    public static Bitmap processedBitmap;
    public static Effect currentEffect;
    public static HashMap<Effect.EffectType, String> effectParams;
    public static Spinner[] spinners;
    public static TextView hideText;
    public static RelativeLayout topLayout;
    /**
     * Width of the editor state, recorded when filterDeleteButton is clicked.
     */
    public static int layoutWidth;
    public static int canvasHeight;
    public static LinearLayout scrollViewLayout = null;
    public static int filterIndex = 0;
    public static int frameIndex = 0;
    public static int layoutIndex = 0;
    public static int stickerIndex = 0;
    public static int bitmapMode = 2;
    /**
     * Default shared preferences. onCreate rewrites its "bool" entry from the ad date on each
     * start, and several tools call onReset when that entry is true.
     */
    SharedPreferences pref;
    /**
     * Slider for the four Holga effect ids. Its progress is the absolute value of intParams[0],
     * and releasing it applies the new value.
     */
    SeekBar progressSlider;
    /**
     * Interstitial ad manager. initInterstitial replaces it with a new loaded instance after each
     * ad closes.
     */
    InterstitialAdManager adHelper;
    /**
     * Selection tool created by applySelectionFilter. It crops the selected area, applies effects
     * inside it through applyLayerEffect, and has its settings edited under request 9.
     */
    private OvalSelectionTool collageRenderer;

    /**
     * When a touch on the tools view ends, Done becomes visible so the user can commit what was
     * drawn or moved.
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

    /**
     * A single tap on the tools view opens the settings of the active effect, or of the selection
     * or inserted image when no effect has pending changes.
     */
    class ApplyListener implements ToolsView.SingleTapListener {
        ApplyListener() {
        }

        @Override
        public void onSingleTap() {
            openSelectedParameters();
        }
    }

    /**
     * Used as the OK button handler, so pressing it only closes the dialog.
     */
    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        NoOpDialogClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Builds the screen, chooses which image to show (a shared image, the saved output, the
     * original input, a cache slot or a blank canvas) and wires the collage, delete and slider
     * controls. The restore keys read here are the ones onSaveInstanceState writes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The "bool" flag turns on once the configured ad date has been reached
        try {
            // Both dates pass through the same dd/MM/yyyy pattern, so only the calendar day
            // counts. A configured date still in the future stores false; today or any earlier
            // date stores true. If parsing throws, the stored flag keeps its previous value.
            Date ad_expire_date = new SimpleDateFormat("dd/MM/yyyy").parse(getResources().getString(R.string.ad_date));
            // Formatting today and parsing it again removes the time of day, so the comparison
            // below is exact at day granularity.
            Date today_date = new SimpleDateFormat("dd/MM/yyyy").parse(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));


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
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_main);

        initAds();

        scrollViewLayout = (LinearLayout) findViewById(R.id.LinearLayoutScrollView);
        collageEffectButton = (RippleView) findViewById(R.id.ButtonCollageEffect);
        buttonsContainer = (RelativeLayout) findViewById(R.id.buttons);
        editPanel = (RelativeLayout) findViewById(R.id.paramsLayout);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        toolsView = (ToolsView) findViewById(R.id.ToolsViewMain);
        // The view and the activity share one state object, so mode changes made by either are
        // seen by both.
        toolsView.editorState = this.editState;
        toolsView.setSingleTapListener(new ApplyListener());
        toolsView.setOpenPictureListener(new NoOpToolsListener());
        toolsView.setActionUpListener(new ShowButtonListener());

        cancelButton = (CircularButton) findViewById(R.id.ButtonCancel);
        doneButton = (CircularButton) findViewById(R.id.ButtonDone);
        clearButton = (CircularButton) findViewById(R.id.ButtonSettings);
        collage2Button = (CircularButton) findViewById(R.id.ButtonCollage2);
        cameraButton = (CircularButton) findViewById(R.id.ButtonZoomIn);
        shareButton = (CircularButton) findViewById(R.id.ButtonZoomOut);

        // One progress dialog is built here, without a title and on a transparent background, and
        // is reused by every background task. Its cancel is disabled so a task cannot be abandoned
        // halfway.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(1);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_alert);
        progressDialog.setCancelable(false);
        // The ad inside the progress dialog is requested once here, so it is ready whenever the
        // dialog is shown.
        NativeExpressAdView adView1 = (NativeExpressAdView)progressDialog.findViewById(R.id.adView1);
        AdRequestInfo adRequest = new AdRequestInfo.Builder().build();
        adView1.a(adRequest);
        progressDialog.dismiss();

        backButton = (RippleView) findViewById(R.id.ButtonBack);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        topLayout = (RelativeLayout) findViewById(R.id.TopLayout);
        toolbarLayout = (LinearLayout) findViewById(R.id.LayoutButtons);
        tipButton=(CircularButton)findViewById(R.id.ButtonRandom2);
        filterDeleteButton = (RippleView) findViewById(R.id.filterCollageDelete);
        filterListView=(HorizontalListView)findViewById(R.id.horizontalListView);
        hideText=(TextView)findViewById(R.id.hideText);
        // The adapter reads effectEntries only inside click handlers, which run after onCreate has
        // filled it below.
        filterListView.setAdapter(filterAdapter);

        // The Nth add pairs with fil[N] and with the Nth thumbnail cell, because the adapter looks
        // both up by the same position.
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

        // The real screen width replaces the 720 default.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        Effect.EffectType effectType = Effect.EffectType.None;
        // At this point initialized is false, so getCurrentBitmap returns only an image already in
        // AppFlags. With none, an ACTION extra of 1 opens the gallery and 2 the camera, whose
        // results come back through onActivityResult.
        if (this.getCurrentBitmap() == null) {
            int action = this.getIntent().getIntExtra("ACTION", 0);
            if (action == 1) {

                openPicker();
            } else if (action == 2) {
                openCamera(2);
            }
        }

        // Every hint is armed for this instance.
        for(int x=0;x<slotSelected.length;++x){
            slotSelected[x]=true;
        }
        try {
            Intent intent = this.getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // For any launch other than an ACTION_VIEW carrying a type, the saved effect type,
            // settings, numbers, URIs and panel id are restored when a saved bundle exists.
            if (!Intent.ACTION_VIEW.equals(action) || type == null) {
                if(savedInstanceState != null) {
                    effectType = (Effect.EffectType)savedInstanceState.get("EFFECTTYPE");
                    effectNames = (HashMap<Effect.EffectType, String>)savedInstanceState.getSerializable("EFFECTPARAMS");

                    this.threshold = savedInstanceState.getInt("THRESHOLD");
                    contrast = savedInstanceState.getInt("CONTRAST");
                    inputUri = (Uri)savedInstanceState.getParcelable("ORGIMG_URI");
                    outputUri = (Uri)savedInstanceState.getParcelable("DSTIMG_URI");
                    this.buttonId = savedInstanceState.getInt("BUTTONID");
                }

                try {
                    // The saved output is preferred over the original. The input is loaded only
                    // when the output gave no image, and then outputUri is cleared so the next
                    // save creates a new file instead of overwriting an old one.
                    if (this.getCurrentBitmap() == null && outputUri != null) {
                        this.loadImageFromUri(outputUri);
                    }
                    if (this.getCurrentBitmap() == null && inputUri != null) {
                        this.loadImageFromUri(inputUri);
                        outputUri = null;
                    }
                    this.updateButtonVisibility();
                    // A null string makes the grid take its stored settings from effectNames.
                    applyFilterFromString(null);

                    selectPanel(this.buttonId != -1 ? R.id.ButtonBack : this.buttonId);
                    if (this.getCurrentBitmap() != null) {
                        this.setEditBitmap(this.getCurrentBitmap(), true);
                    }else{
                        this.setEditBitmap(this.getCurrentBitmap(), true);
                        // A restored effect type is reopened only on this branch, where no image
                        // is shown.
                        if (effectType != Effect.EffectType.None) {
                            onFilterClicked(effectType);
                        }
                    }

                } catch (Exception ignored) {

                }

                initialized = true;
            }

            // type may be null here for a non-VIEW launch, in which case no shared image is read.
            if (type != null && type.startsWith("image/")) {
                // An image shared from another app becomes the base image and the source URI, and
                // no earlier output applies to it.
                Uri sharedUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (sharedUri != null) {
                    this.setCurrentBitmap(this.loadBitmapFromUri(sharedUri));
                    inputUri = sharedUri;
                    outputUri = null;
                    bitmapChanged=false;
                    effectApplied=false;
                }
            }
            // These loads run for every launch. Any exception inside loadBitmapFromUri, including
            // one from a null or unreadable URI, makes it return null, and loadImageFromUri then
            // returns false and keeps the current image.
            this.loadImageFromUri(outputUri);
            this.loadImageFromUri(inputUri);
            outputUri = null;
            this.updateButtonVisibility();
            applyFilterFromString(null);
            selectPanel(this.buttonId != -1 ? R.id.ButtonBack : this.buttonId);
            if (this.getCurrentBitmap() != null) {
                setEditBitmap(this.getCurrentBitmap(), true);
                if (effectType != Effect.EffectType.None) {
                    onFilterClicked(effectType);
                }
            }else{
                // With no image yet, the cache slots are tried; if none decodes, loadCachedImage
                // falls back to a blank canvas.
                this.loadCachedImage();
                setEditBitmap(this.getCurrentBitmap(), true);
            }
            // In cache mode the cached image is loaded even when an image is already shown, so it
            // replaces that image.
            if(AppFlags.selectedMode==AppFlags.cacheMode){
                loadCachedImage();
            }
            initialized = true;

            Log.e("Back pressed:","/////");


        }catch (Exception e){

        }


        // Opens the thumbnail filter strip: the collage-effect panel is selected, the strip shown,
        // and the random and settings buttons hidden while it is open.
        collageEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(pref.getBoolean("bool", false))
                    onReset();
                filterListVisible=false;
                hideText.setVisibility(View.GONE);
                AppFlags.selectedView = findViewById(R.id.ButtonCollageEffect);
                selectPanel(R.id.ButtonCollageEffect);
                // The task reads AppFlags.selectedView when it finishes on the UI thread, so the
                // view set just above is the one left highlighted.
                FilterResetTask rapid = new FilterResetTask();
                rapid.execute("");


                filterListView.setVisibility(View.VISIBLE);
                tipButton.setVisibility(View.GONE);

                clearButton.setVisibility(View.GONE);


            }
        });

        // Hides the thumbnail strip, shows the hint text, marks this button as selected and logs
        // the first eight bitmaps of the editor state.
        filterDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterListView.setVisibility(View.GONE);
                AppFlags.selectedView = findViewById(R.id.filterCollageDelete);
                FilterResetTask rapid = new FilterResetTask();
                rapid.execute("");
                filterListVisible=true;
                hideText.setVisibility(View.VISIBLE);

                EditorState editorState = AppFlags.getEditorState();
                // An empty entry is logged as null.
                for (int i = 0; i < 8; i++) {
                    Log.e("Bitmap:" +i, "" + editorState.getBitmap(i));

                }
                layoutWidth = editorState.width;


            }
        });

        backButton.performClick();
        progressSlider = (SeekBar) findViewById(R.id.seekbarSpacing);
        filterPanel = (LinearLayout) findViewById(R.id.seekbarSpacingLayout);
        // The slider panel starts hidden; only the four Holga effect ids show it.
        filterPanel.animate().alpha(0.0f).translationY(0);
        filterPanel.setVisibility(View.GONE);

        // Sync initial slider position
        if (activeEffect != null && activeEffect.intParams[0] != null) {
            // The square root of the square is the absolute value. The Left variants store
            // negative values, so -30 shows as 30 on a slider that cannot go below zero.
            progressSlider.setProgress( (int)Math.sqrt(activeEffect.intParams[0].getValue()*activeEffect.intParams[0].getValue()));
        }

        // Changes are applied only when the finger lifts, so a drag starts one background pass
        // rather than one per step.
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
                if (activeEffect.type == Effect.EffectType.Holga2Right || activeEffect.type == Effect.EffectType.Holga1Right) {
                    // Right variants store the progress as it is and Left variants store it
                    // negated; both rerun ImageProcessingTask, which rebuilds the preview from the
                    // base image. FileInsert only hands the effect to the view and redraws, with
                    // no background pass.
                    activeEffect.intParams[0].setValue(seekBar.getProgress());
                    new ImageProcessingTask().execute("");
                } else if (activeEffect.type == Effect.EffectType.Holga1Left || activeEffect.type == Effect.EffectType.Holga2Left) {
                    activeEffect.intParams[0].setValue(-seekBar.getProgress());
                    new ImageProcessingTask().execute("");
                } else if (activeEffect.type == Effect.EffectType.FileInsert) {
                    activeEffect.intParams[0].setValue(seekBar.getProgress());
                    toolsView.setFilter(activeEffect);
                    toolsView.invalidate();
                }
            }
        });
    }

    /**
     * Requests the banner ad on the main layout and then prepares the interstitial.
     */
    private void initAds() {
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequestInfo adRequest = new AdRequestInfo.Builder().build();
        adView.a(adRequest);
        initInterstitial();
    }

    /**
     * Creates a new interstitial manager and starts loading an ad. It is called again after each
     * ad closes, because a shown ad cannot be reused.
     */
    private void initInterstitial() {
        adHelper = new InterstitialAdManager(this);
        // Set AdUnitId
        adHelper.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequestInfo adRequest = new AdRequestInfo.Builder().build();
        adHelper.loadAd(adRequest);

    }

    /**
     * Copy action. The source is the inserted image when one is being edited, else the selected
     * area cropped from the preview or base image, else the whole preview or base image. The
     * previous copy is recycled before the new one replaces it, and hint 1 shows after the first
     * successful copy.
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
            BitmapUtils.recycleBitmap(processedBitmap);
            processedBitmap = BitmapUtils.copyBitmap(bitmap);
            if (processedBitmap != null) {
                notifyOnce(1);
            }
        }
    }

    /**
     * Starts one background pass unless ApplyEffectTask is already running. True commits the
     * effect into the base image through ApplyEffectTask; false builds a preview through
     * ImageProcessingTask. The dialog is shown here and dismissed by the task.
     */
    private void processAsync(boolean applyEffectOnly) {
        try {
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
     * A copy is exported so that insertImage cannot recycle or change the shared processed
     * bitmap. The -1 is passed through to insertImage unchanged.
     */
    private void shareProcessed() {
        // With nothing copied yet, paste does nothing.
        if (processedBitmap != null) {
            Bitmap output;

            output = BitmapUtils.copyBitmap(processedBitmap);

            insertImage(output, -1);
        }
    }

    /**
     * Compresses the bitmap at quality 100 in compressFormat into the file that prepareOutputFile
     * returns, asks the media scanner to index it, and returns its file URI. Failures show an
     * error and return null. share picks a new file each time instead of reusing outputUri.
     */
    private Uri saveBitmap(Bitmap outputBitmap, boolean share) {
        try {
            File file = this.prepareOutputFile(share, "", compressFormat);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                outputBitmap.compress(compressFormat, 100, fileOutputStream);
                if (!share) {
                    this.hasNewImage = false;
                }
                // The scan request makes the new file appear in gallery apps without a restart.
                this.sendBroadcast(new Intent((String) "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile((File) file)));
                // After a successful save the format goes back to the default, so the next save
                // asks for the format anew.
                compressFormat = CacheFiles.DEFAULT_FORMAT;
                Uri localUri = Uri.fromFile((File) file);
                UriUtils.closeQuietly(fileOutputStream);
                return localUri;
            } catch (Exception ex) {
                Log.e("Error.....123432", ex.toString());
                Uri localUri = null;
                this.showError(ex);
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
            this.showError(e);
            UriUtils.closeQuietly((Closeable) null);
            if (share) {
                this.hasNewImage = false;
            }
            compressFormat = CacheFiles.DEFAULT_FORMAT;
            return uri;
        }
    }

    /**
     * Shows the progress dialog and starts SaveImageTask, which dismisses it when finished.
     */
    private void runFilterTask() {
        try {
            this.progressDialog.show();
            new SaveImageTask().execute("");
        } catch (Exception e) {
            Log.e("Error.....99999", e.toString());
        }
    }

    /**
     * Shows the current image without resetting the zoom.
     */
    private void applyCurrentImage() {
        applyFilter(false);
    }

    /**
     * Shows the preview when one exists, otherwise the base image, then refreshes the buttons.
     * imageReady true also resets the view scale through setEditBitmap.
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
     * field, sliders and secondarySpinners. Any exception is swallowed, so a partial restore leaves the
     * remaining controls unchanged.
     */
    private void restoreState() {
        try {
            if (activeEffect != null) {
                // Only effects that use the path list restore its category and position.
                if (activeEffect.selectedIndex >= 0 && pathList != null) {
                    pathList.selectedIndex = activeEffect.getCategory();
                    pathList.selectedOffset = activeEffect.getIndexInCategory();
                }
                // The palette is filled only for an effect that has extra colour params and is not
                // locked; otherwise it keeps what it showed.
                if (colorPalette != null && activeEffect.extraParams != null && activeEffect.extraParams.length > 0 && !activeEffect.locked) {
                    colorPalette.setColors(activeEffect.getParamValues(-1));
                    colorPalette.invalidate();
                }
                // Update new UI components with current effect values
                for (int i = 0; i < 5 && colorButtonIndices[i] != -1; i++) {
                    // Each colour button shows the colour of the parameter it is mapped to; the
                    // first -1 in colorButtonIndices ends the loop.
                    ColorParam cp = activeEffect.params[colorButtonIndices[i]];
                    if (cp != null && colorButtons[i] != null) {
                        colorButtons[i].setButtonColor(cp.getColor());
                    }
                }
                for (int i = 0; i < 5 && checkBoxIndices[i] != -1; i++) {
                    BoolParam bp = activeEffect.layerToggles[checkBoxIndices[i]];
                    if (bp != null && checkBoxes[i] != null) {
                        checkBoxes[i].setChecked(bp.value);
                    }
                }

                // There is a single text field, so only textParams[0] is restored.
                for (int i = 0; i < 1; i++) {
                    TextSetting tp = activeEffect.textParams[i];
                    if (tp != null && textInputs[i] != null) {
                        String text = tp.getText();
                        // The bubble's placeholder text shows as an empty field, so the user types
                        // into a blank box rather than editing the placeholder.
                        if (text.equals(SpeechBubble.DEFAULT_TEXT)) {
                            text = "";
                        }
                        textInputs[i].setText(text);
                    }
                }
                for (int i = 0; i < 4 && sliderIndexes[i] != -1; i++) {
                    // Example: a parameter named Size with unit px, min -50 and value 10 gives the
                    // label "Size 10px" and progress 60.
                    IntSetting ip = activeEffect.intParams[sliderIndexes[i]];
                    if (ip != null && sliderLabels[i] != null && seekBars[i] != null) {
                        sliderNames[i] = ip.getLabel();
                        sliderUnits[i] = ip.getUnit();
                        sliderBaseValues[i] = ip.getMin();
                        int value = ip.getValue();
                        sliderLabels[i].setText(sliderNames[i] + " " + value + sliderUnits[i]);
                        seekBars[i].setProgress(value - sliderBaseValues[i]);
                    }
                }
                for (int i = 0; i < 2; i++) {
                    ChoiceSetting sp = activeEffect.pairParams[i];
                    // A setting with its flag set keeps whatever the spinner shows.
                    if (sp != null && !sp.flag && secondarySpinners[i] != null) {
                        secondarySpinners[i].setSelection(sp.getValue());
                    }
                }
                // Recolours the path-list shape as well, where updatePathListView's conditions
                // hold.
                updatePathListView();
            }

            // UPDATE SLIDER POSITION
            if (activeEffect != null && activeEffect.intParams[0] != null) {
                // Kept in step with the effect so a Holga slider shows the restored magnitude.
                progressSlider.setProgress((int)Math.sqrt(activeEffect.intParams[0].getValue()*activeEffect.intParams[0].getValue()));
            }
        } catch (Exception ignored) {

        }
    }
  /**
   * The effects below are public static, so the parameter controls and other classes can reach the
   * current one.
   */
  public static Effect defaultEffect;
  /**
   * The currently active effect.
   */
  public static Effect activeEffect;
  public static Effect tempEffect;
  public static int canvasWidth;
  public static boolean isEditing;
  public static int[] itemIds;
  public static RippleView rippleView;
  public static CircularButton[] circularButtons;
  public static RippleView secondRippleView;
  public static LinearLayout toolsLayout;
  public static RelativeLayout mainLayout2;
  public static ClipArtTool clipArtTool;
  /**
   * Shared button field; the constructor does not reset it.
   */
  public static CircularButton circularButton = null;
  public static int selectedItem = 0;
  public static int columnCount = 2;
  /**
   * When true, Save and Share only show a message, and saveBitmapToUri saves the bitmap directly
   * without the drawing step.
   */
  private boolean useAlternateSave = false;
  private FrameEffect overlayEditor;

  /**
   * Saves the preview or the base image to a new cache file, with share set to true, and offers it
   * to other apps through an ACTION_SEND chooser. A failed save leaves savedImageUri null and
   * opens no chooser.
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

  /**
   * Reapplies the active effect to the inserted picture from its backup, so repeated effects do
   * not stack. The first pass keeps the untouched bitmap as the backup, and later passes start
   * from that backup and recycle the previous result. A result of a new size is refitted, and its
   * shown size is scaled by the old ratio.
   */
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
        boolean same = bmp.getWidth() == storedVersion.getWidth() &&
            bmp.getHeight() == storedVersion.getHeight();
        // Example: size2.x of 300 on a 600-wide bitmap gives sx 0.5, so a 400-wide result is shown
        // 200 wide.
        float sx = same ? 1.0f : (insertedImage.size2.x / storedVersion.getWidth());
        float sy = same ? 1.0f : (insertedImage.size2.y / storedVersion.getHeight());
        if (before == null) {
          // Not before, so set the current as default.
          insertedImage.setBackupBitmap(storedVersion);
        } else {
          // Recycle the unneeded bitmap.
          BitmapUtils.recycleBitmap(storedVersion);
        }
        insertedImage.setStickerBitmap(bmp);
        // The layer is enabled again after the effect, so it is drawn.
        insertedImage.enabled = true;
        if (!same) {
          insertedImage.resizeToBitmap(getCurrentBitmap());
          insertedImage.size2 = new PointF(bmp.getWidth() * sx, bmp.getHeight() * sy);
        }
        // Tells the calling task that a redraw is needed.
        bitmapChanged = true;
      }
    }
  }

  /**
   * Dispatches the active effect by kind. Collage and the objects placed by touch (draw tools,
   * file insert, sticker, text, bubble, clip art, shape) go to the tools view; Effectbrush renders
   * its sub-effect in EffectTask; anything else runs in the background, committed at once for the
   * canvas types in isEmptyCanvasEffect and previewed otherwise.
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
        // Canvas-changing effects with no inserted image are committed at once; every other effect
        // builds a preview first.
        processAsync(isEmptyCanvasEffect());
      }
    } catch (Exception e) {
      Log.e("Error:", e.toString());
    }
  }

  /**
   * Applies the active effect to the given bitmap, through frameEffect when hasPhoto is true and
   * directly otherwise, and returns the new bitmap.
   */
  private Bitmap applyActiveEffect(Bitmap current) {
    Bitmap result = null;
    if (frameEffect != null && hasPhoto) {
      result = frameEffect.applyWithBackground(current, activeEffect);
    } else {
      Log.e("EffectType:", "" + activeEffect.type);
      result = activeEffect.applyToBitmap(current);
    }
    return result;
  }

  // Applies the active effect through the collage renderer to the current bitmap.
  private Bitmap applyLayerEffect(Bitmap current) {
    Bitmap result = null;
    // Without a selection tool the mode falls back to DEFAULT and null is returned, so callers
    // keep the old bitmap.
    if (collageRenderer == null) {
      editState.state = EditMode.DEFAULT;
    } else {
      result = collageRenderer.applyEffect(getCurrentBitmap(), null, activeEffect);
    }
    return result;
  }

  /**
   * Creates a blend filter by reflection and sets the insta_bg drawable as its background. Any
   * failure is printed and yields null, which the caller passes on as the filter.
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
   * For a save with an existing output file, that path is reused and the old file deleted first,
   * so repeated saves overwrite one file. Otherwise CacheFiles creates a new file; a save then
   * points outputUri at it for next time, while a share (isThumb true) gets a new file each time
   * and leaves outputUri alone.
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
   * Maps a FilterType to an ImageFilter with fixed starting values. Types with no case, such as
   * BRIGHTNESS, OPACITY, RGB or BLEND_NORMAL, throw IllegalStateException, which leaves the
   * thumbnail click without effect.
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
        // Centre point (0.5, 0.5) and a black colour.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        ret = new VignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
        break;
      // The curve comes from the tone_cuver_sample raw resource.
      case TONE_CURVE:
        ret = new ToneCurveFilter();
        ((ToneCurveFilter) ret).loadCurve(context.getResources().openRawResource(R.raw.tone_cuver_sample));
        break;
      // Every BLEND_ type goes through instantiateFilter, so each blend gets the same background
      // drawable and each can come back null.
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
      // This lookup filter uses its own lookup drawable as its background.
      case LOOKUP_AMATORKA:
        ret = new LookupAmatorkaFilter();
        ((LookupAmatorkaFilter) ret).setBackground(BitmapFactory.decodeResource(context.getResources(), R.drawable.insta_lookup_amatorka));
        break;
      // These types build filters that need the context, so each is constructed directly.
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
   * Recycles the inserted layer's bitmaps and forgets the layer, so no edits go to a released
   * image.
   */
  private void releaseInsertedImage() {
    if (insertedImage != null) {
      insertedImage.recycleBitmaps();
      insertedImage = null;
    }
  }

  /**
   * Opens the parameters of the collage state. Request code 14 identifies this result.
   */
  private void openNewEffectEditor() {
    activeEffect = AppFlags.getEditorState();
    Intent intent = new Intent(activity, insta_ParametersActivity.class);
    intent.putExtra("EFFECT_TYPE", activeEffect.type);
    intent.putExtra("PARAMETERS", activeEffect.toSettingsString());
    startActivityForResult(intent, 14);
  }

  /**
   * Normally it remembers Save versus Share and opens the format chooser, whose result comes back
   * under request 5. With useAlternateSave, a message is shown and nothing is saved.
   */
  private void gateSaveOrShare(boolean isSave) {
    if (useAlternateSave) {
      showMessage(getResources(), "The " + (isSave ? "Save" : "Share") +
          " function is disabled in the free version. Please " +
          "support future development of this app by purchasing Pop Art Studio Pro.");
    } else {
      pendingSave = isSave;
      startActivityForResult(new Intent(activity, insta_FileFormatActivity.class), 5);
    }
  }

  /**
   * Opens the frame settings under request 12; the result is parsed into frameEffect.
   */
  private void openAuxEditor() {
    if (frameEffect != null) {
      Intent intent = new Intent(activity, insta_ParametersActivity.class);
      intent.putExtra("EFFECT_TYPE", frameEffect.type);
      intent.putExtra("PARAMETERS", frameEffect.toSettingsString());
      startActivityForResult(intent, 12);
    }
  }

  /**
   * Opens the grid settings, starting from the stored grid string with the grid switched on
   * through layerToggles[0]. The result comes back under request 10 and goes to
   * applyFilterFromString.
   */
  private void openGridEditor() {
    GridEffect effect = new GridEffect();
    effect.parseSettingsString(effectNames.get(EffectType.Grid));
    (effect.layerToggles[0]).value = true;
    Intent intent = new Intent(activity, insta_ParametersActivity.class);
    intent.putExtra("EFFECT_TYPE", effect.type);
    intent.putExtra("PARAMETERS", effect.toSettingsString());
    startActivityForResult(intent, 10);
  }

  private void onNoAction() {
  }

  private void openUrlActivity() {
    // The chosen URL comes back under request 16 and is downloaded by WriteFileTask.
    startActivityForResult(new Intent(activity, insta_OpenFromUrlActivity.class), 16);
  }

  private void openPicker() {
    // Request 1 loads the picked picture as the new base image.
    openGallery(1);
  }

  /**
   * Opens a picker for images. onActivityResult loads the result as the base image for request 1
   * and inserts it over the image for request 6.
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
    // Opens the active effect's settings rather than the brush's.
    openParameters(false);
  }

  /**
   * With no pending changes, only a selection or inserted image can be edited. Otherwise a colour
   * held in editState.selectionCount is written into the palette entry or colour parameter at
   * editState.selectedIndex, the selection resets, and the settings open under request 3.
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
      if (editState.selectedIndex != -1 && editState.selectionCount != 0) {
        int index = editState.selectedIndex;
        // dirty marks a palette colour (extraParams) rather than a colour parameter (params).
        if (editState.dirty) {
          if (effect.extraParams != null && index < effect.extraParams.length) {
            (effect.extraParams[index]).setColor(editState.selectionCount);
          }
        } else if (effect.params[index] != null) {
          (effect.params[index]).setColor(editState.selectionCount);
        }
      }
      // The pick is used only once; reset clears it before the settings open.
      editState.reset();
      tipButton.setVisibility(View.GONE);
      Intent intent = new Intent(activity, insta_ParametersActivity.class);
      Log.e("EFFECT_TYPE", "" + effect.type);
      Log.e("PARAMETERS", "" + effect.toSettingsString());
      intent.putExtra("EFFECT_TYPE", effect.type);
      intent.putExtra("PARAMETERS", effect.toSettingsString());
      startActivityForResult(intent, 3);
    }
  }

  /**
   * The inserted picture's settings return under request 11, and the selection tool's under
   * request 9.
   */
  private void openInsertEditor() {
    if (editState.state == EditMode.INSERTED_IMAGE) {
      Intent intent = new Intent(activity, insta_ParametersActivity.class);
      intent.putExtra("EFFECT_TYPE", insertedImage.type);
      intent.putExtra("PARAMETERS", insertedImage.toSettingsString());
      startActivityForResult(intent, 11);
    } else if (collageRenderer != null) {
      Intent intent = new Intent(activity, insta_ParametersActivity.class);
      intent.putExtra("EFFECT_TYPE", collageRenderer.type);
      intent.putExtra("PARAMETERS", collageRenderer.toSettingsString());
      startActivityForResult(intent, 9);
    }
  }

  /**
   * Runs only when a camera app resolves and a file can be created. The file path is kept in
   * AppFlags.cameraImagePath, because the camera writes to that file and the request 2 and 7
   * branches of onActivityResult read it back.
   */
  private void openCamera(int requestCode) {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      File photoFile = CacheFiles.createFile(Bitmap.CompressFormat.JPEG);
      if (photoFile != null) {
        AppFlags.cameraImagePath = "file:" + photoFile.getAbsolutePath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(takePictureIntent, requestCode);
      }
    }
  }

  /**
   * Shows the hint for this slot at most once per instance. The flag is cleared before the dialog
   * opens.
   */
  private void notifyOnce(int index) {
    if (slotSelected[index]) {
      slotSelected[index] = false;
      showMessage(getResources(), EffectUtils.getHintMessage(index));
    }
  }

  /**
   * The error message from resources, followed by the exception text when there is one.
   */
  private void showError(Exception e) {
    String msg = getString(R.string.error_unexpected);
    if (e != null) {
      msg += " " + e.getMessage();
    }
    showMessage(getResources(), msg);
  }

  /**
   * Copies the body of an HTTP GET of the URL into the stream and closes the stream. Returns false
   * when the server does not answer 200 or the transfer fails.
   */
  private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(urlString).openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return false;
      }
      InputStream in = connection.getInputStream();
      // Copies 8192 bytes per read until the stream ends.
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) != -1) {
        outputStream.write(buffer, 0, count);
      }
      in.close();
      outputStream.close();
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * True for effects that replace or resize the whole canvas when no picture is inserted;
   * processAsync commits these directly.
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
   * preScale(-1, 1) mirrors the x axis. createBitmap with filtering returns a new bitmap and
   * leaves the source in place.
   */
  public static Bitmap flipHorizontal(Bitmap source) {

    // Get image and inverse
    Matrix m = new Matrix();
    m.preScale(-1, 1);

    // Create new bitmap flipped image in horizontal manner
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
        source.getHeight(), m, true);

  }

  /**
   * Creates an effect of the given type with index 0 for the given bitmap.
   */
  private Effect createEffect(EffectType type, Bitmap bm) {
    return Effect.createEffect(this, type, 0, bm);
  }

  /**
   * Replaces activeEffect with a fresh instance of the type and index, dropping its current
   * settings; reset uses this with the effect's own seed.
   */
  private void createTempEffect(EffectType type, int index) {
    activeEffect = Effect.createEffect(this, type, index, null);
  }

  /**
   * Finishes this activity with PIPETTE as its PARAMETERS, so the caller treats the result as a
   * colour-pick request; the flag tells it whether a palette entry is meant.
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
   * Linear search; there are seven collage ids.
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
   * Clip-art entry point. Picking the same type again edits the placed clip art taken from the
   * view. Switching from another clip-art type keeps the shared ClipArt1 settings and opens them.
   * Coming from any other tool shows the image and lets the user place a new clip art.
   */
  private void applyAddedEffect(EffectType currentType, EffectType plastType) {
    try {
      if (pref.getBoolean("bool", false)) {
        onReset();
      }
      isShapeMode = true;
      editState.state = EditMode.OBJECT;
      clipArtEffect = currentType;
      activeEffect = createEffect(currentType, getCurrentBitmap());
      if (activeEffect != null) {
        if (plastType == currentType) {
          activeEffect = toolsView.getPathBase();
          // Switches on the style variant (shadow, outline, 3D, glow) that matches the clip-art
          // type.
          updateFilterFlags();
          openSelectedParameters();
        } else {
          activeEffect.parseSettingsString(effectNames.get(EffectType.ClipArt1));
          if (Effect.isClipArtType(plastType)) {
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
   * Enters collage mode with the editor state as the active effect. A second click, or a collage
   * that has parameters, opens its settings under request 14; otherwise the collage is only shown.
   */
  private void onCollageClicked(EffectType menuType, EffectType plastType) {
    try {
      editState.state = EditMode.COLLAGE;
      activeEffect = AppFlags.getEditorState();
      if (plastType == activeEffect.type || EffectUtils.isParameterized(activeEffect)) {
        if (pref.getBoolean("bool", false)) {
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

    public static Effect.EffectType selectedEffectType;
    public static HashMap<Effect.EffectType, String> effectSettings;
    public static int[] toolValues;
    public static CircularButton[] toolButtons;
    public static int pendingRequest = 0;
    public static int pendingMode = 0;
    public static int pendingCount = 0;
    public static boolean shapeMode = false;
    public static boolean textMode = false;

    /**
     * Routes a chosen effect type. File and collage commands run at once; Crop first replaces the
     * image with the selection; objects placed by touch go to their own apply methods; flips of
     * the base image commit at once; any other effect is created with its stored settings and
     * either applied or opened in settings. oldFilterType, the previous active type, lets a second
     * click on the same effect open its settings.
     */
    private void onFilterClicked(Effect.EffectType effectType) {
        this.tipButton.setVisibility(View.VISIBLE);
        Effect.EffectType oldFilterType;
        try {
            if (this.activeEffect == null) {
                oldFilterType = Effect.EffectType.None;
            } else {
                oldFilterType = this.activeEffect.type;
            }
            Log.e("effectType;;;;;;;;", effectType + "");
            if (effectType == Effect.EffectType.CollageOpen) {
                openPicker();

            } else if (effectType == Effect.EffectType.CollageCamera) {
                openCamera(2);

            } else if (effectType == Effect.EffectType.CollageDelete) {
                AppFlags.getEditorState().clearCollage();
                this.toolsView.invalidate();

            } else if (effectType == Effect.EffectType.Grid) {
                openGridEditor();

            } else if (effectType == Effect.EffectType.FileInsert) {
                // A second FileInsert click edits the inserted picture; the first opens the
                // gallery under request 6.
                if (effectType == oldFilterType) {
                    openSelectedParameters();
                } else {
                    openGallery(6);
                }

            } else if (effectType == Effect.EffectType.Selection) {
                // An existing selection is edited; otherwise a new selection tool is created over
                // the image.
                if (this.editState.isSelected() && this.collageRenderer != null) {
                    openInsertEditor();
                } else {
                    applySelectionFilter(true);
                }

            } else if (effectType == Effect.EffectType.FileOpen) {
                openPicker();

            } else if (effectType == Effect.EffectType.FileSave) {
                gateSaveOrShare(true);

            } else if (effectType == Effect.EffectType.EditCopy) {
                updateProcessedBitmap();

            } else if (effectType == Effect.EffectType.EditPaste) {
                shareProcessed();

            } else if (effectType == Effect.EffectType.FileCamera) {
                openCamera(2);

            } else if (effectType == Effect.EffectType.FileCameraInsert) {
                openCamera(7);

            } else if (effectType == Effect.EffectType.FileOpenFromURL) {
                openUrlActivity();

            } else if (effectType == Effect.EffectType.FileShare) {

                if(pref.getBoolean("bool",false)){
                    onReset();
                }

                gateSaveOrShare(false);
            } else {
                if (effectType == Effect.EffectType.Crop) {
                    // With a selection, the shown image becomes the selected area and the selection ends.
                    if (this.editState.isSelected() && this.collageRenderer != null) {
                        replaceBaseImage(this.collageRenderer.cropImage(workingBitmap == null ? getCurrentBitmap() : workingBitmap));
                    }
                }
                if (effectType == Effect.EffectType.ClipArt1 || effectType == Effect.EffectType.Shape1) {

                    if(pref.getBoolean("bool",false)){
                        onReset();
                    }
                    // Only the style buttons of the chosen kind stay visible: clip-art styles for
                    // ClipArt1 and shape styles for Shape1.
                    setViewsVisibility(effectType == Effect.EffectType.ClipArt1,
                            new int[]{R.id.filterClipArtOutline, R.id.filterClipArtShadow,
                                    R.id.filterClipArtOutlineTool, R.id.filterClipArtD3Effect,
                                    R.id.filterClipArtGlowEffect});
                    setViewsVisibility(effectType == Effect.EffectType.Shape1, new int[]{R.id.filterShapeOutline, R.id.filterShapeShadow, R.id.filterShapeOutlineTool, R.id.filterShapeD3Effect, R.id.filterShapeGlowEffect});
                }
                // The outgoing effect's settings are stored before activeEffect is replaced below,
                // so they come back the next time that effect is chosen.
                applyCurrentFilter();
                if (effectType == Effect.EffectType.Collage) {
                    onCollageClicked(effectType, oldFilterType);
                } else if (Effect.isDrawType(effectType)) {
                    applyEffectFilter(effectType, oldFilterType);
                } else if (Effect.isTextType(effectType)) {
                    applyTextFilter(effectType, oldFilterType);
                } else if (Effect.isSpeechBubbleType(effectType)) {
                    applySpeechBubbleFilter(effectType, oldFilterType);
                } else if (Effect.isClipArtType(effectType)) {
                    applyAddedEffect(effectType, oldFilterType);
                } else if (Effect.isShapeType(effectType)) {
                    applyShapeFilter(effectType, oldFilterType);
                } else if (this.insertedImage == null && (effectType == Effect.EffectType.FlipHorizontal || effectType == Effect.EffectType.FlipVertical)) {
                    this.activeEffect = createEffect(effectType, getCurrentBitmap());
                    processAsync(true);
                } else {
                    if(pref.getBoolean("bool",false)){
                        // nextInt(2) + 1 is 1 or 2, so onReset runs on about half of these clicks
                        // when the flag is set.
                        if(new Random().nextInt(2)+1==2){
                            onReset();
                        }
                    }

                    Log.e("elseeeeeeeeeeeeee","Clipart");
                    this.activeEffect = createEffect(effectType, getCurrentBitmap());
                    if (this.activeEffect != null) {
                        applyCurrentFilterParams();
                        this.activeEffect.setSecondaryValues(this.threshold);
                        this.activeEffect.setEnabledValues(contrast);
                        // Resize and CanvasSize start from the current size, for example 800 by
                        // 600 for the blank canvas.
                        if (this.activeEffect.type == Effect.EffectType.Resize) {
                            this.activeEffect.intParams[0].setValue(getCurrentBitmap().getWidth());
                            this.activeEffect.intParams[1].setValue(getCurrentBitmap().getHeight());
                        } else if (this.activeEffect.type == Effect.EffectType.CanvasSize) {
                            this.activeEffect.intParams[0].setValue(getCurrentBitmap().getWidth());
                            this.activeEffect.intParams[1].setValue(getCurrentBitmap().getHeight());
                        }
                        // A newly chosen effect with no parameters runs at once. Otherwise its
                        // settings open, unless a selection exists whose crop has changed, in
                        // which case the effect runs on that selection directly.
                        if (oldFilterType != this.activeEffect.type && !EffectUtils.isParameterized(this.activeEffect)) {
                            onEffectClicked();
                        } else if (!this.editState.isSelected() || this.collageRenderer == null || !this.collageRenderer.isCropChanged()) {
                            openSelectedParameters();
                        } else {
                            onEffectClicked();
                        }
                    }
                }
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Draw tools. A second click on the same tool takes the live tool back from the view (the
     * magic pen, or the line base of the same type) and opens its settings. A new tool works on
     * the inserted picture when one is shown, otherwise on the base image, and sets the matching
     * EDIT mode.
     */
    private void applyEffectFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        if (oldFilterType == effectType) {
            try {
                if (effectType == Effect.EffectType.ToolsMagicPen) {

                    if(pref.getBoolean("bool",false)){
                        onReset();
                    }
                    this.activeEffect = this.toolsView.getMagicPen();
                } else {
                    Effect lineEffect = this.toolsView.getLineBase();
                    if (lineEffect != null && lineEffect.type == effectType) {
                        this.activeEffect = lineEffect;
                    }
                }
                openSelectedParameters();
            } catch (Exception e) {
                showError(e);
            }
        } else {
            // Done stays hidden until a stroke ends, when ShowButtonListener shows it.
            this.doneButton.setVisibility(View.GONE);
            Bitmap sourceBitmap = null;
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
                if (effectType == Effect.EffectType.Effectbrush) {
                    // The brush sub-effect is built once, from the index in pairParams[1] with its
                    // stored settings; its rendered result is handed to the view through
                    // setEffectImg.
                    if (this.brushEffect == null) {
                        this.brushEffect = this.activeEffect.getEffectAt(this.activeEffect.pairParams[1].getValue());
                        this.brushEffect.parseSettingsString(effectNames.get(this.brushEffect.type));
                    }
                    if (this.brushEffect != null) {
                        this.toolsView.setEffectImg(this.brushEffect.applyToBitmap(sourceBitmap));
                    }


                }
                if (effectType == Effect.EffectType.ColorAccent) {
                    // The first time, a grayscale base is created and layerToggles[3] turned on;
                    // the view then receives the grayscale image.
                    if (this.baseLayer == null) {
                        this.activeEffect.layerToggles[3].value = true;
                        this.baseLayer = new GrayscaleFilter();
                    }
                    if (this.baseLayer != null) {
                        this.toolsView.setEffectImg(this.baseLayer.applyToBitmap(sourceBitmap));
                    }
                }
                // The zoom resets only for the effect brush and colour accent.
                setEditBitmap(sourceBitmap, effectType == Effect.EffectType.Effectbrush || effectType == Effect.EffectType.ColorAccent);
                this.toolsView.setFilter(this.activeEffect);
            }
        }
    }

    /**
     * Shape entry point, parallel to applyAddedEffect: the same type edits the placed shape,
     * another shape type opens the shared Shape1 settings, and any other tool leads to placing a
     * new shape.
     */
    private void applyShapeFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        try {
            isShapeMode = true;
            this.editState.state = EditMode.OBJECT;
            this.activeEffect = createEffect(effectType, getCurrentBitmap());
            if (this.activeEffect != null) {
                if (oldFilterType == effectType) {
                    this.activeEffect = this.toolsView.getPathBase();

                    updateFilterFlags();
                    openSelectedParameters();
                } else {
                    this.activeEffect.parseSettingsString(effectNames.get(Effect.EffectType.Shape1));
                    if (Effect.isShapeType(oldFilterType)) {
                        updateFilterFlags();

                        openSelectedParameters();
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
     * Speech-bubble entry point: the same type edits the placed bubble, another bubble type opens
     * the shared SpeechBubble settings, and any other tool leads to placing a new bubble.
     */
    private void applySpeechBubbleFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        try {
            this.editState.state = EditMode.OBJECT;
            this.activeEffect = createEffect(effectType, getCurrentBitmap());
            if (this.activeEffect == null) {
                return;
            }
            if (oldFilterType == effectType) {

                if(pref.getBoolean("bool",false)){
                    onReset();
                }

                this.activeEffect = this.toolsView.getPathBase();
                updateFilterFlags();
                openSelectedParameters();
                return;
            }
            this.activeEffect.parseSettingsString(effectNames.get(Effect.EffectType.SpeechBubble));
            if (!Effect.isSpeechBubbleType(oldFilterType)) {
                setEditBitmap(getCurrentBitmap(), true);
                updateFilterFlags();
                this.toolsView.resetTouchState();
                this.toolsView.setTool(this.activeEffect, true, Effect.EffectType.SpeechBubble);
                return;
            }
            updateFilterFlags();
            openSelectedParameters();
        } catch (Exception e) {
        }
    }

    /**
     * Text entry point. When a speech bubble is active and the bubble panel is open, the text
     * buttons edit that bubble's own text controller under request 13 instead of creating a text
     * object. Otherwise it follows the same pattern as shapes, with the style set through
     * applyTextEffects.
     */
    private void applyTextFilter(Effect.EffectType effectType, Effect.EffectType oldFilterType) {
        textMode = true;
        try {
            String paramString;
            if (this.activeEffect != null && this.activeEffect.isSpeechBubble() && this.buttonId == R.id.ButtonSpeechBubble) {
                TextEffect textEffect = ((SpeechBubble) this.activeEffect).controller;
                applyTextEffects(textEffect, effectType);
                Intent intent = new Intent(this.activity, insta_ParametersActivity.class);
                intent.putExtra("EFFECT_TYPE", effectType);
                paramString = textEffect.toSettingsString();
                intent.putExtra("PARAMETERS", paramString);
                startActivityForResult(intent, 13);
                return;
            }
            this.editState.state = EditMode.OBJECT;
            this.pendingEffectType = effectType;
            this.activeEffect = createEffect(effectType, getCurrentBitmap());
            if (this.activeEffect == null) {
                return;
            }
            if (oldFilterType == effectType) {

                this.activeEffect = this.toolsView.getPathBase();
                applyTextEffects((TextEffect) this.activeEffect, effectType);

                openSelectedParameters();
                return;
            }
            this.activeEffect.parseSettingsString(effectNames.get(Effect.EffectType.Text));
            if (!Effect.isTextType(oldFilterType)) {
                setEditBitmap(getCurrentBitmap(), true);
                applyTextEffects((TextEffect) this.activeEffect, effectType);

                this.toolsView.resetTouchState();
                this.toolsView.setTool(this.activeEffect, true, Effect.EffectType.Text);
                return;
            }
            applyTextEffects((TextEffect) this.activeEffect, effectType);
            openSelectedParameters();
        } catch (Exception e) {
            Log.e("Error....Text", e.toString());
            showError(e);
        }

    }

    /**
     * Decodes a picture no larger than AppFlags.getMaxSize. The bounds are read first without
     * pixels; large pictures are then decoded with a sample size; the rotation that UriUtils
     * reports is applied last. Every exception yields null.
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
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bmOptions);
            int imageWidth = bmOptions.outWidth;
            int imageHeight = bmOptions.outHeight;
            Bitmap resultBitmap;
            bmOptions.inJustDecodeBounds = false;
            int maxSize = AppFlags.getMaxSize();
            if (imageWidth > maxSize || imageHeight > maxSize) {
                // The ratio is original width over fitted width, at least 2, then rounded up to 4,
                // 8 or 16; a ratio above 16 stays as it is. Example: 4000 wide fitted to 1200
                // gives 3, rounded up to 4, so the decode is 1000 wide.
                int maxDimension = Math.max(2, imageWidth / BitmapUtils.fitToMaxSize(imageWidth, imageHeight).x);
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
            if (resultBitmap == null) {
                return null;
            }
            int rotationAngle = UriUtils.getRotation(imageFile);

            // A rotation creates a new upright bitmap.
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
     * Tries cache slots 0 to 4 in order and shows the first that decodes. A file that fails to
     * decode is deleted so later launches skip it.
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
                // The counter advances once a slot is handled. An exception thrown before this
                // point is caught below, which advances the counter as well.
                count++;

            } catch (Exception e) {
                count++;
            }
        }
        // With nothing loaded, the URIs are cleared and initialized is set first, so
        // getCurrentBitmap inside showDefaultImage creates the blank canvas.
        if (!imageLoaded || getCurrentBitmap() == null) {
            this.outputUri = null;
            this.inputUri = null;
            initialized = true;
            showDefaultImage();
        }
    }

    /**
     * Loads the stored settings for the active effect's type, if any were stored.
     */
    private void applyCurrentFilterParams() {
        if (this.activeEffect != null) {
            this.activeEffect.parseSettingsString(effectNames.get(this.activeEffect.type));
        }
    }
    /**
     * In collage mode the picture is added to the collage and false is returned. Otherwise it
     * replaces the base image, with the old image and the preview recycled, and true is returned.
     * Every failure keeps the current image.
     */
    private boolean loadImageFromUri(Uri fileUri) {
        boolean imageChanged = false;
        try {
            Bitmap loadedBitmap = loadBitmapFromUri(fileUri);
            if (loadedBitmap != null) {
                if (this.editState.state == EditMode.COLLAGE) {
                    AppFlags.getEditorState().addBitmap(loadedBitmap, false);
                    this.toolsView.invalidate();
                } else {
                    BitmapUtils.recycleBitmap(getCurrentBitmap());
                    this.bitmapChanged2 = false;
                    this.effectApplied2 = false;
                    setCurrentBitmap(loadedBitmap);
                    this.workingBitmap = BitmapUtils.recycleBitmap(this.workingBitmap);
                    imageChanged = true;
                }
            }
        } catch (Exception e) {
        }
        return imageChanged;

    }
    /**
     * Random button. In the collage panel it refreshes and reapplies the collage. Otherwise every
     * setting of the active effect is randomized, stored and applied; Effectbrush is skipped, and
     * with no effect a message asks the user to choose one.
     */
    private void onApplyClicked() {
        if (!this.taskRunning) {
            if (this.buttonId == R.id.ButtonCollage) {
                AppFlags.getEditorState().setRefresh(true);
                onEffectClicked();
            } else if (this.activeEffect == null) {
                showMessage(getResources(),getString(R.string.error_select_effect));
            } else if (this.activeEffect.type != Effect.EffectType.Effectbrush) {
                this.activeEffect.randomizeAll(true);
                applyCurrentFilter();
                onEffectClicked();
            }
        }
    }
    /**
     * Stores the active effect's settings; see storeFilterParams.
     */
    private void applyCurrentFilter() {
        storeFilterParams(this.activeEffect);
    }

    /**
     * Writes the effect's settings string under the shared key for its family or under its own
     * type. A null effect stores nothing.
     */
    private void storeFilterParams(Effect effect) {
        Log.e(".....aFilter != null",(effect != null)+".........");
        if (effect != null) {
            if (effect.isText()) {
                Log.e(".....aFilter.isText()",effect.isText()+".........");
                effectNames.put(Effect.EffectType.Text, effect.toSettingsString());
            } else if (effect.isSpeechBubble()) {
                effectNames.put(Effect.EffectType.SpeechBubble, effect.toSettingsString());
            } else if (effect.isClipArt()) {
                effectNames.put(Effect.EffectType.ClipArt1, effect.toSettingsString());
            } else if (effect.isShape()) {
                effectNames.put(Effect.EffectType.Shape1, effect.toSettingsString());
            } else {
                effectNames.put(effect.type, effect.toSettingsString());
            }
        }
    }

    /**
     * Works on a copy, which is saved and then recycled, so the shown bitmap is neither changed
     * nor recycled here. With useAlternateSave the source is saved directly. Returns null if the
     * save throws.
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
            BitmapUtils.recycleBitmap(resultBitmap);
            return savedUri;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cancel shows in any editing or object mode or with a selection; Done only in committed,
     * collage or object modes; the settings button only when the active effect has changes to
     * edit. In collage mode Collage2 shows and ButtonZoomIn and ButtonZoomOut hide; LayerButtons
     * show only with an inserted picture.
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
        setViewVisible(R.id.LayerButtons, editState.state == EditMode.INSERTED_IMAGE);

        toolsView.invalidate();
    }

    /**
     * Makes a new bitmap, such as a crop or a picked picture, the base image. The old base becomes
     * the backup (the previous backup is recycled), any preview is recycled, and the mode returns
     * to DEFAULT. A null bitmap changes nothing.
     */
    private void replaceBaseImage(Bitmap sourceBitmap) {
        if (sourceBitmap != null) {
            BitmapUtils.recycleBitmap(this.backupBitmap);
            this.backupBitmap = getCurrentBitmap();
            setCurrentBitmap(sourceBitmap);
            this.workingBitmap = BitmapUtils.recycleBitmap(this.workingBitmap);
            this.hasNewImage = true;
            this.bitmapChanged2 = true;
            this.effectApplied2 = false;
            this.editState.state = EditMode.DEFAULT;
            applyCurrentImage();
        }
    }
    /**
     * Brush settings button. It moves into an EDIT mode if needed, rebuilds the sub-effect from
     * pairParams[1] with its stored settings, and opens its settings in brush mode.
     */
    private void restoreEffectBrush() {
        if (this.activeEffect != null && this.activeEffect.type == Effect.EffectType.Effectbrush) {
            if (this.editState.state != EditMode.EDIT_IMAGE && this.editState.state != EditMode.EDIT_INSERTED_IMAGE) {
                this.editState.state = this.editState.state == EditMode.INSERTED_IMAGE ? EditMode.EDIT_INSERTED_IMAGE : EditMode.EDIT_IMAGE;
            }
            this.brushEffect = this.activeEffect.getEffectAt(this.activeEffect.pairParams[1].getValue());
            if (this.brushEffect != null) {
                this.brushEffect.parseSettingsString(effectNames.get(this.brushEffect.type));

                openParameters(true);

            }
        }
    }
    /**
     * Makes the inserted picture the active effect, shows the base image and hands the layer to
     * the view for moving.
     */
    private void showInsertedImage() {
        Log.e("OOOOOOOOOO,","0000000000");
        this.editState.state = EditMode.INSERTED_IMAGE;
        this.activeEffect = insertedImage;
        setEditBitmap(getCurrentBitmap(), true);
        this.toolsView.resetTouchState();
        this.toolsView.setFilter(insertedImage);
    }

    /**
     * layerPosition -1 creates a FileInsert layer; any other value creates a Sticker. The previous
     * insert is recycled first, and the new one is fitted to the base image and shown. A null
     * bitmap changes nothing.
     */
    private void insertImage(Bitmap sourceBitmap, int layerPosition) {
        if (sourceBitmap != null) {

            releaseInsertedImage();
            insertedImage = new StickerLayer(layerPosition != -1 ? Effect.EffectType.Sticker : Effect.EffectType.FileInsert);
            insertedImage.layerOrder = layerPosition;
            insertedImage.setStickerBitmap(sourceBitmap);
            insertedImage.resizeToBitmap(getCurrentBitmap());
            showInsertedImage();
            Log.e("fileInsert.getCurImg()", insertedImage.getStickerBitmap() == null ? "" + true : "" + false);
            Log.e("fileInsert.getOrgImg()", insertedImage.getBackupBitmap() != null ? "" + false : "" + true);

        }
    }

    /**
     * The views are shown only when the selected panel is the one they belong to.
     */
    private void setVisibilityForSelected(int selectedId, int checkedId, int[] viewIds) {
        setViewsVisibility(checkedId == selectedId, viewIds);
    }

    private void setViewsVisibility(boolean visible, int[] viewIds) {
        for (int viewId : viewIds) {
            setViewVisible(viewId, visible);
        }
    }

    /**
     * Grid settings. A null string reads the stored grid string; any other string is parsed and
     * stored. layerToggles[0] shows the grid, [1] turns snapping on, intParams[0] gives its size
     * and params[0] its colour.
     */
    private void applyFilterFromString(String settingsString) {
        Effect filter = new GridEffect();
        if (settingsString == null) {
            filter.parseSettingsString(effectNames.get(Effect.EffectType.Grid));
        } else {
            filter.parseSettingsString(settingsString);
            storeFilterParams(filter);
        }
        this.toolsView.showGrid = filter.layerToggles[0].value;
        this.toolsView.snapToGrid = filter.layerToggles[1].value;
        this.toolsView.gridSize = filter.intParams[0].getValue();
        this.toolsView.gridColor = filter.params[0].getColor();
        this.toolsView.invalidate();
    }

    /**
     * Hands the bitmap to the view; fitToScreen also sets the scale to 100. The buttons are
     * refreshed because the mode may have changed.
     */
    private void setEditBitmap(Bitmap bitmap, boolean fitToScreen) {
        this.toolsView.setBitmap(bitmap);
        if (fitToScreen) {
            this.toolsView.setScale(100.0f);
        }
        updateButtonVisibility();
    }

    /**
     * Puts the editor in selection mode. With no tool or forceRecreate a new selection tool is
     * built over the base image and the view reset; otherwise the existing tool is updated in
     * place.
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
     * Turns glow off, then turns on the one style that matches the variant type. The active effect
     * is cast to CategorizedShape, so this is for clip art, shapes and bubbles.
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
     * Text version of updateFilterFlags. Glow is switched off first, then the one style that
     * matches the type is switched on. A null text effect, as passed by onCancelClicked, does
     * nothing.
     */
    private void applyTextEffects(TextEffect textEffect, Effect.EffectType effectType) {
        if (textEffect != null) {

            if(pref.getBoolean("bool",false)){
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

                if(pref.getBoolean("bool",false)){
                    onReset();
                }

                textEffect.set3DEffect(true);
            } else if (effectType == Effect.EffectType.TextGlowEffect) {
                textEffect.setGlowEffect(true);
            }
        }
    }

    /**
     * An id missing from the layout is ignored.
     */
    private void setViewVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the shared display bitmap. Once initialized is true, a missing image is replaced by an
     * 800 by 600 bitmap filled with -1, with a mutable copy kept in AppFlags.displayCopy.
     */
    private Bitmap getCurrentBitmap() {
        Bitmap cachedBitmap = AppFlags.displayBitmap;
        if (cachedBitmap == null && initialized) {
            cachedBitmap = BitmapUtils.createFilledBitmap(800, 600, -1, false);
            AppFlags.displayCopy = cachedBitmap.copy(cachedBitmap.getConfig(), true);
            setCurrentBitmap(cachedBitmap);
        }
        return cachedBitmap;
    }

    /**
     * Keeps AppFlags.displayBitmap and the static mirror in step.
     */
    private void setCurrentBitmap(Bitmap bitmap) {
        AppFlags.displayBitmap = bitmap;
        currentBitmap = AppFlags.displayBitmap;
    }

    /**
     * With no cached image, the editor shows the blank canvas that getCurrentBitmap creates.
     */
    private void showDefaultImage() {
        setEditBitmap(getCurrentBitmap(), true);
    }

    /**
     * The picker or the camera returned nothing. The editor keeps its image; the empty file a
     * cancelled camera shot leaves behind is removed.
     */
    private void handleCancel() {
        if (AppFlags.cameraImagePath != null) {
            File photo = new File(Uri.parse(AppFlags.cameraImagePath).getPath());
            if (photo.exists() && photo.length() == 0) {
                photo.delete();
            }
        }
    }

    /**
     * Effects read the pixels of the input and draw on the result, so both must be mutable
     * ARGB_8888 bitmaps; any other bitmap is copied into one.
     */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        if (bitmap == null || (bitmap.isMutable() && bitmap.getConfig() == Bitmap.Config.ARGB_8888)) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static int defaultIndex = 0;
    public static Effect effect;

    /**
     * Switches the visible button panel. ButtonRandom2 randomizes instead. ButtonBack steps a
     * sub-panel back to its parent, for example from ButtonBlur to ButtonAdjust, or from any other
     * panel to the main menu. Each group of filter buttons is visible only while its panel is
     * selected.
     */
    private void selectPanel(final int id) {
        if (id == R.id.ButtonRandom2) {
            onApplyClicked();
        } else {
            final int previousId = buttonId;
            buttonId = id;
            // Each sub-panel returns to the panel that contains it; any other panel goes back to
            // the main menu.
            if (buttonId == R.id.ButtonBack) {
                if (previousId == R.id.ButtonCollageEffect) {
                    buttonId = R.id.ButtonCollage;
                } else if (previousId == R.id.ButtonEffectBrush) {
                    buttonId = R.id.ButtonTools;
                } else if (previousId == R.id.ButtonColorAccent) {
                    buttonId = R.id.ButtonColors;
                } else if (previousId == R.id.ButtonGradient) {
                    buttonId = R.id.ButtonTools;
                } else if (previousId == R.id.ButtonBlur) {
                    buttonId = R.id.ButtonAdjust;
                }
            }
            // The back button is hidden on the main menu.
            setViewVisible(R.id.ButtonBack, buttonId != R.id.ButtonBack);
            setViewVisible(R.id.ButtonRandom2, hasPhoto || buttonId == R.id.ButtonCollage
                    || buttonId == R.id.ButtonCollageEffect || buttonId == R.id.ButtonText
                    || buttonId == R.id.ButtonClipArt || buttonId == R.id.ButtonSpeechBubble
                    || buttonId == R.id.ButtonGradient || buttonId == R.id.ButtonColors
                    || buttonId == R.id.ButtonStylize || buttonId == R.id.ButtonArtistic
                    || buttonId == R.id.ButtonPopArt);

            // The main menu buttons show only when buttonId is ButtonBack, which is the top level.
            setVisibilityForSelected(buttonId, R.id.ButtonBack, new int[]{
                    R.id.ButtonFile,
                    R.id.ButtonImage,
                    R.id.ButtonTools,
                    R.id.ButtonCollage,
                    R.id.ButtonText,
                    R.id.ButtonClipArt,
                    R.id.ButtonSpeechBubble,
                    R.id.ButtonAdjust,
                    R.id.ButtonPopArt,
                    R.id.ButtonStylize,
                    R.id.ButtonColors,
                    R.id.ButtonPolaroid,
                    R.id.ButtonArtistic,
                    R.id.ButtonDistort,
                    R.id.ButtonReflection,
                    R.id.Button3DEffects,
                    R.id.ButtonRender
            });

            // Shape style buttons always start hidden; onFilterClicked shows them when Shape1 is
            // chosen.
            setViewsVisibility(false, new int[]{
                    R.id.filterShapeOutline,
                    R.id.filterShapeShadow,
                    R.id.filterShapeOutlineTool,
                    R.id.filterShapeD3Effect,
                    R.id.filterShapeGlowEffect
            });
            setVisibilityForSelected(buttonId, R.id.ButtonFile, new int[]{
                    R.id.filterFileNew,
                    R.id.filterFileInsertImage,
                    R.id.filterFileSave,
                    R.id.filterFileCopy,
                    R.id.filterFilePaste,
                    R.id.filterFileCamera,
                    R.id.filterFileCameraInsert,
                    R.id.filterFileOpen,
                    R.id.filterFileOpenFromURL,
                    R.id.ButtonFileTip
            });
            setVisibilityForSelected(buttonId, R.id.ButtonImage, new int[]{
                    R.id.filterCrop,
                    R.id.filterResize,
                    R.id.filterCanvasSize,
                    R.id.filterFlipHorizontal,
                    R.id.filterFlipVertical,
                    R.id.filterMultiply,
                    R.id.filterDropShadow
            });
            setVisibilityForSelected(buttonId, R.id.ButtonRotate, new int[]{
                    R.id.filterRotate270,
                    R.id.filterRotate180,
                    R.id.filterRotate90
            });
            setVisibilityForSelected(buttonId, R.id.ButtonTools, new int[]{
                    R.id.ButtonEffectBrush,
                    R.id.filterMagicPen,
                    R.id.filterPencil,
                    R.id.filterLine,
                    R.id.ButtonGradient,
                    R.id.filterRoundCorner,
                    R.id.filterCircle,
                    R.id.filterShapeCutout
            });
            setVisibilityForSelected(buttonId, R.id.ButtonGradient, new int[]{
                    R.id.filterGradient,
                    R.id.filterRadialGradient,
                    R.id.filterFourColorGradient
            });
            // The brush buttons serve both the effect-brush and the colour-accent panels.
            setViewsVisibility((buttonId == R.id.ButtonEffectBrush || buttonId == R.id.ButtonColorAccent), new int[]{
                    R.id.filterEffectBrush,
                    R.id.filterEffectBrushSettings
            });
            setVisibilityForSelected(buttonId, R.id.ButtonClipArt, new int[]{
                    R.id.filterClipArt1,
                    R.id.filterShape1,
                    R.id.filterClipArtOutline,
                    R.id.filterClipArtShadow,
                    R.id.filterClipArtOutlineTool,
                    R.id.filterClipArtD3Effect,
                    R.id.filterClipArtGlowEffect
            });
            setVisibilityForSelected(buttonId, R.id.ButtonSpeechBubble, new int[]{
                    R.id.filterSpeechBubble
            });
            // The text buttons write on the Text panel and into a speech bubble ("Press the Text button!").
            setViewsVisibility(buttonId == R.id.ButtonText || buttonId == R.id.ButtonSpeechBubble, new int[]{
                    R.id.filterText,
                    R.id.filterTextShadow,
                    R.id.filterTextOutlineTool,
                    R.id.filterTextD3Effect,
                    R.id.filterTextGlowEffect
            });
            setVisibilityForSelected(buttonId, R.id.ButtonAdjust, new int[]{
                    R.id.ButtonBlur,
                    R.id.filterSharpen,
                    R.id.filterUnsharpMask,
                    R.id.filterBrightnessContrast,
                    R.id.filterHSLCorrection,
                    R.id.filterRedGreenBlue,
                    R.id.filterCyanMagentaYellowKey,
                    R.id.filterGammaCorrection,
                    R.id.filterOpacity,
                    R.id.filterAddNoise
            });
            setVisibilityForSelected(buttonId, R.id.ButtonBlur, new int[]{
                    R.id.filterGaussianBlur,
                    R.id.filterMotionBlur,
                    R.id.filterSpinBlur,
                    R.id.filterZoomBlur,
                    R.id.filterEdgePreservingBlur
            });
            // When an interstitial is ready, show it first and update the Pop Art panel once it closes
            if (adHelper.isLoaded()) {
                adHelper.setCallback(new SimpleCallback() {
                    @Override
                    public void onClosed() {
                        super.onClosed();
                        // A fresh interstitial is loaded before the panel updates, so the next
                        // panel change can show one.
                        initInterstitial();
                        setVisibilityForSelected(buttonId, R.id.ButtonPopArt, new int[]{
                                R.id.filterChe,
                                R.id.filterTenMarilyns,
                                R.id.filterMarilyn,
                                R.id.filterMao,
                                R.id.filterMercedes,
                                R.id.filterSelfPortrait2,
                                R.id.filterColorizeMe,
                                R.id.filterNeonGlow2,
                                R.id.filterPopArtGirls,
                                R.id.filterCocaCola2,
                                R.id.filterMartini,
                                R.id.filterSpeedSkater1,
                                R.id.filterBrooklynBridge1,
                                R.id.filterBrooklynBridge2,
                                R.id.filterBrooklynBridge3,
                                R.id.filterYesWeCan,
                                R.id.filterSachiko1,
                                R.id.filterSachiko2,
                                R.id.filterGuns
                        });
                    }
                });
                adHelper.show();
            } else {
                setVisibilityForSelected(buttonId, R.id.ButtonPopArt, new int[]{
                        R.id.filterChe,
                        R.id.filterTenMarilyns,
                        R.id.filterMarilyn,
                        R.id.filterMao,
                        R.id.filterMercedes,
                        R.id.filterSelfPortrait2,
                        R.id.filterColorizeMe,
                        R.id.filterNeonGlow2,
                        R.id.filterPopArtGirls,
                        R.id.filterCocaCola2,
                        R.id.filterMartini,
                        R.id.filterSpeedSkater1,
                        R.id.filterBrooklynBridge1,
                        R.id.filterBrooklynBridge2,
                        R.id.filterBrooklynBridge3,
                        R.id.filterYesWeCan,
                        R.id.filterSachiko1,
                        R.id.filterSachiko2,
                        R.id.filterGuns
                });
            }

            setVisibilityForSelected(buttonId, R.id.ButtonStylize, new int[]{
                    R.id.filterExtrude,
                    R.id.filterGalatea,
                    R.id.filterWovenPhoto,
                    R.id.filterShatter,
                    R.id.filterPixelate,
                    R.id.filterFrostedGlass,
                    R.id.filterSlidingPuzzle
            });
            setVisibilityForSelected(buttonId, R.id.ButtonColors, new int[]{
                    R.id.ButtonColorAccent,
                    R.id.filterInvert,
                    R.id.filterGrayscale,
                    R.id.filterColorize,
                    R.id.filterMCGradientColorize,
                    R.id.filterNeonGlow,
                    R.id.filterInvertLuminance,
                    R.id.filterPosterize,
                    R.id.filterSepia,
                    R.id.filterThreshold,
                    R.id.filterSolarize,
                    R.id.filterGlow,
                    R.id.filterRotateColors
            });
            setVisibilityForSelected(buttonId, R.id.ButtonArtistic, new int[]{
                    R.id.filterUrbanInk,
                    R.id.filterPsychedelic,
                    R.id.filterVignette,
                    R.id.filterHolga1Left,
                    R.id.filterHolga2Left,
                    R.id.filterHolga1Right,
                    R.id.filterHolga2Right,
                    R.id.filterOilPainting,
                    R.id.filterMondriaanMosaic
            });

            setVisibilityForSelected(buttonId, R.id.ButtonPolaroid, new int[]{
                    R.id.filterPolaroidPhoto,
                    R.id.filterSnapshotFocus,
                    R.id.filterSinglePhotoCollage,
                    R.id.filterBigPicture,
                    R.id.filterPolaroidDrosteEffect
            });

            setVisibilityForSelected(buttonId, R.id.ButtonDistort, new int[]{
                    R.id.filterInsideOut,
                    R.id.filterSwirl,
                    R.id.filterTimeWarp,
                    R.id.filterPolarInversion,
                    R.id.filterRipple,
                    R.id.filterTwist,
                    R.id.filterCurls,
                    R.id.filterGlass
            });

            setVisibilityForSelected(buttonId, R.id.Button3DEffects, new int[]{
                    R.id.filterMinecraft,
                    R.id.filterCube,
                    R.id.filterSphere,
                    R.id.filterCone,
                    R.id.filterBevelEdges
            });

            setVisibilityForSelected(buttonId, R.id.ButtonReflection, new int[]{
                    R.id.filterMirror,
                    R.id.filterTileReflection,
                    R.id.filterWaterReflection,
                    R.id.filterWetFloorReflection
            });
            setVisibilityForSelected(buttonId, R.id.ButtonRender, new int[]{
                    R.id.filterStars,
                    R.id.filterSnow
            });
            setVisibilityForSelected(buttonId, R.id.ButtonCollage, new int[]{
                    R.id.ButtonCollageEffect,
                    R.id.filterCollage,
                    R.id.filterCollageOpen,
                    R.id.filterCollageDelete,
                    R.id.filterCollageFlipHorizontal,
                    R.id.filterCollageFlipVertical
            });
            setVisibilityForSelected(buttonId, R.id.ButtonCollageEffect, collageFilterIds);
        }
    }
    public static int selectedColorIndex = -1;
    public static int effectLevel;
    public static Effect previewEffect;
    public static PresetShape colorPanel;
    public static SpeechBubble brushPanel;
    public static int displayWidth;
    public static int displayHeight;
    public static int[] colorValues;
    public static int modeIndex = 0;
    public static int pageIndex = 0;
    public static int itemIndex = 0;
    public static int layerIndex = 0;
    public static int noColorRequest = 0;
    public static int buttonColorRequest = 1;
    public static int paletteColorRequest = 2;
    public static boolean deleteMode = false;
    private boolean randomMode;
    private int effectSetting;

    /**
     * When the effect uses the path list and is not yet applied, the first non-null of
     * collageHelper, colorPanel and brushPanel gets white and black as its first two colours and
     * takes layerToggles[14] from checkbox 0. The list is redrawn in either case.
     */
    private void updatePathListView() {
        if (activeEffect.selectedIndex >= 0 && pathList != null) {
            if (activeEffect.type != EffectType.Collage && !effectApplied) {
                CategorizedShape shape;

                if (collageHelper != null) {
                    shape = collageHelper;
                } else if (colorPanel != null) {
                    shape = colorPanel;
                } else {
                    shape = brushPanel;
                }

                if (shape == null) return;

                shape.params[0].setColor(Color.WHITE);
                shape.params[1].setColor(Color.BLACK);
                shape.layerToggles[14].value = checkBoxes[0].isChecked();
            }

            Log.e("updatePathListView:", "updatePathListView:...............");
            pathList.invalidate();
        }
    }

    /**
     * Layout click handler; the camera result returns under request 2.
     */
    public void OpenCamera(View view) {
        openCamera(2);
    }

    /**
     * Layout click handler; the gallery result returns under request 1.
     */
    public void OpenImage(View view) {
        openPicker();
    }

    /**
     * When an interstitial is ready, the save waits until it closes; a new ad is then loaded and
     * the format chooser opens.
     */
    public void SaveImage(View view) {

        if (adHelper.isReady()) {
            adHelper.setListener(new SimpleCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    initInterstitial();
                    gateSaveOrShare(true);
                }
            });
            adHelper.show();
        } else {
            gateSaveOrShare(true);
        }

    }

    /**
     * Clears the shared image and the URIs before finishing, so the next editor starts without
     * this image.
     */
    public void BackImage(View view) {

        AppFlags.displayBitmap = null;
        inputUri = null;
        workingBitmap = null;
        outputUri = null;
        finish();
    }


    /**
     * Uses the app name as the title.
     */
    public void showMessage(Resources resources, String message) {
        String title = resources.getString(R.string.app_name);

        showMessageWithIcon(resources, title, message, null);
    }

    /**
     * Falls back to the info icon when none is given.
     */
    public void showMessageWithIcon(Resources resources, String title, String message,
                                    Drawable icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(icon != null ? icon : resources.getDrawable(R.drawable.insta_info_icon));
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new NoOpDialogClickListener());
        builder.create().show();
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

        // The editor's zoom, pan, checkerboard, outlines and handles are for the screen, not for
        // the picture.
        toolsView.hideMarks = true;
        view.draw(canvas);
        toolsView.hideMarks = false;
        return bitmap;
    }

    public void onReset() {
    }

    /**
     * Handles every request this activity starts: 1 and 6 take the picked URI, 2 and 7 the camera
     * file; 3 and 8 bring settings; 4 a picked bitmap; 5 the format; 9 to 14 the settings of
     * selection, grid, insert, frame, bubble text and collage; 15 an action; 16 a URL; 456 the
     * saved-image screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the saved-image screen returns OK this activity finishes with OK as well; the code
        // below still runs.
        if (resultCode == RESULT_OK && requestCode == 456) {
            setResult(RESULT_OK);
            finish();
        }
        tipButton.setVisibility(View.VISIBLE);
        Log.e("requestCode:", "" + requestCode);
        Log.e("resultCode:", "" + resultCode);
        // A picker that returns no data counts as cancelled.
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
            // A pipette request is handed on through returnPipetteResult; otherwise the button
            // takes the returned colour, keeping its own when none is returned.
            if (requestCode == buttonColorRequest && selectedColorIndex >= 0 && selectedColorIndex < colorButtons.length) {
                if ("YES".equals(pipette)) {
                    returnPipetteResult(false);
                } else {
                    colorButtons[selectedColorIndex].setButtonColor(
                            data.getIntExtra("COLOR", colorButtons[selectedColorIndex].getButtonColor()));
                }
            } else if (requestCode == paletteColorRequest && colorPalette != null) {
                if (pipette.equals("YES")) {
                    returnPipetteResult(true);
                    return;
                }
                colorPalette.setColor(selectedColorIndex,
                        data.getIntExtra("COLOR", colorPalette.getColor(selectedColorIndex)));
                colorPalette.invalidate();
            }
        }

        // Any result other than OK hides the slider panel.
        if (resultCode != RESULT_OK) {
            filterPanel.animate().alpha(0.0f);
            filterPanel.setVisibility(View.GONE);
        } else {
            if (requestCode == 5) {
                compressFormat = CacheFiles.DEFAULT_FORMAT;
                if (data != null) {
                    String format = data.getStringExtra("COMPRESSFORMAT");
                    // Only jpg selects JPEG; any other or missing value keeps the default format.
                    if (format != null && format.equalsIgnoreCase("jpg")) {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                    if (pendingSave) {
                        runFilterTask();
                    } else {
                        shareImage();
                    }
                }
            } else if (requestCode == 9) {
                if (data == null) {
                    return;
                }
                if (collageRenderer != null) {
                    collageRenderer.parseSettingsString(data.getStringExtra("PARAMETERS"));
                    applySelectionFilter(false);
                }
            } else if (requestCode == 15) {
                if (data != null) {
                    int action = data.getIntExtra("ACTION", 0);
                    if (action == 1) {
                        openPicker();
                    } else if (action == 2) {
                        openCamera(2);
                    }
                }
            } else if (requestCode == 14) {
                if (data != null) {
                    AppFlags.getEditorState().parseSettingsString(data.getStringExtra("PARAMETERS"));
                    restoreState();
                    toolsView.invalidate();
                }
            } else if (requestCode == 12) {
                if (data != null && frameEffect != null) {
                    frameEffect.parseSettingsString(data.getStringExtra("PARAMETERS"));
                    restoreState();
                }
            } else if (requestCode == 10) {
                if (data != null) {
                    applyFilterFromString(data.getStringExtra("PARAMETERS"));
                }
            } else if (requestCode == 11) {
                if (data != null) {
                    insertedImage.parseSettingsString(data.getStringExtra("PARAMETERS"));
                    toolsView.invalidate();
                }
            } else if (requestCode == 13) {
                if (data != null) {
                    ((SpeechBubble) activeEffect).controller.parseSettingsString(data.getStringExtra("PARAMETERS"));
                    toolsView.invalidate();
                }
            } else if (requestCode == 16) {
                // The download and load run in WriteFileTask, which dismisses the dialog.
                progressDialog.show();
                shareUrl = data.getStringExtra("URL");
                new WriteFileTask().execute(new String[]{""});
            } else if (requestCode == 4) {
                // AppFlags.pickedBitmap becomes the new base image.
                replaceBaseImage(AppFlags.pickedBitmap);
            } else if (requestCode != 3 && requestCode != 8) {
                // Requests 1 and 6 read the URI from data, and 2 and 7 from the camera path. 1 and
                // 2 load a new base image; 6 and 7 insert the picture over the current one.
                if (requestCode == 1 || requestCode == 6 || requestCode == 2 || requestCode == 7) {
                    Uri uri;
                    if (requestCode != 1 && requestCode != 6) {
                        if (requestCode != 2 && requestCode != 7) {
                            uri = null;
                        } else {
                            uri = Uri.parse(AppFlags.cameraImagePath);
                        }
                    } else {
                        uri = data.getData();
                    }
                    if (uri == null) {
                        return;
                    }
                    if (requestCode != 6 && requestCode != 7) {
                        // A successful load deletes the previous output file and clears all stored
                        // settings and the collage session, so the new image starts fresh.
                        if (loadImageFromUri(uri)) {
                            inputUri = uri;
                            CacheFiles.delete(outputUri);
                            effectNames.clear();
                            AppFlags.getEditorState().clearSession();

                            if (activeEffect != null && activeEffect.type != EffectType.Collage) {
                                if (activeEffect.type == EffectType.Effectbrush ||
                                        activeEffect.type == EffectType.ColorAccent) {
                                    activeEffect = null;
                                    brushEffect = null;
                                    baseLayer = null;

                                    // The first back step moves from the brush or accent panel to
                                    // Tools or Colors, and the second moves to the main menu.
                                    selectPanel(R.id.ButtonBack);
                                    selectPanel(R.id.ButtonBack);
                                } else {
                                    activeEffect = null;
                                }
                            }

                            // Shows the new image at a reset zoom.
                            applyFilter(true);
                        }
                    } else {
                        insertImage(loadBitmapFromUri(uri), -1);
                    }
                }
            } else if (data != null && activeEffect != null) {
                String params = data.getStringExtra("PARAMETERS");
                // A portrait effect opens the colour screen under request 8 with its current
                // settings.
                if (requestCode == 3 && params.equals("WARHOL_COLORS")) {
                    if (activeEffect.isPortrait()) {
                        Intent colorsIntent = new Intent(activity, insta_WarholColorsActivity.class);
                        colorsIntent.putExtra("EFFECT_TYPE", activeEffect.type);
                        colorsIntent.putExtra("PARAMETERS", activeEffect.toSettingsString());
                        startActivityForResult(colorsIntent, 8);
                    }
                } else if (params.equals("PIPETTE")) {
                    // The pipette index and its palette flag wait in editState until
                    // openParameters writes the picked colour; hint 2 appears the first time.
                    int colorIndex = data.getIntExtra("COLOR_INDEX", -1);
                    editState.selectedIndex = colorIndex;
                    editState.dirty = data.getBooleanExtra("IS_PALETTE", false);
                    if (colorIndex != -1) {
                        notifyOnce(2);
                    }
                } else {
                    // In effect-brush mode the parameters belong to the sub-effect chosen in
                    // pairParams[1], not to the brush itself.
                    if (effectBrushMode && activeEffect.type == EffectType.Effectbrush) {
                        brushEffect = activeEffect.getEffectAt(activeEffect.pairParams[1].getValue());
                        if (brushEffect != null) {
                            brushEffect.parseSettingsString(params);
                            threshold = brushEffect.getActiveValue(threshold);
                            contrast = brushEffect.findEnabledValue(contrast);
                            storeFilterParams(brushEffect);
                        }
                    } else {
                        activeEffect.parseSettingsString(params);
                        // The two shared numbers take the effect's new values, so the next new
                        // effect starts from them.
                        threshold = activeEffect.getActiveValue(threshold);
                        contrast = activeEffect.findEnabledValue(contrast);
                        applyCurrentFilter();
                    }
                    // The effect is applied anew with its settings: the effect brush reveals its
                    // chosen effect; text, clip art, a shape or a bubble goes back to the tools view.
                    onEffectClicked();
                    restoreState();
                }
            }
            // Keeps the Holga slider in step with any returned settings.
            if (activeEffect != null && activeEffect.intParams[0] != null) {
                progressSlider.setProgress((int) Math.sqrt(activeEffect.intParams[0].getValue() * activeEffect.intParams[0].getValue()));
            }
        }
    }

    /**
     * Ends the editing of the active effect, for Done and Cancel. Effect-brush and colour-accent
     * also drop their brush and base layer, and step the panel back via ButtonBack. Other
     * non-collage effects just clear activeEffect; the layer or object is no longer edited on its
     * own. Collage effects keep it.
     */
    private void endActiveEffect() {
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
            editState.state = EditMode.DEFAULT;
        }
    }

    /**
     * Drops the preview: the collage session and active effect end, workingBitmap is cleared and
     * the base image is shown again at a reset zoom. The slider panel and thumbnail strip are
     * hidden and the filter highlights cleared.
     */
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

        // Writes the static mirror back into AppFlags, so the base image shown is the last one
        // setCurrentBitmap stored.
        setCurrentBitmap(currentBitmap);
        AppFlags.getEditorState().clearSession();

        endActiveEffect();

        workingBitmap = null;
        applyFilter(true);
        applyTextEffects((TextEffect) null, (EffectType) null);
    }

    /**
     * Opens the collage settings; they come back under request 14.
     */
    public void onCollageClicked(View v) {
        openNewEffectEditor();
    }

    /**
     * Maps the five colour views to indices 0 to 4 (paletteColorRequest is 2) and opens the colour
     * picker with the button's current colour under request 1, the value of buttonColorRequest.
     */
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

        if (selectedColorIndex >= 0 && colorButtons[selectedColorIndex] != null) {
            Intent i = new Intent(this, insta_ColorPickerActivity.class);
            i.putExtra("COLOR", colorButtons[selectedColorIndex].getButtonColor());
            startActivityForResult(i, 1);
        }
    }

    /**
     * Returns the colours marker to the caller and finishes.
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
     * after releaseInsertedImage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseInsertedImage();
        BitmapUtils.recycleBitmap(workingBitmap);
        BitmapUtils.recycleBitmap(backupBitmap);
        BitmapUtils.recycleBitmap(originalBitmap);
        hideTask = null;
        updateTask = null;
        showTask = null;
        animationTimer = null;
        hideTimer = null;
        updateTimer = null;
    }

    /**
     * Commits the edit by rendering the tools view, without its marks, into a bitmap, trimming its
     * white border and making the result the new base image. The capture comes before clearSession
     * and endActiveEffect, while the view still draws the collage and the active object.
     */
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

            // Hint 3 appears after the first collage is committed.
            if (editState.state == EditMode.COLLAGE)
                notifyOnce(3);

            setCurrentBitmap(trimTransparentBorders(captureView(toolsView)));

            AppFlags.getEditorState().clearSession();

            endActiveEffect();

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
     * Finds the bounding box of every pixel that is not opaque white, transparent ones included,
     * by reading each pixel, and crops to it. Example: a 100 by 50 bitmap with non-white pixels
     * only in columns 10 to 89 and rows 5 to 44 gives offsets 10, 10, 5 and 5 and an 80 by 40
     * crop.
     */
    public static Bitmap trimTransparentBorders(Bitmap originalBitmap) {
        int height = originalBitmap.getHeight();
        int width = originalBitmap.getWidth();

        int topOffset = height;
        int leftOffset = width;
        int rightOffset = width;
        int bottomOffset = height;

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (originalBitmap.getPixel(i, j) != Color.WHITE) {
                    if ((i - 0) < leftOffset)
                        leftOffset = (i - 0);

                    if ((width - 1 - i) < rightOffset)
                        rightOffset = (width - 1 - i);

                    if ((j - 0) < topOffset)
                        topOffset = (j - 0);

                    if ((height - 1 - j) < bottomOffset)
                        bottomOffset = (height - 1 - j);
                }
            }
        }

        Log.d("gfg", "left:" + leftOffset + " right:" + rightOffset + " top:" + topOffset + " bottom:" + bottomOffset);
        // A bitmap with no non-white pixel is returned as it is.
        if (leftOffset == width) {
            return originalBitmap;
        }
        return Bitmap.createBitmap(originalBitmap, leftOffset, topOffset, (width - leftOffset - rightOffset), (height - topOffset - bottomOffset));
    }

    public void onExchangeClicked(View v) {
    }

    /**
     * Entry point for panel buttons by id. It resets the selection, maps the collage pop-art ids
     * to their effects with collageMode on, and maps every other id through
     * EffectUtils.effectTypeForId. The slider panel shows only for the four Holga ids.
     */
    public void onFilterClicked(int id) {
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
        } else if (containsCollageId(effectID)) {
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
            // The slider opens at the magnitude of the effect's current value.
            progressSlider.setProgress((int) Math.sqrt(activeEffect.intParams[0].getValue() * activeEffect.intParams[0].getValue()));
        } else {
            filterPanel.animate()
                    .alpha(0)
                    .translationY(0f);
            filterPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the clicked filter button, records it in AppFlags, and flags round-corner mode
     * for filterRoundCorner before dispatching by id. ButtonCollageEffect only hides the strip
     * here.
     */
    public void onFilterClicked(View v) {
        Log.i(logTag, "casey onFilterClicked: MainActivity");
        filterListView.setVisibility(View.GONE);

        AppFlags.selectedViewId = v.getId();
        AppFlags.selectedView = v;
        FilterResetTask filterResetTask = new FilterResetTask();
        filterResetTask.execute("");
        AppFlags.selectedView.setBackgroundColor(getResources().getColor(R.color.customMain2));
        AppFlags.roundCorner = v.getId() == R.id.filterRoundCorner;

        if (v.getId() == R.id.ButtonCollageEffect)
            filterListView.setVisibility(View.GONE);
        else
            onFilterClicked(v.getId());
    }

    /**
     * Opens the frame settings.
     */
    public void onFrameClicked(View v) {
        openAuxEditor();
    }

    /**
     * The back key steps up one panel while the back button is visible. It is consumed in both
     * cases, so it does not leave the activity from here.
     */
    @Override
    public boolean onKeyDown(int nKey, KeyEvent event) {
        boolean flag = true;

        switch (nKey) {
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

    /**
     * randomMode survives only for ButtonRandom2. Panels that are effects in their own right
     * (Collage, clip art, effect brush, colour accent) start that effect at once, and Back clears
     * the highlights. The panel row then scrolls to its start.
     */
    public void onMenuClicked(int viewId) {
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

    /**
     * The Tools panel turns round-corner mode on before switching.
     */
    public void onMenuClicked(View v) {
        if (v.getId() == R.id.ButtonTools) {
            AppFlags.roundCorner = true;
        }
        onMenuClicked(v.getId());
    }

    public static Bitmap baseBitmap;

    public static Uri tempFileUri;

    public static StickerLayer activeLayer;

    public static HashMap<Effect.EffectType, String> effectNames2;

    public static Uri shareUri;

    public static HorizontalScrollView horizontalScroll2;

    public static LinearLayout shareLayout;

    public static int defaultIndexE = 0;
    public static int defaultIndexG = 0;
    public static int defaultIndexH = 0;
    public static int colorPickRequest = 1;

    /**
     * Copies the in-screen editor controls back into activeEffect, the reverse of restoreState,
     * then hides the panel. Settings whose flag is set keep their values.
     */
    public void onOkClicked(View v) {
        tipButton.setVisibility(View.VISIBLE);
        try{
            if (activeEffect != null) {
                if (activeEffect.selectedIndex >= 0 && pathList != null) {
                    activeEffect.onPositionChanged(pathList.selectedIndex);
                    activeEffect.onIndexChanged(pathList.selectedOffset);
                }
                if (colorPalette != null && activeEffect.extraParams != null && activeEffect.extraParams.length > 0 && !activeEffect.locked) {
                    activeEffect.setValues(colorPalette.getColors());
                }
                // colorPickRequest is 1, so each of these loops steps one control at a time.
                for (int i = 0; i < 5 && colorButtonIndices[i] != -1; i += colorPickRequest) {
                    ColorParam param = activeEffect.params[colorButtonIndices[i]];
                    if (!(param == null || param.flag || colorButtons[i] == null)) {
                        param.setColor(colorButtons[i].getButtonColor());
                    }
                }
                for (int i = 0; i < 5 && checkBoxIndices[i] != -1; i += colorPickRequest) {
                    BoolParam param = activeEffect.layerToggles[checkBoxIndices[i]];
                    if (!(param == null || param.flag || checkBoxes[i] == null)) {
                        param.value = checkBoxes[i].isChecked();
                    }
                }
                for (int i = 0; i < colorPickRequest; i += colorPickRequest) {
                    TextSetting param = activeEffect.textParams[i];
                    if (!(param == null || param.flag || textInputs[i] == null)) {
                        param.setText(textInputs[i].getText().toString());
                    }
                }
                for (int i = 0; i < 4 && sliderIndexes[i] != -1; i += colorPickRequest) {
                    IntSetting param2 = activeEffect.intParams[sliderIndexes[i]];
                    if (!(param2 == null || param2.flag || seekBars[i] == null)) {
                        // Example: base -50 plus progress 60 stores 10.
                        param2.setValue(sliderBaseValues[i] + seekBars[i].getProgress());
                    }
                }
                for (int i = 0; i < 2; i += colorPickRequest) {
                    // The spinner slot driven by the path list is skipped.
                    if (i != activeEffect.selectedIndex || pathList == null) {
                        ChoiceSetting param3 = activeEffect.pairParams[i];
                        if (!(param3 == null || param3.flag || secondarySpinners[i] == null)) {
                            param3.setValue(secondarySpinners[i].getSelectedItemPosition());
                        }
                    }
                }
                Intent data = new Intent();

                //Conversion of settings to string
                data.putExtra("PARAMETERS", activeEffect.toSettingsString());
                // onActivityResult is called directly, under the parameters request 3, so this
                // activity processes its own result right away.
                setResult(RESULT_OK, data);
                onActivityResult(3, RESULT_OK, data);
            }
            editPanel.setVisibility(View.GONE);
            horizontalScroll.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            Log.e("Erorrrrrr11111:",e.toString());
        }
    }

    /**
     * Menu actions reuse the same paths as the panel buttons. Unknown items fall through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.action_gallery) {
            openGallery(1);
        } else if (itemId == R.id.action_camera) {
            openCamera(2);
        } else {
            if (itemId == R.id.action_random) {
                onApplyClicked();
            } else {
                if (itemId == R.id.action_share) {
                    gateSaveOrShare(false);
                    return handled;
                }
                if (itemId == R.id.action_save) {
                    gateSaveOrShare(true);
                    return handled;
                }
                if (itemId == R.id.action_insert) {
                    openGallery(6);
                    return handled;
                }
                if (itemId == R.id.action_copy) {
                    updateProcessedBitmap();
                    return handled;
                }
                if (itemId == R.id.action_paste) {
                    shareProcessed();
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
        // bitmapMode is 2 by default, so pipette 3 reads colorButtonIndices[2].
        int id = v.getId();
        selectedIndex = -1;
        if (id == R.id.buttonpipette1) {
            selectedIndex = colorButtonIndices[0];
        } else if (id == R.id.buttonpipette2) {
            selectedIndex = colorButtonIndices[1];
        } else if (id == R.id.buttonpipette3) {
            selectedIndex = colorButtonIndices[bitmapMode];
        } else if (id == R.id.buttonpipette4) {
            selectedIndex = colorButtonIndices[3];
        } else if (id == R.id.buttonpipette5) {
            selectedIndex = colorButtonIndices[4];
        }
        if (selectedIndex >= 0 && colorButtons[selectedIndex] != null) {
            returnPipetteResult(false);
        }
    }

    /**
     * Randomizes the active effect with false, then shows the new values in the controls.
     */
    public void onRandomClicked(View v){
        if (activeEffect != null) {
            activeEffect.randomizeAll(false);
            this.restoreState();
        }
    }

    /**
     * Brings back the default settings for the active effect's type and shows them in the
     * controls.
     */
    public void onResetClicked(View v){
        if (activeEffect != null) {
            // Reset params.
            createTempEffect(activeEffect.type, activeEffect.seed);
            this.restoreState();
        }
    }

    /**
     * Turns the inserted picture by -10; with no inserted picture the exception is swallowed.
     */
    public void onRotateLeftClicked(View view) {
        try {
            insertedImage.setRotation(insertedImage.getRotation() - 10);
            toolsView.invalidate();
        } catch (Exception e) {
        }
    }

    /**
     * Turns the inserted picture by +10.
     */
    public void onRotateRightInClicked(View view) {
        try {
            insertedImage.setRotation(insertedImage.getRotation() + 10);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error.....54555", ex.toString());
        }
    }

    /**
     * These keys are the ones onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("EFFECTTYPE", this.activeEffect == null ? Effect.EffectType.None : this.activeEffect.type);
        savedInstanceState.putSerializable("EFFECTPARAMS", effectNames);
        savedInstanceState.putInt("THRESHOLD", this.threshold);
        savedInstanceState.putInt("CONTRAST", this.contrast);
        savedInstanceState.putParcelable("ORGIMG_URI", this.inputUri);
        savedInstanceState.putParcelable("DSTIMG_URI", outputUri);
        savedInstanceState.putInt("BUTTONID", this.buttonId);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Starts or edits the selection.
     */
    public void onSelectionClicked(View view) {
        onFilterClicked(Effect.EffectType.Selection);
    }

    /**
     * Clears any pending pick and opens the active effect's settings.
     */
    public void onSettingsClicked(View v){
        editState.reset();
        openSelectedParameters();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the effect's own text, titled with its display name, when it has one.
     */
    public void onTipClicked(View v) {
        if (activeEffect != null && activeEffect.hasCustomText()) {
            showMessageWithIcon(getResources(), activeEffect.getDisplayName(), activeEffect.text, null);
        }
    }

    /**
     * Zooms the view with zoomBy(125).
     */
    public void onZoomInClicked(View view) {
        try {
            toolsView.zoomBy(125);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Widens the inserted picture by 10.
     */
    public void onZoomInClicked2(View view){
        try {
            insertedImage.setWidth(insertedImage.getWidth() + 10);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Zooms the view with zoomBy(75).
     */
    public void onZoomOutClicked(View view) {
        try {
            toolsView.zoomBy(75);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Narrows the inserted picture by 10.
     */
    public void onZoomOutClicked2(View view){
        try {
            insertedImage.setWidth(insertedImage.getWidth() - 10);
            toolsView.invalidate();
        } catch (Exception ex) {
            Log.e("Error:", ex.toString());
        }
    }

    /**
     * Leaves the editor without the clearing that BackImage does.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Save pipeline: renders the tools view, trims it, saves it through saveBitmapToUri and, on
     * success, opens the saved-image screen under request 456.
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

        /**
         * Stores the saved URI in shareUri and sets bitmapChanged to whether it is non-null; any
         * exception counts as a failed save.
         */
        protected String prepareSavedImage(String... params) {
            try {
                View view = toolsView;
                Bitmap bitmap = captureView(view);
                Bitmap trimBitmap = MainActivity.trimTransparentBorders(bitmap);
                Bitmap bitmap3 = MainActivity.baseBitmap == null ? getCurrentBitmap() : MainActivity.baseBitmap;
                Uri shareUri1 = saveBitmapToUri(trimBitmap, true);
                shareUri = shareUri1;
                bitmapChanged = shareUri1 != null;
            } catch (Exception e) {
                bitmapChanged = false;
            }
            return "Executed";
        }

        /**
         * The dialog closes in every case; the saved-image screen opens only after a successful
         * save.
         */
        protected void onSavePrepared(String result) {
            try {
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
     * Commits the active effect into the base image: the old base becomes backupBitmap and the
     * result becomes the current bitmap. An inserted picture or the collage is updated in place
     * instead.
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

        /**
         * Sets taskRunning first, so processAsync and onApplyClicked start nothing while it runs;
         * an exception clears it at once.
         */
        protected String applyEffect(String... params) {
            String result = null;

            try {
                taskRunning = true;
                bitmapChanged = false;

                if(editState.state == EditMode.INSERTED_IMAGE){
                    if(insertedImage == null) {
                        editState.state = EditMode.DEFAULT;
                        bitmapChanged = true;
                    } else {
                        updateInsertedImage();
                    }
                } else if(editState.state == EditMode.COLLAGE) {
                    // In a collage the editor's bitmap, or the base image when it has none,
                    // receives the effect.
                    Bitmap bitmap = AppFlags.getEditorState().getBitmap();
                    if(bitmap == null) {
                        bitmap = getCurrentBitmap();
                    }
                    AppFlags.getEditorState().setBitmap(activeEffect.applyToBitmap(bitmap), false);
                } else if(activeEffect != null)
                {
                    // With a selection the effect runs inside it through applyLayerEffect;
                    // otherwise it covers the whole image.
                    Bitmap newBitmap = editState.isSelected()?
                            applyLayerEffect(getCurrentBitmap()) :
                            applyActiveEffect(getCurrentBitmap());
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

                result = "Executed";
            } catch (Exception e) {
                taskRunning = false;
            }
            return result;
        }

        /**
         * taskRunning is cleared and the dialog dismissed on every path, even when the redraw
         * throws.
         */
        protected void onEffectApplied(String result) {
            try {
                if (editState.state == EditMode.COLLAGE) {
                    toolsView.invalidate();
                } else {
                    editState.setEffectApplied(false);
                    if (bitmapChanged) {
                        // The new image replaces an effect's preview, as choosing another effect does.
                        workingBitmap = null;
                        applyCurrentImage();
                    }
                }
            } catch (Exception e12) {
            }
            taskRunning = false;
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
        }

        protected void onApplyProgress(Void... values) {
        }
    }

    /**
     * Filter kinds for the thumbnail strip. effectEntries pairs each label with its value
     * explicitly, so lookups never rely on the enum order.
     */
    static enum FilterType {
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
     * Downloads shareUrl into a new cache file and loads it as the base image. Success points
     * inputUri at the file and clears outputUri and activeEffect; a failed download leaves the
     * current image.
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
                // The download goes to the hidden cache folder, as a camera shot does, so My
                // creations does not list it.
                File file = CacheFiles.createFile(CacheFiles.DEFAULT_FORMAT);
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    if (downloadUrlToStream(shareUrl, fileOutputStream)) {
                        Uri uri = Uri.fromFile(file);
                        if (loadImageFromUri(uri)) {
                            inputUri = uri;
                            outputUri = null;
                            activeEffect = null;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } catch (Exception e) {
            }

            return "Executed";
        }

        /**
         * Back on the UI thread: the mode resets to DEFAULT, the image is shown at a reset zoom,
         * and the dialog closes.
         */
        protected void onFileWritten(String s) {
            try {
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
	public static LinearLayout llt 								= null;	

	public static boolean collage_mode 								= false;	
	public static boolean uriFlag 								= false;

	public static Bitmap mainBitmap;
	public static Effect pendingEffect;	
	public static Effect lastEffect;
	/**
	 * Set while ImageProcessingTask runs and cleared when it finishes or fails.
	 */
	private boolean asyncInProgress;

	/**
	 * Builds a preview. An inserted picture is updated in place; in a collage the effect covers
	 * the whole collage or only the selected cell; otherwise the result goes into workingBitmap,
	 * and the base image stays as it is until ApplyEffectTask commits it or Done captures the
	 * view.
	 */
	class ImageProcessingTask extends AsyncTask<String, Void, String> 
	{
		private ImageProcessingTask() {}

		private Bitmap replacedBitmap;

		@Override
		protected void onPreExecute() 
		{
			// The dialog stays up for the whole pass and cannot be cancelled.
			progressDialog.show();
			progressDialog.setCancelable(false);				
		}

		@Override
		protected String doInBackground(String... a) 
		{
			String str = null;
			try
			{
				asyncInProgress = true;	
				bitmapChanged = false;

				if (editState.state == EditMode.INSERTED_IMAGE) 	
				{
					if (insertedImage == null)	
					{
						editState.state = EditMode.DEFAULT;
						bitmapChanged = true;								
					}
					else
					{
						updateInsertedImage();
					}					
					str = "Executed";
				}
				else if (editState.state == EditMode.COLLAGE) 
				{
					EditorState edState = AppFlags.getEditorState();

					// collageMode applies the effect to every cell; otherwise only the selected
					// cell, or the base image when none is selected, is replaced.
					if (collageMode) 
					{
						edState.applyEffect(getCurrentBitmap(), activeEffect);													
					} 
					else 
					{
						Bitmap bmp = edState.getSelectedBitmap();
						if (bmp == null) 
						{
							bmp = getCurrentBitmap();
						}
						bmp = applyActiveEffect(bmp);
						edState.replaceSelectedBitmap(bmp, true);
					}
				}				
				else
				{
					if (activeEffect != null)
					{
						Bitmap bmp; 
						if (editState.isSelected()) 
						{
							bmp = applyLayerEffect(getCurrentBitmap());							
						}
						else
						{
							bmp = applyActiveEffect(getCurrentBitmap());							
						}

						// A null result leaves workingBitmap and its old pixels untouched. The old
						// bitmap is recycled on the UI thread once the replacement is shown.
						if (bmp != null) 
						{
							replacedBitmap = workingBitmap;
							workingBitmap = bmp;
							bitmapChanged = true;
						}
					}					
				}				
				str = "Executed";
			}
			catch(Exception e)
			{
				asyncInProgress = false;
			}
			return str;
		}

		@Override
		protected void onPostExecute(String str) 
		{
			try
			{
				// Collage and inserted-picture passes only need a redraw.
				if (editState.state == EditMode.COLLAGE
						|| editState.state == EditMode.INSERTED_IMAGE) 
				{
					toolsView.invalidate();
					asyncInProgress = false;
					progressDialog.dismiss();							
				}
				
				// The selection state records whether this pass actually changed the bitmap; a
				// collage stays in collage mode.
				if (editState.state != EditMode.COLLAGE)
					editState.setEffectApplied(bitmapChanged);
				// A new preview is shown first; only then is the bitmap it replaced recycled, so
				// the view never draws a recycled bitmap.
				if (bitmapChanged) 
				{
					applyCurrentImage();
					BitmapUtils.recycleBitmap(replacedBitmap);
					replacedBitmap = null;
				}
				
				asyncInProgress = false;
				progressDialog.dismiss();						
			}
			catch(Exception e) {}			

			// Keeps the Holga slider in step with the value just applied.
			if (activeEffect != null && activeEffect.intParams[0] != null) 
			{
				progressSlider.setProgress((int) Math.sqrt(activeEffect.intParams[0].getValue()*activeEffect.intParams[0].getValue()));						
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {}
	}

	/**
	 * Does no background work. Going through AsyncTask only moves the highlight reset into
	 * onPostExecute, which runs later on the UI thread.
	 */
	class FilterResetTask extends AsyncTask<String, Void, String> 
	{
		private FilterResetTask() {}

		@Override
		protected void onPreExecute() {}

		@Override
		protected String doInBackground(String... a) 
		{
			return "Executed";
		}

		/**
		 * Clears the highlight of every filter button by setting a fully transparent background,
		 * then highlights AppFlags.selectedView if one is set.
		 */
		@Override
		protected void onPostExecute(String str) 
		{		
			findViewById(R.id.filterEffectBrush).setBackgroundColor(0x00000000);
			findViewById(R.id.filterEffectBrushSettings).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMagicPen).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPencil).setBackgroundColor(0x00000000);
			findViewById(R.id.filterLine).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGradient).setBackgroundColor(0x00000000);
			findViewById(R.id.filterRadialGradient).setBackgroundColor(0x00000000);
			findViewById(R.id.filterFourColorGradient).setBackgroundColor(0x00000000);
			findViewById(R.id.filterShapeCutout).setBackgroundColor(0x00000000);
			findViewById(R.id.filterRoundCorner).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCircle).setBackgroundColor(0x00000000);	
			findViewById(R.id.filterCollage).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageOpen).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageFlipHorizontal).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageFlipVertical).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageDelete).setBackgroundColor(0x00000000);
			findViewById(R.id.ButtonCollageEffect).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageChe).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageTenMarilyns).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageMao).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageColorize).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageThreshold).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageGrayscale).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCollageSepia).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGaussianBlur).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMotionBlur).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSpinBlur).setBackgroundColor(0x00000000);
			findViewById(R.id.filterZoomBlur).setBackgroundColor(0x00000000);
			findViewById(R.id.filterEdgePreservingBlur).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSharpen).setBackgroundColor(0x00000000);
			findViewById(R.id.filterUnsharpMask).setBackgroundColor(0x00000000);
			findViewById(R.id.filterBrightnessContrast).setBackgroundColor(0x00000000);																			
			findViewById(R.id.filterHSLCorrection).setBackgroundColor(0x00000000);											
			findViewById(R.id.filterRedGreenBlue).setBackgroundColor(0x00000000);												
			findViewById(R.id.filterCyanMagentaYellowKey).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGammaCorrection).setBackgroundColor(0x00000000);
			findViewById(R.id.filterOpacity).setBackgroundColor(0x00000000);
			findViewById(R.id.filterAddNoise).setBackgroundColor(0x00000000);
			findViewById(R.id.filterChe).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMarilyn).setBackgroundColor(0x00000000);
			findViewById(R.id.filterTenMarilyns).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMao).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMercedes).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSelfPortrait2).setBackgroundColor(0x00000000);			
			findViewById(R.id.filterColorizeMe).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSpeedSkater1).setBackgroundColor(0x00000000);
			findViewById(R.id.filterYesWeCan).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPopArtGirls).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCocaCola2).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMartini).setBackgroundColor(0x00000000);
			findViewById(R.id.filterNeonGlow2).setBackgroundColor(0x00000000);
			findViewById(R.id.filterBrooklynBridge1).setBackgroundColor(0x00000000);			
			findViewById(R.id.filterBrooklynBridge2).setBackgroundColor(0x00000000);
			findViewById(R.id.filterBrooklynBridge3).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSachiko1).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSachiko2).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGuns).setBackgroundColor(0x00000000);
			findViewById(R.id.filterExtrude).setBackgroundColor(0x00000000);
			findViewById(R.id.filterShatter).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGalatea).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPixelate).setBackgroundColor(0x00000000);
			findViewById(R.id.filterFrostedGlass).setBackgroundColor(0x00000000);
			findViewById(R.id.filterWovenPhoto).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSlidingPuzzle).setBackgroundColor(0x00000000);
			findViewById(R.id.filterInvert).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGrayscale).setBackgroundColor(0x00000000);
			findViewById(R.id.filterColorize).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSepia).setBackgroundColor(0x00000000);
			findViewById(R.id.filterThreshold).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMCGradientColorize).setBackgroundColor(0x00000000);		
			findViewById(R.id.filterNeonGlow).setBackgroundColor(0x00000000);
			findViewById(R.id.filterInvertLuminance).setBackgroundColor(0x00000000);
			findViewById(R.id.filterRotateColors).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGlow).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPosterize).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSolarize).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMondriaanMosaic).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPolaroidPhoto).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSnapshotFocus).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSinglePhotoCollage).setBackgroundColor(0x00000000);
			findViewById(R.id.filterBigPicture).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPolaroidDrosteEffect).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSwirl).setBackgroundColor(0x00000000);
			findViewById(R.id.filterInsideOut).setBackgroundColor(0x00000000);
			findViewById(R.id.filterTimeWarp).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPolarInversion).setBackgroundColor(0x00000000);
			findViewById(R.id.filterRipple).setBackgroundColor(0x00000000);
			findViewById(R.id.filterTwist).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCurls).setBackgroundColor(0x00000000);
			findViewById(R.id.filterGlass).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMirror).setBackgroundColor(0x00000000);
			findViewById(R.id.filterTileReflection).setBackgroundColor(0x00000000);
			findViewById(R.id.filterWaterReflection).setBackgroundColor(0x00000000);
			findViewById(R.id.filterWetFloorReflection).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMinecraft).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCube).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSphere).setBackgroundColor(0x00000000);
			findViewById(R.id.filterCone).setBackgroundColor(0x00000000);
			findViewById(R.id.filterBevelEdges).setBackgroundColor(0x00000000);
			findViewById(R.id.filterStars).setBackgroundColor(0x00000000);
			findViewById(R.id.filterSnow).setBackgroundColor(0x00000000);
			findViewById(R.id.filterUrbanInk).setBackgroundColor(0x00000000);
			findViewById(R.id.filterPsychedelic).setBackgroundColor(0x00000000);
			findViewById(R.id.filterVignette).setBackgroundColor(0x00000000);
			findViewById(R.id.filterHolga1Right).setBackgroundColor(0x00000000);
			findViewById(R.id.filterHolga1Left).setBackgroundColor(0x00000000);
			findViewById(R.id.filterHolga2Right).setBackgroundColor(0x00000000);
			findViewById(R.id.filterHolga2Left).setBackgroundColor(0x00000000);
			findViewById(R.id.filterOilPainting).setBackgroundColor(0x00000000);
			findViewById(R.id.filterMondriaanMosaic).setBackgroundColor(0x00000000);


			if(AppFlags.selectedView != null)
			{
				AppFlags.selectedView.setBackgroundColor(getResources().getColor(R.color.customMain2));
			}	
		}

		@Override
		protected void onProgressUpdate(Void... values) {}
	}


    /**
     * Effect-brush preview. It renders the chosen sub-effect over the base image, or over the
     * view's bitmap while an inserted picture is edited, and gives the result to the tools view
     * for the brush.
     */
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
                // pairParams[1] holds the index of the chosen sub-effect inside activeEffect; an
                // index out of range or a null activeEffect throws and is swallowed below, so no
                // effect is shown.
                int ind = activeEffect.pairParams[1].getValue();
                Effect.EffectType type = activeEffect.getEffectTypeAt(ind);
                // The sub-effect is rebuilt only when the chosen type has changed, so its settings
                // carry over between runs.
                if (brushEffect == null || brushEffect.type != type) {
                    brushEffect = activeEffect.getEffectAt(ind);
                    brushEffect.parseSettingsString(effectNames
                            .get(brushEffect.type));
                }
                if (brushEffect != null) {
                    Effect effect = brushEffect;

                    Bitmap bitmap = null;
                    if (editState.state == EditMode.EDIT_INSERTED_IMAGE)
                        bitmap = toolsView.getBitmap();
                    else
                        bitmap = getCurrentBitmap();
                    bitmap = effect.applyToBitmap(bitmap);

                    toolsView.setEffectImg(bitmap);
                    // This cast assumes activeEffect is a BitmapEffect; otherwise the
                    // exception is caught and the result is never cleared.
                    BitmapEffect tempEffect = (BitmapEffect) activeEffect;
                    tempEffect.cachedBitmap = null;
                }
            } catch (Exception e) {

            }
            return "Executed";
        }

        /*
         * After Effect Is Done Do Refresh
         */
        protected void showResult(String result) {
            // Redraws the view and closes the dialog whether or not the effect succeeded.
            try {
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
}
