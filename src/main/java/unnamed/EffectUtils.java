/*
 * Translates between UI resource ids, Effect types and hint text for the editor. effectTypeForId
 * turns a clicked view id into an Effect.EffectType, isParameterized then tells whether that
 * effect needs extra settings, and getHintMessage supplies help strings by number. All three are
 * static and keep no state, so they can be called in any order.
 */
package unnamed;

import com.meldenex.collage.Artistphotoeditor.R;

public class EffectUtils {
	/**
	 * Maps a view id to its effect type with one long conditional chain: the id is compared
	 * against each R.id constant in turn, and the first equal one decides the result. Any id not
	 * listed, such as 0 or a view outside the effect menus, falls through to
	 * Effect.EffectType.None, which is how this method signals an unknown id.
	 */
	public static Effect.EffectType effectTypeForId(int id) {
		// Several ids share a result: filterCollageFlipHorizontal and filterFlipHorizontal both
		// give FlipHorizontal, and the two vertical flip ids both give FlipVertical, so the
		// returned type alone does not say which menu was used. Some ids map to differently named
		// types, for example filterFileCopy to EditCopy, filterFilePaste to EditPaste,
		// filterFileInsertImage to FileInsert and filterMagicPen to ToolsMagicPen. To add an
		// effect, insert a new id test anywhere before the final None.
		Effect.EffectType effectType = id == R.id.filterAddNoise ? Effect.EffectType.AddNoise :
				id == R.id.filterBevelEdges ? Effect.EffectType.BevelEdges :
				id == R.id.filterBigPicture ? Effect.EffectType.BigPicture :
				id == R.id.filterBrightnessContrast ? Effect.EffectType.BrightnessContrast :
				id == R.id.filterBrooklynBridge1 ? Effect.EffectType.BrooklynBridge1 :
				id == R.id.filterBrooklynBridge2 ? Effect.EffectType.BrooklynBridge2 :
				id == R.id.filterBrooklynBridge3 ? Effect.EffectType.BrooklynBridge3 :
				id == R.id.filterChe ? Effect.EffectType.Che :
				id == R.id.filterCircle ? Effect.EffectType.Circle :
				id == R.id.filterClipArt1 ? Effect.EffectType.ClipArt1 :
				id == R.id.filterClipArtD3Effect ? Effect.EffectType.ClipArtD3Effect :
				id == R.id.filterClipArtGlowEffect ? Effect.EffectType.ClipArtGlowEffect :
				id == R.id.filterClipArtOutline ? Effect.EffectType.ClipArtOutline :
				id == R.id.filterClipArtOutlineTool ? Effect.EffectType.ClipArtOutlineTool :
				id == R.id.filterClipArtShadow ? Effect.EffectType.ClipArtShadow :
				id == R.id.filterCocaCola2 ? Effect.EffectType.CocaCola2 :
				id == R.id.filterCollage ? Effect.EffectType.Collage :
				id == R.id.filterCollageDelete ? Effect.EffectType.CollageDelete :
				id == R.id.filterCollageOpen ? Effect.EffectType.CollageOpen :
				id == R.id.filterColorize ? Effect.EffectType.Colorize :
				id == R.id.filterColorizeMe ? Effect.EffectType.ColorizeMe :
				id == R.id.filterCone ? Effect.EffectType.Cone :
				id == R.id.filterCube ? Effect.EffectType.Cube :
				id == R.id.filterCurls ? Effect.EffectType.Curls :
				id == R.id.filterCyanMagentaYellowKey ? Effect.EffectType.CyanMagentaYellowKey :
				id == R.id.filterCrop ? Effect.EffectType.Crop :
				id == R.id.filterResize ? Effect.EffectType.Resize :
				id == R.id.filterCanvasSize ? Effect.EffectType.CanvasSize :
				id == R.id.filterFlipHorizontal ? Effect.EffectType.FlipHorizontal :
				id == R.id.filterFlipVertical ? Effect.EffectType.FlipVertical :
				id == R.id.filterMultiply ? Effect.EffectType.Multiply :
				id == R.id.filterDropShadow ? Effect.EffectType.DropShadow :
				id == R.id.filterRotate270 ? Effect.EffectType.Rotate270 :
				id == R.id.filterRotate180 ? Effect.EffectType.Rotate180 :
				id == R.id.filterRotate90 ? Effect.EffectType.Rotate90 :
				id == R.id.filterEdgePreservingBlur ? Effect.EffectType.EdgePreservingBlur :
				id == R.id.filterEffectBrush ? Effect.EffectType.Effectbrush :
				id == R.id.filterFileNew ? Effect.EffectType.FileNew :
				id == R.id.filterFileInsertImage ? Effect.EffectType.FileInsert :
				id == R.id.filterFileSave ? Effect.EffectType.FileSave :
				id == R.id.filterFileCopy ? Effect.EffectType.EditCopy :
				id == R.id.filterFilePaste ? Effect.EffectType.EditPaste :
				id == R.id.filterFileCamera ? Effect.EffectType.FileCamera :
				id == R.id.filterFileCameraInsert ? Effect.EffectType.FileCameraInsert :
				id == R.id.filterFileOpen ? Effect.EffectType.FileOpen :
				id == R.id.filterFileOpenFromURL ? Effect.EffectType.FileOpenFromURL :
				id == R.id.filterExtrude ? Effect.EffectType.Extrude:
				id == R.id.filterCollageFlipHorizontal ? Effect.EffectType.FlipHorizontal:
				id == R.id.filterCollageFlipVertical ? Effect.EffectType.FlipVertical:
				id == R.id.filterFourColorGradient ? Effect.EffectType.FourColorGradient:
				id == R.id.filterFrostedGlass ? Effect.EffectType.FrostedGlass:
				id == R.id.filterGalatea ? Effect.EffectType.Galatea:
				id == R.id.filterGammaCorrection ? Effect.EffectType.GammaCorrection:
				id == R.id.filterGaussianBlur ? Effect.EffectType.GaussianBlur:
				id == R.id.filterGlass ? Effect.EffectType.Glass:
				id == R.id.filterGlow ? Effect.EffectType.Glow:
				id == R.id.filterGradient ? Effect.EffectType.Gradient:
				id == R.id.filterGrayscale ? Effect.EffectType.Grayscale:
				id == R.id.filterGuns ? Effect.EffectType.Guns:
				id == R.id.filterHolga1Right ? Effect.EffectType.Holga1Right:
				id == R.id.filterHolga1Left ? Effect.EffectType.Holga1Left:
				id == R.id.filterHolga2Left ? Effect.EffectType.Holga2Left:
				id == R.id.filterHolga2Right ? Effect.EffectType.Holga2Right:
				id == R.id.filterHSLCorrection ? Effect.EffectType.HSLCorrection:
				id == R.id.filterInsideOut ? Effect.EffectType.InsideOut:
				id == R.id.filterInvert ? Effect.EffectType.Invert:
				id == R.id.filterInvertLuminance ? Effect.EffectType.InvertLuminance:
				id == R.id.filterLine ? Effect.EffectType.Line:
				id == R.id.filterMagicPen ? Effect.EffectType.ToolsMagicPen:
				id == R.id.filterMao ? Effect.EffectType.Mao:
				id == R.id.filterMarilyn ? Effect.EffectType.Marilyn:
				id == R.id.filterMartini ? Effect.EffectType.Martini:
				id == R.id.filterMCGradientColorize ? Effect.EffectType.MCGradientColorize:
				id == R.id.filterMercedes ? Effect.EffectType.Mercedes:
				id == R.id.filterMinecraft ? Effect.EffectType.Minecraft:
				id == R.id.filterMirror ? Effect.EffectType.Mirror:
				id == R.id.filterMondriaanMosaic ? Effect.EffectType.MondriaanMosaic:
				id == R.id.filterMotionBlur ? Effect.EffectType.MotionBlur:
				id == R.id.filterNeonGlow ? Effect.EffectType.NeonGlow:
				id == R.id.filterNeonGlow2 ? Effect.EffectType.NeonGlow2:
				id == R.id.filterOilPainting ? Effect.EffectType.OilPainting:
				id == R.id.filterOpacity ? Effect.EffectType.Opacity:
				id == R.id.filterPencil ? Effect.EffectType.Pencil:
				id == R.id.filterPixelate ? Effect.EffectType.Pixelate:
				id == R.id.filterPolarInversion ? Effect.EffectType.PolarInversion:
				id == R.id.filterPolaroidDrosteEffect ? Effect.EffectType.PolaroidDrosteEffect:
				id == R.id.filterPolaroidPhoto ? Effect.EffectType.PolaroidPhoto:
				id == R.id.filterPopArtGirls ? Effect.EffectType.PopArtGirls:
				id == R.id.filterPosterize ? Effect.EffectType.Posterize:
				id == R.id.filterPsychedelic ? Effect.EffectType.Psychedelic:
				id == R.id.filterRadialGradient ? Effect.EffectType.RadialGradient:
				id == R.id.filterRedGreenBlue ? Effect.EffectType.RedGreenBlue:
				id == R.id.filterRipple ? Effect.EffectType.Ripple:
				id == R.id.filterRotateColors ? Effect.EffectType.RotateColors:
				id == R.id.filterRoundCorner ? Effect.EffectType.RoundCorner:
				id == R.id.filterSachiko1 ? Effect.EffectType.Sachiko1:
				id == R.id.filterSachiko2 ? Effect.EffectType.Sachiko2:
				id == R.id.filterSelfPortrait2 ? Effect.EffectType.SelfPortrait2:
				id == R.id.filterSepia ? Effect.EffectType.Sepia:
				id == R.id.filterShape1 ? Effect.EffectType.Shape1:
				id == R.id.filterShapeCutout ? Effect.EffectType.ShapeCutout:
				id == R.id.filterShapeD3Effect ? Effect.EffectType.ShapeD3Effect:
				id == R.id.filterShapeGlowEffect ? Effect.EffectType.ShapeGlowEffect:
				id == R.id.filterShapeOutline ? Effect.EffectType.ShapeOutline:
				id == R.id.filterShapeOutlineTool ? Effect.EffectType.ShapeOutlineTool:
				id == R.id.filterShapeShadow ? Effect.EffectType.ShapeShadow:
				id == R.id.filterSharpen ? Effect.EffectType.Sharpen:
				id == R.id.filterShatter ? Effect.EffectType.Shatter:
				id == R.id.filterSinglePhotoCollage ? Effect.EffectType.SinglePhotoCollage:
				id == R.id.filterSlidingPuzzle ? Effect.EffectType.SlidingPuzzle:
				id == R.id.filterSnapshotFocus ? Effect.EffectType.SnapshotFocus:
				id == R.id.filterSnow ? Effect.EffectType.Snow:
				id == R.id.filterSolarize ? Effect.EffectType.Solarize:
				id == R.id.filterSphere ? Effect.EffectType.Sphere:
				id == R.id.filterSpeechBubble ? Effect.EffectType.SpeechBubble:
				id == R.id.filterSpeedSkater1 ? Effect.EffectType.SpeedSkater1:
				id == R.id.filterSpinBlur ? Effect.EffectType.SpinBlur:
				id == R.id.filterStars ? Effect.EffectType.Stars:
				id == R.id.filterSwirl ? Effect.EffectType.Swirl:
				id == R.id.filterTenMarilyns ? Effect.EffectType.TenMarilyns:
				id == R.id.filterText ? Effect.EffectType.Text:
				id == R.id.filterTextShadow ? Effect.EffectType.TextShadow:
				id == R.id.filterTextOutlineTool ? Effect.EffectType.TextOutlineTool:
				id == R.id.filterTextD3Effect ? Effect.EffectType.TextD3Effect:
				id == R.id.filterTextGlowEffect ? Effect.EffectType.TextGlowEffect:
				id == R.id.filterThreshold ? Effect.EffectType.Threshold:
				id == R.id.filterTileReflection ? Effect.EffectType.TileReflection:
				id == R.id.filterTimeWarp ? Effect.EffectType.TimeWarp:
				id == R.id.filterTwist ? Effect.EffectType.Twist:
				id == R.id.filterUnsharpMask ? Effect.EffectType.UnsharpMask:
				id == R.id.filterUrbanInk ? Effect.EffectType.UrbanInk:
				id == R.id.filterVignette ? Effect.EffectType.Vignette:
				id == R.id.filterWaterReflection ? Effect.EffectType.WaterReflection:
				id == R.id.filterWetFloorReflection ? Effect.EffectType.WetFloorReflection:
				id == R.id.filterWovenPhoto ? Effect.EffectType.WovenPhoto:
				id == R.id.filterYesWeCan ? Effect.EffectType.YesWeCan:
				id == R.id.filterZoomBlur ? Effect.EffectType.ZoomBlur:
				Effect.EffectType.None;
		// The result is never null; unmatched ids give None rather than an exception.
		return effectType;
	}

