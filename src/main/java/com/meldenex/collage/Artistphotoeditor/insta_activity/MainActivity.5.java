package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Canvas;
import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import unnamed.Effect;
import unnamed.SimpleCallback;
import unnamed.InterstitialAdManager;

public class MainActivity extends Activity {
    private int buttonId;

    private boolean hasPhoto;

    public static CircularButton circularButton = null;

    public static int[] collageFilterIds;

    InterstitialAdManager adHelper;

    public static int defaultIndex = 0;
    public static Effect effect;
    public static Canvas drawCanvas;

    class NoOpDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
        }
    }

    class NoOpToolsListener implements ToolsView.ToolsListener {
        @Override
        public void onOpenPicture() {
            // no op
        }
    }

    /**
     * Routes a toolbar tap: ButtonRandom2 applies the current filter and leaves the panel state
     * untouched; any other id becomes the selected panel and every panel's visibility is
     * recomputed from it.
     */
    private void selectPanel(final int id) {
        if (id == R.id.ButtonRandom2) {
            onApplyClicked();
        } else {
            // The previous selection must be captured before buttonId is overwritten, because Back
            // resolves its target from where the user came from.
            final int previousId = buttonId;
            buttonId = id;
            // Back climbs one level out of a sub-panel: CollageEffect to Collage, EffectBrush and
            // Gradient to Tools, ColorAccent to Colors, Blur to Adjust. From any other panel
            // buttonId stays ButtonBack, which is treated as the top-level menu.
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
            // The Back button is hidden only at the top level, that is, when buttonId is still
            // ButtonBack after the mapping above.
            setViewVisible(R.id.ButtonBack, buttonId != R.id.ButtonBack);
            // The apply button shows whenever a photo is loaded, and also for panels that can
            // produce output without one, such as collage, text, clip art, gradients and colors.
            setViewVisible(R.id.ButtonRandom2, hasPhoto || buttonId == R.id.ButtonCollage
                    || buttonId == R.id.ButtonCollageEffect || buttonId == R.id.ButtonText
                    || buttonId == R.id.ButtonClipArt || buttonId == R.id.ButtonSpeechBubble
                    || buttonId == R.id.ButtonGradient || buttonId == R.id.ButtonColors
                    || buttonId == R.id.ButtonStylize || buttonId == R.id.ButtonArtistic
                    || buttonId == R.id.ButtonPopArt);

            // Selecting ButtonBack shows the top-level category buttons; any other selection hides
            // them all, so only one level of the menu is visible at a time.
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

            // These shape and text option rows are hidden on every panel change regardless of the
            // selection, so they never stay visible after leaving the view that showed them.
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
            // ButtonRotate is not in the top-level list above, so this group can only appear if
            // ButtonRotate is selected from somewhere else.
            setVisibilityForSelected(buttonId, R.id.ButtonRotate, new int[]{
                    R.id.filterRotate270,
                    R.id.filterRotate180,
                    R.id.filterRotate90
            });
            // ButtonEffectBrush and ButtonGradient in this list open sub-panels; their Back
            // mapping above must be kept in step with this parent.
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
            // The effect brush controls are shared by two panels, EffectBrush and ColorAccent, so
            // this uses an explicit condition instead of a single selected id.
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
            setViewsVisibility(false, new int[]{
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
                        // initInterstitial runs after every close so that a new ad is prepared for
                        // the next panel change.
                        super.onClosed();
                        initInterstitial();
                        // buttonId is read when the ad closes, not when it opens, so a later tap
                        // made before the close decides what this shows.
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
                // show() is called only after the callback is set, so the close event always has a
                // handler.
                adHelper.show();
            } else {
                // This list has to match the one in onClosed, or Pop Art would show different
                // filters depending on whether an ad was loaded.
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
            // ButtonColorAccent in this list opens a sub-panel that Back maps to ButtonColors.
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
            // ButtonCollageEffect is listed here as a child of Collage, and Back maps it to
            // ButtonCollage.
            setVisibilityForSelected(buttonId, R.id.ButtonCollage, new int[]{
                    R.id.ButtonCollageEffect,
                    R.id.filterCollage,
                    R.id.filterCollageOpen,
                    R.id.filterCollageDelete,
                    R.id.filterCollageFlipHorizontal,
                    R.id.filterCollageFlipVertical
            });
            // The collage effect ids come from the static collageFilterIds field rather than a
            // fixed list, so that field must be filled in before this panel is selected.
            setVisibilityForSelected(buttonId, R.id.ButtonCollageEffect, collageFilterIds);
        }
    }
}
