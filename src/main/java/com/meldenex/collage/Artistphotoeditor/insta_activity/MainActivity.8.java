package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_beautyplus.RippleView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;

import unnamed.AppFlags;
import unnamed.CollageSelectionState;
import unnamed.EditMode;
import unnamed.EditorState;
import unnamed.StickerLayer;
import unnamed.Effect;
import unnamed.BitmapUtils;

/**
 * Editor screen. Its state sits in static fields, so the inner tasks and listeners reach them
 * directly, and any other holder of the class sees the same bitmap and effects.
 */
public class MainActivity extends Activity 
{
	public static ToolsView toolsView 							= null;
	public static LinearLayout llt 								= null;	

	public static boolean collage_mode 								= false;	
	public static boolean uriFlag 								= false;

	public static int defaultIndex								= 0;
	public static int requestCode 								= 0;
	public static int selectedIndex								= 0;

	Dialog progressDialog;
	SeekBar progressSlider;

	/**
	 * Current edited image. The effect task recycles the old bitmap before it stores the new one,
	 * so code that holds the old reference ends up with a recycled bitmap.
	 */
	public static Bitmap mainBitmap;
	public static StickerLayer activeLayer;	

	public static Effect selectedEffect;
	public static Effect pendingEffect;	
	public static Effect lastEffect;

	public static RippleView backButton;
	public static RippleView filterDeleteButton;	

	public static CircularButton circularButton					= null;
	private CircularButton doneButton 							= null;		

	private CollageSelectionState editState = new CollageSelectionState();

	private boolean bitmapChanged;
	private boolean asyncInProgress;

	/**
	 * Runs the selected effect off the UI thread. The dialog is shown first and closed in
	 * onPostExecute. The result string is "Executed" on success and null if an exception was
	 * caught.
	 */
	class ImageProcessingTask extends AsyncTask<String, Void, String> 
	{
		private ImageProcessingTask() {}

		@Override
		protected void onPreExecute() 
		{
			progressDialog.show();
			progressDialog.setCancelable(false);				
		}

		@Override
		protected String doInBackground(String... a) 
		{
			String str = null;
			try
			{
				// Both flags are set on the worker thread and read in onPostExecute. AsyncTask
				// makes these writes visible there.
				asyncInProgress = true;	
				bitmapChanged = false;

				// An inserted image with no active layer only returns to DEFAULT mode. It is still
				// flagged as changed, so the current image is reapplied afterwards.
				if (editState.state == EditMode.INSERTED_IMAGE) 	
				{
					if (activeLayer == null)	
					{
						editState.state = EditMode.DEFAULT;
						bitmapChanged = true;								
					}
					else
					{
						commitEdit();
					}					
					str = "Executed";
				}
				else if (editState.state == EditMode.COLLAGE) 
				{
					EditorState edState = AppFlags.getEditorState();

					// In collage mode the effect goes through the editor state with the current
					// bitmap. Otherwise only the selected cell's bitmap is filtered, falling back
					// to the current bitmap when no cell is selected.
					if (collage_mode) 
					{
						edState.applyEffect(getCurrentBitmap(), selectedEffect);													
					} 
					else 
					{
						Bitmap bmp = edState.getSelectedBitmap();
						if (bmp == null) 
						{
							bmp = getCurrentBitmap();
						}
						bmp = applyEffectToBitmap(bmp);
						edState.replaceSelectedBitmap(bmp, true);
					}
				}				
				else
				{
					// When no effect is selected nothing runs, bitmapChanged stays false, and the
					// result is still "Executed".
					if (selectedEffect != null)
					{
						Bitmap bmp; 
						// A selected region takes the alternate effect path. Without a selection
						// the effect covers the whole bitmap.
						if (editState.isSelected()) 
						{
							bmp = applyAltEffectToBitmap(getCurrentBitmap());							
						}
						else
						{
							bmp = applyEffectToBitmap(getCurrentBitmap());							
						}

						// A null result leaves mainBitmap and its old pixels untouched. Recycling
						// comes only after a replacement exists.
						if (bmp != null) 
						{
							BitmapUtils.recycle(mainBitmap);
							mainBitmap = bmp;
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
				// These two modes redraw the tools view and close the dialog early. The shared
				// steps below then run as well, so dismiss is called twice for them.
				if (editState.state == EditMode.COLLAGE
						|| editState.state == EditMode.INSERTED_IMAGE) 
				{
					toolsView.invalidate();
					asyncInProgress = false;
					progressDialog.dismiss();							
				}
				
				// The selection state records whether this pass actually changed the bitmap.
				editState.setEffectApplied(bitmapChanged);
				if (bitmapChanged) 
				{
					// Only a changed bitmap is pushed back to the display.
					applyCurrentImage();						
				}
				
				asyncInProgress = false;
				progressDialog.dismiss();						
			}
			catch(Exception e) {}			

			// The slider is set to the magnitude of the first integer parameter. sqrt(v*v) equals
			// |v|, so -30 becomes 30. For |v| above about 46340, v*v overflows int before the
			// square root is taken.
			if (selectedEffect != null && selectedEffect.intParams[0] != null) 
			{
				progressSlider.setProgress((int) Math.sqrt(selectedEffect.intParams[0].getValue()*selectedEffect.intParams[0].getValue()));						
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {}
	}

	/**
	 * Listener that leaves open-picture taps without any action.
	 */
	class NoOpToolsListener implements ToolsView.OpenPictureListener
	{
		@Override
		public void onOpenPicture() 
		{
		}	
	}

	/**
	 * The done button shows once a touch on the tools view ends.
	 */
	class ShowButtonListener implements ToolsView.ActionUpListener
	{
		@Override
		public void onActionUp() 
		{
			doneButton.setVisibility(View.VISIBLE);
		}	
	}		

	/**
	 * A single tap on the tools view hides the filter controls.
	 */
	class ApplyListener implements ToolsView.SingleTapListener
	{
		@Override
		public void onSingleTap() 
		{
			hideFilterControls();
		}
	}

	/**
	 * Listener for dialog buttons that only need to close the dialog.
	 */
	class NoOpDialogClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) {}
	}

	/**
	 * Clears the highlight on every filter button, then marks the current one. The background step
	 * does nothing, so all of the work runs in onPostExecute on the UI thread.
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

		@Override
		protected void onPostExecute(String str) 
		{		
			// Fully transparent background clears any earlier highlight. Each id has to be in the
			// inflated layout, or findViewById returns null and the call throws.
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
			// This id was already cleared above, so clearing it again has no further effect.
			findViewById(R.id.filterMondriaanMosaic).setBackgroundColor(0x00000000);


			// Highlighting comes after the reset, so the chosen button keeps its color even when
			// it is also in the list above. If no button is recorded, all of them stay plain.
			if(AppFlags.selectedFilterButton != null)
			{
				AppFlags.selectedFilterButton.setBackgroundColor(getResources().getColor(R.color.customMain2));
			}	
		}

		@Override
		protected void onProgressUpdate(Void... values) {}
	}	
}