	/**
	 * Returns the help text for hint number 0 to 3 and null for any other number, negatives
	 * included, so callers must check for null before showing it. The number is a plain index, not
	 * a resource id.
	 */
	public static String getHintMessage(int hintId) {
		// Starts as null so that an unknown hintId returns null.
		String message = null;
		if(hintId == 0) {
			// Hint 0 explains that a second press on Apply draws the picture on the canvas and
			// that Cancel removes it.
			message = "The effect has been applied to the image. Apply any other effect or press a second time on the Apply button to draw the picture on the canvas. Press the Cancel button to remove the picture. This message will only be displayed once.";
		}
		else
		if(hintId == 1) {
			// Hint 1 confirms a copy to the clipboard and points to Paste.
			message = "The image has been copied to the clipboard. Choose Paste to paste the image into the drawing. This message will only be displayed once.";
		}
		else
		if(hintId == 2) {
			// Hint 2 asks for a tap in the image to pick a color.
			message = "Tap in the image to select the color. This message will only be displayed once.";
		}
		else
		if(hintId == 3) {
			// Hint 3 warns that the collage is about to be flattened and that Undo brings it back
			// for further work.
			message = "You are about to flatten your collage. Press the Undo button and naviate to the Collage menu to continue working on your collage. This message will only be displayed once.";
		}
		// Every text promises it appears once, yet this method has no memory of earlier calls, so
		// the once-only rule has to be kept by whatever code displays the hint.
		return message;
	}

