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

public class MainActivity  extends Activity{

	/**
	 * Parallel lists of display labels and filter types. add() appends to both, so index i in one
	 * always matches index i in the other.
	 */
	static class EffectEntries {
		public List<String> labels = new LinkedList<String>();
		public List<FilterType> types = new LinkedList<FilterType>();

		/**
		 * The private constructor means only MainActivity can create an entry list.
		 */
		private EffectEntries() {
		}

		public void add(String label, FilterType type) {
			labels.add(label);
			types.add(type);
		}
	}

	/**
	 * Shows the done button as soon as the tools view reports an edit.
	 */
	class EditListener implements ToolsView.OnEditListener {
		@Override
		public void onEdit() {
			MainActivity.this.doneButton.setVisibility(View.VISIBLE);
		}
	}

	class UpdateListener implements ToolsView.OnUpdateListener {
		@Override
		public void onUpdate() {
		}
	}

	/**
	 * Refreshes the panels once the tools view finishes an operation.
	 */
	class FinishListener implements ToolsView.OnFinishListener {
		@Override
		public void onFinish() {
			MainActivity.this.refreshPanels();
		}
	}

	/**
	 * A dialog button handler that does nothing; it lets a button just close the dialog.
	 */
	class EmptyClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	public static Effect.EffectType clipArtEffect;
	public static boolean collageMode;
	public static int[] collageFilterIds;
	public static Effect baseLayer;
	public static int selectedIndex;
	public static ColorPaletteView colorPalette;
	public static int[] colorButtonIndices;
	public static Bitmap.CompressFormat compressFormat;
	public static int contrast;
	public static Bitmap originalBitmap;
	public static boolean initialized;
	public static PointF lastTouchPoint;
	public static Bitmap workingBitmap;
	public static Uri outputUri;
	public static EditText[] textInputs;
	public static StickerLayer textLayer;
	public static Effect insertedImage;
	public static Effect secondaryEffect;
	public static HashMap<Effect.EffectType, String> effectNames;
	public static HorizontalListView filterListView;
	public static int[] sliderIndexes;
	public static Bitmap currentBitmap;
	public static RelativeLayout mainLayout;
	public static int[] sliderBaseValues;
	public static String[] sliderNames;
	public static Uri inputUri;
	public static String baseText;
	public static RelativeLayout buttonsContainer;
	public static PathListView pathList;
	public static int requestCode;
	public static Bitmap resizeIcon;
	public static Uri savedImageUri;
	public static HorizontalScrollView horizontalScroll;
	public static ButtonSeekBar[] seekBars;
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
	public static RippleView collageEffectButton = null;
	public static CircularButton tipButton = null;
	/**
	 * Thumbnail drawables for the filter strip, in the order the adapter shows them. The adapter's
	 * item count comes from this array's length.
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
	public static int maxTextInputs = 1;
	public static int maxSpinners = 2;
	public static boolean isShapeMode = false;
	public static boolean gridVisible = false;
	public static Boolean adReady = false;
	public static boolean menuVisible = false;
	public static boolean filterListVisible = false;
	public static int screenWidth = 720;
	public static int defaultColor = Color.BLUE;
	public static int currentMode = 1;
	ImageFilter currentFilter;
	SharedPreferences prefs;
	SeekBar seekBar;
	LinearLayout filterPanel;
	Dialog progressDialog;
	AdView adView;
	InterstitialAdManager adManager;
	private TimerTask updateTask;
	private TimerTask hideTask;
	EffectEntries effectEntries;
	private TimerTask showTask;
	private Timer updateTimer = null;
	private Timer hideTimer = null;
	private  Boolean animationEnabled =true;
	private boolean processing = false;
	private CollageSelectionState editState = new CollageSelectionState();
	private int currentSlot = 0;
	private Timer animationTimer = null;
	private String logTag = "MainActivity";

	// Filter thumbnails; clicking one applies that filter to the current layer.
	private BaseAdapter filterAdapter = new BaseAdapter() {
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
			// A fresh item view is inflated on every call and convertView is not reused, so each
			// thumbnail gets its own click listener bound to its own position.
			View v = li.inflate(R.layout.filter_item, null);

			ImageView im = (ImageView) v.findViewById(R.id.imageView_filter);
			im.setImageResource(fil[position]);

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentFilter = createFilterByType(MainActivity.this,
							effectEntries.types.get(position));
					final FilterRenderer renderer = new FilterRenderer(MainActivity.this);
					renderer.setFilter(currentFilter);

					// The filtered bitmap replaces the layer at the state's current layerIndex, so
					// the filter always lands on whichever layer is selected when the thumbnail is
					// tapped.
					final EditorState sta2 = AppFlags.currentEditorState();

					// Each tap renders from the layer as it is now, so tapping filters one after
					// another stacks them rather than swapping one for another.
					sta2.setLayer(sta2.layerIndex,renderer.render(sta2.getLayer(sta2.layerIndex)),true);
					// The tools view is redrawn by hand because replacing the layer bitmap does
					// not repaint it.
					toolsView.invalidate();
				}
			});

			return v;
		}
	};
	private boolean pendingSave;
	private Bitmap editBitmap;
	private OvalSelectionTool selectionTool;
	private FrameEffect frameEffect;
	private boolean hasPhoto;
	private boolean taskRunning;
	private boolean bitmapChanged;
	private int threshold;
	private boolean effectBrushMode;
	private Effect brushEffect;
	private Effect.EffectType pendingEffectType;
	private String shareUrl;
	private Bitmap backupBitmap;
	private boolean[] slotSelected;
	private CircularButton cancelButton;
	private CircularButton doneButton;
	private CircularButton clearButton;
	private CircularButton collage2Button;
	private CircularButton cameraButton;
	private CircularButton shareButton;
	private boolean hasNewImage;
	private int buttonId;
	MainActivity activity;

	/**
	 * Most state here is static, and this constructor resets it, so creating a new activity wipes
	 * whatever an earlier instance left in the shared fields.
	 */
	public MainActivity() {
		// The compression format is taken from CacheFiles when the activity is built.
		compressFormat = CacheFiles.cacheDir;
		pendingSave = true;
		insertedImage = null;
		textLayer = null;
		editBitmap = null;
		collageMode = false;
		// View ids of the collage filter buttons, in a fixed order.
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
		// The threshold starts at 128, the midpoint of the 0 to 255 range of an 8-bit channel.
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
		// Four slot flags, all false at the start.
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
		// A value of -1 means no button id has been recorded yet.
		buttonId = -1;
		activity = this;
		secondaryEffect = null;
		baseText = "";
		// An index of -1 means nothing is selected at the start.
		selectedIndex = -1;
		// Other classes can reach the live activity through this static reference; it points at
		// the most recently constructed instance.
		instance = this;
		// Each count is set together with the arrays it sizes, so any loop bounded by the count
		// stays within the arrays. Change the count and the array lengths together.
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
		// The spinner and text-input counts are copied from their max fields before those fields
		// size the arrays, so the count and the array length stay equal.
		spinnerCount = maxSpinners;
		hintLabels = new TextView[maxSpinners];
		secondarySpinners = new Spinner[maxSpinners];
		textInputCount = maxTextInputs;
		textInputs = new EditText[maxTextInputs];
		pathList = null;
		// This flag starts true, unlike effectApplied2, which starts false.
		effectApplied = true;
		collageHelper = null;
		presetShape = null;
		speechBubble = null;
		filterList = new ArrayList<Object>();
		drawCanvas = new Canvas();
	}
}