	/**
	 * Reports whether an effect needs parameters from the user, by comparing effect.type against a
	 * fixed list of 21 types. A null effect, None, or any type not in the list gives false; for
	 * example GaussianBlur gives true and Sepia gives false. A new adjustable effect needs a
	 * branch here as well as an id test in effectTypeForId.
	 */
	public static boolean isParameterized(Effect effect) {
		// Defaults to false, so a null effect and unlisted types both reach the return with false.
		boolean isParameterized = false;
		if(effect != null) {
			     // At most one branch can match, since each compares the same field against a
			     // different constant, so their order does not change the result. Grid and
			     // ImageFill appear here even though effectTypeForId never returns them.
			     if(effect.type == Effect.EffectType.FileNew) isParameterized = true;
			else if(effect.type == Effect.EffectType.Resize) isParameterized = true;
			else if(effect.type == Effect.EffectType.CanvasSize) isParameterized = true;
			else if(effect.type == Effect.EffectType.Grid) isParameterized = true;
			else if(effect.type == Effect.EffectType.DropShadow) isParameterized = true;
			else if(effect.type == Effect.EffectType.ImageFill) isParameterized = true;
			else if(effect.type == Effect.EffectType.Effectbrush) isParameterized = true;
			else if(effect.type == Effect.EffectType.RoundCorner) isParameterized = true;
			else if(effect.type == Effect.EffectType.BrightnessContrast) isParameterized = true;
			else if(effect.type == Effect.EffectType.HSLCorrection) isParameterized = true;
			else if(effect.type == Effect.EffectType.RedGreenBlue) isParameterized = true;
			else if(effect.type == Effect.EffectType.CyanMagentaYellowKey) isParameterized = true;
			else if(effect.type == Effect.EffectType.GammaCorrection) isParameterized = true;
			else if(effect.type == Effect.EffectType.Opacity) isParameterized = true;
			else if(effect.type == Effect.EffectType.UnsharpMask) isParameterized = true;
			else if(effect.type == Effect.EffectType.GaussianBlur) isParameterized = true;
			else if(effect.type == Effect.EffectType.MotionBlur) isParameterized = true;
			else if(effect.type == Effect.EffectType.SpinBlur) isParameterized = true;
			else if(effect.type == Effect.EffectType.ZoomBlur) isParameterized = true;
			else if(effect.type == Effect.EffectType.EdgePreservingBlur) isParameterized = true;
			else if(effect.type == Effect.EffectType.SnapshotFocus) isParameterized = true;
		}
		// The value is false unless one of the branches above set it.
		return isParameterized;
	}
}
