/*
 * Base type for the image effects and tools, plus the catalogue of command identifiers. EffectType
 * names each command; getEffectName and getTypeName turn a constant into a display label, and
 * createEffect turns one into a subclass instance or null. Each instance keeps its settings in
 * slot arrays. toSettingsString and parseSettingsArray walk those arrays in one fixed order, and
 * randomizeAll and hasPendingChanges scan them too. applyToBitmap copies an ARGB bitmap into an
 * int array, passes it to the overridable processPixels, and builds the result from whatever comes
 * back: a new array, one opacity value, or null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import java.util.Random;

/**
 * Concrete effects extend this class and can override processPixels, the change hooks near the
 * end, getCategory and getIndexInCategory; the rest is shared. The parameter slot arrays start
 * full of nulls. The routines here treat a null slot in intParams, layerToggles, params,
 * pairParams or textParams as absent. Elements of extraParams, once that array exists, are used
 * without a null test.
 */
public abstract class Effect implements ImageFilter {

    /**
     * Identifiers for effects, tools, menu commands, help topics and UI words. A constant is only
     * a key: its label comes from getEffectName or getTypeName, its implementation from the
     * if-chain and switch in createEffect, and its grouping from the is...Type predicates. A
     * constant that none of these mention still compiles and switches normally, but it shows as
     * the empty string and createEffect returns null for it.
     */
    public static enum EffectType
    {
        /**
         * Most of these leading constants get their labels from getTypeName rather than
         * getEffectName. For example, Circle has no case in getEffectName, so
         * getEffectName(Circle) returns the empty string while getTypeName(Circle) returns
         * "Circle".
         */
        Circle, RotateByAngle, Circles, ClipArtD3Effect, ClipArtGlowEffect, ClipArtOutline, ClipArtOutlineTool,
        ClipArtShadow, ClipArtBackground, Collage, CollageCamera, CollageDelete, CollageOpen,
        ColorizeMe, Cone, FileCamera, FileCameraInsert, FileInsert, FileOpenFromURL,
        FileShare, Frame, Minecraft, Opacity, OpArt, Polygon, Polyline, RadialGradient,
        RoundCorner, TextD3Effect, TextGlowEffect, TextOutline, TextOutlineTool, TextShadow,
        TextStyle, ShapeCutout, ShapeD3Effect, ShapeGlowEffect, ShapeOutline,
        ShapeOutlineTool, ShapeShadow, SnapshotFocus, SpeechBubble, SpeechBubbleOutline, SpeechBubbleShadow,
        ValentineStripes,

        // adjust
        AddRemoveNoise, Brightness, BrightnessContrast, ColorBalance, Colorize, ContrastCorrection, Curves, CyanMagentaYellowKey,
        GammaCorrection, GaussianBlur, Grid, HSLFiltering, HSLLinear, HSLCorrection, Levels, Mean,
        RedGreenBlue, Sharpen, TransparencyFromColor, UnsharpMask,

        /**
         * Coupe and SelfPortrait1 count as portraits in isPortrait and have labels. createEffect
         * has no branch for Coupe, SelfPortrait1 or BasicEffect, so asking it for any of these
         * yields null.
         */
        Coupe, SelfPortrait1, BasicEffect,

        // andy warhol
        BrooklynBridge1, BrooklynBridge2, BrooklynBridge3, Che, CocaCola, DollarSign, Guns, KarenKain,
        Mao, Marilyn, Mercedes, MildredScheel, Sachiko1, Sachiko2, SelfPortrait2, SpeedSkater1,
        SpeedSkater2, SpeedSkater3, Sticker, TenMarilyns, WillyBrandt,

        // animation
        AnimationWizard, AnimationConvertToImage, AnimationConvertImageToAnimation, AnimationDeleteFrame,
        AnimationDuplicateFrame, AnimationExport, AnimationLayerFrameProperties, AnimationMoveFrameLeft,
        AnimationMoveFrameRight, AnimationNew, AnimationOpenTemplate, AnimationPreviewInBrowser,
        AnimationReverseFrames, AnimationThumbnailSize, AnimationTween,

        // edit
        EditCopy, EditCut, EditInsertImage, EditPaste,
        EditPasteAsNewImage, EditPasteFromClipboard, EditPasteFromClipboardAsNewImage, EditRedo,
        EditRedoAll, EditReload, EditReset, EditUndo, EditUndoAll, D3Effects, BatchWarhol,

        // effects
        EffectsArtistic, EffectsBlur, EffectsCollage, EffectsColors, EffectsDesign, EffectsDistort,
        EffectsEdge, EffectBrowser, EffectsFlags, EffectsFrame, EffectsGames, EffectsKaleidoscope,
        EffectsMaze, EffectsMosaic, EffectsPainting, EffectsPolaroid, EffectsReflection, EffectsRender,
        RepeatLastAction, EffectsSpecial, EffectsStylize, EffectsTessellation, EffectsTexture,
        EffectsTwoColors, EffectsTypographic, UltimateFractal,

        // file
        FileClearList, FileClose, FileCloseAll, FileCloseAllButThis, FileOpenContainingFolder,
        FileDelete, FileExit, FileFormatAssociations, GIFQuality, JPGQuality, FileNew, FileOpen,
        FilePageSetup, FilePrint, FilePrintPreview, FileRecentFiles, FileSave, FileSaveAs,
        FileSaveImage, FileSaveParameters, WebcamSnapshot,

        // functions
        CheckAll, FunctionsClearList, Examples, FunctionsRemove, UncheckAll,

        // help
        FavoritesAndHistory, MenuBar, Palettes, ShortcutandFunctionKeys, StatusBar, Toolbars,
        UsingPreviewWindows, HelpAbout, HelpAboutFotoviewGraphing, HelpAboutPopArtBooth, HelpAboutPopArtStudio,
        HelpAboutUltimateFractal, HelpAboutWordArtist, HelpEnterKey, HelpIndex, HelpLanguage,
        HelpOnlineHelpFile, HelpOrder,

        // How Do I ...
        HowDoIOpenATemplateInAnExistingImage, HowDoIAddTextBalloon,
        HowDoIApplyEffectsToRasterLayers, HowDoIRemoveRedEyes, HowDoICreateACollage,
        HowDoIColorAccent, HowDoICreateAPopArtImage, HowDoICreateALayeredImage,
        HowDoICreateAnAnimatedGIF, HowDoICreatePolygonsAndBeziers, HowDoICropImage,
        HowDoIDrawTextAlongAPath, HowDoIMakeSelections, HowDoIMovePixels,
        HowDoIEditPSDFiles, HowDoITheLittleBoyPopArtTutorial,
        HowDoIUseAndyWarholBatchConversion, HowDoIUsePopArtBooth, HowDoITextArt, HowDoIUseTween,
        HowDoIWorkWithLayers,

        // image
        AdvancedMultiply, CanvasSize, ColorCount, ContentAwareScale,
        CropNonRectangular, Crop, DropShadow, Duplicate,
        ImageFill, ImageFlip, GalleryWrap, Multiply, Offset, PrintSize,
        ImageProperties, Resize, ImageRotate, Split, Watermark,

        // Layer
        LayerApplyToBackground, LayerBringToFront, LayerCopy, LayerDelete, LayerDeleteGroup,
        LayerDuplicate, LayerFlattenImage, LayerHideAll, LayerHide, LBLayerBasics, LayerName,
        LayerNameAndVisibility, LayerMergeDown, LayerMergeGroup, LayerMergeVisible,
        LayerMoveDown, LayerMoveUp, LayerNew, LayerOpacity, LayerPaste,
        LayerProperties, LayerSendToBack, LayerShowAll, LayerShow, LayerThumbnailSize,

        // Options
        OptionsAddToFavorites, OptionsColors, OptionsDeleteAllFavorites, OptionsDeleteFavorite,
        OptionsDownloadFavorites, FractalEditGradient, OptionsOpenGradient, OptionsOrganizeFavorites,
        OptionsPredefinedGradients, OptionsRandomColors, ViewFavoritesAndHistory,

        // Pop Art Effects
        Buddha1, Buddha2, CocaCola2, Dots, Elvis1, Elvis2, Elvis3, Halftone, Martini,
        NeonArt, NeonGlow2, Panels, PopArtGirls, RobertRauschenberg, Lichtenstein, EndlessSummer,
        TomSlaughter, Whisky, YesWeCan,

        // selection
        ClearImage, SelectionClipArt, SelectionDeselect, SelectionEllipse, SelectionErase,
        SelectionExpandContract, SelectionInvert, SelectionLasso, MagicWand,
        SelectionMove, SelectionOpenPolygon, SelectionPolygon, SelectionRectangle,
        SelectionRotate, SelectionSavePolygon, SelectionScale, SelectionSelectAll,
        SelectionBrush, SelectionText, SelectionCurve,

        // Text Tool
        Dingbats, TextEllipse, TextDrawAlongPath, TextSpiral, Symbol, Text, TextArt,

        // Tools
        Batch, ToolsBrush, ToolsClipArt, CloneStampTool, ToolsPalette, ColorPicker,
        ToolsColors, ToolsDistort, ToolsEraser, FotoviewGraphing, ToolsGradient, Line, LineStyle,
        ToolsMagicPen, Measure, MovePixels, OutlineTool, PaintBucket, Hand, ToolsPath,
        Pencil, RedEyeRemoval, ToolsRetouch, ToolsShape, ToolsSS,

        // View
        ViewAxes, ViewDefaultValues, ViewDerivative, ViewFullScreen, ViewGrid,
        ViewGridProperties, Histogram, ViewLegend, ViewMagnifier, ViewMultiplesOfPi,
        ViewNextImage, ViewOptions, ViewPreviewInBrowser, ViewPreviousImage, ViewRefresh,
        ViewRulers, SlideShow, ViewSnapToGrid, ViewStatusBar, ViewToolbars, ViewUnits, ViewWindows,
        ViewZoom, ViewZoomInX, ViewZoomInY, ViewZoomOutX, ViewZoomOutY,

        // Adjust
        AddNoise, Despeckle, EdgePreservingBlur, Median, ChannelFiltering,

        // Animation
        AnimationExportAllFrames, AnimationExportToGif, AnimationExportToAVI, AnimationExportToFlash,
        AnimationLarge, AnimationMedium, AnimationSmall,

        // Colors
        Blue, Cyan, MCGradientColorize, Green, Hue, Magenta, Red, Yellow,

        // 3D Effects
        BevelEdges, Cube, MapImage, Photobend, Photofold, MapImageRandom,

        // Artistic
        BlackPencil, ClipArtCutOut1, ClipArtCutOut2, ColorAccent, DiscoLights,
        Glow, Graffiti, NeonGlow, PhotoMosaicSimple, Posterize, Psychedelic, Sketch,
        Solarize, StainedGlass, StreetArtStencil, ThresholdLines, UrbanInk, UserDefined,

        // Blur
        MotionBlur, RadialBlur, SpinBlur, ZoomBlur,

        // Collage
        CollageOfHangingPolaroids, FilmStripCollage, GalateaCollage, PhotoCollage,
        PictureWallCollage, PostageStampCollage, ShapeCollage, StampSheetCollage,

        // Colors
        Grayscale, Holga, Holga1Left, Holga1Right, Holga2Left, Holga2Right,
        Invert, InvertLuminance, ReduceColors, ReplaceColor, RotateColors,
        Sepia, Swap,

        // Design
        BrickWall, Checkerboard, RenderCircles, ColoredCircles, Fifties, Honeycomb,
        RenderLines, Maze, RandomSizedDots, Rays, RenderRectangles, RetroCircles,
        RetroPopCircles1, RetroPopCircles2, RetroPopSquares, RetroSquares,
        TechnoDots, TechnoSquares, RenderWaves,

        // Distort
        BendImage, Bulge, CurledPage, Curls, DistortFlag, Fold, Glass, InsideOut,
        Pixelate, PolarCoordinates, PolarInversion, Ripple, Shift, Skew,
        Sphere, Swirl, TimeWarp, Twist, Waves,

        // Edge
        Contour, GlowingEdges, Laplace, Outline, Sobel, Canny,

        // Flags
        Australia, Canada, FlagBackground, Flags, Germany, UnitedKingdom, UnitedStates,

        // Frame
        FrameBrush, InsideCircles, FrameEffect, FrameImage, MeanderBorder,
        OutsideFrame, FrameParty, PictureFrame, RadialStripes, InsideSquares, Squares,
        Stripes, Vignette,

        // Games
        Lego, Ministeck, Puzzle, SlidingPuzzle, Tetris,

        // Kaleidoscope
        Kaleidoscope30, Kaleidoscope45, Kaleidoscope60, KaleidoscopeDouble,
        KaleidoscopePattern, RandomKaleidoscope, KaleidoscopeSeamlessTile,

        // Maze
        ArcadeStyle, HexagonMaze, MazeFromClipArt, MazeFromShape,
        MazeGenerator, PacMan, TankBattalion,

        // Mosaic
        ClipArtMosaic, PhotoMosaic, TextMosaic,

        // Painting
        Cubism, Impressionism, Klee, Mondriaan, MondriaanMosaic, OilPainting ,
        Pointillism, Galatea, TridemK,

        // Polaroid Madness
        BigPicture, PolaroidDrosteEffect, HangingPolaroids, InsertImageAsBendedPhoto, InsertImageAsPolaroid,
        PolaroidPhoto, SinglePhotoCollage, PolaroidStack, VintagePolaroid1, VintagePolaroid2,

        // Reflection
        Mirror, TileReflection, WaterReflection, WetFloorReflection,

        // Render
        BloodSplatters, Canvas, Clouds,
        CubicMandelbrotFractal, Earth, Fire, Mars, Moon, NewtonFractal,
        QuarticMandelbrotFractal, Rain, Rainbow, RandomImage, RandomShape, cloud, Sand,
        Snow, Stars, Universe, WaterDrop, WaterDrops,

        // Special Effects
        BackgroundOfDollarBills, Blueprint, CloudsPortrait, DiscoBall,
        DollarBill, DollarBillsInACircle, DrosteEffect, FadeToEffect,
        MoneySky, Movie, NightVision, OldPhoto, OutOfBounds, PhotosInTheSky,
        SandsOfTime, TheMatrix, TiltShift,

        // Stylize
        BrokenGlass, Extrude, FrostedGlass, ImageOnFire, Shatter,
        Smooth, StarLens, Wind,

        // Tessellation
        TessellationHexagons, MCEscher, Meander, TessellationSquares, TessellationTriangles,

        // Texture
        Emboss, Engraved, MosaicTiles, PaintingOnCrackedWall, ReliefMap,
        SeamlessBackground, SeamlessTile, Texture, WaveEngraving, WovenPhoto,

        // Two Colors
        DitheringBurkes, Dithering, TwoColorsDots, ErrorDiffusion, DitheringFloydSteinberg,
        DitheringOrdered, TwoColorsSquares, DitheringStucki, Threshold,

        // Typographic Effects
        AsciiArt, GrammyArt, SkyWriting, TypoEffect,

        // file
        FileOpenAnimation, FileOpenButton, FileOpenFile, FileOpenLogo, OIOpeningImages,
        FileOpenSpeechBubble, FileOpenTemplate,

        // language
        HelpGerman, HelpEnglish, HelpSpanish, HelpFrench, HelpItalian, HelpDutch, HelpPolish,
        HelpPortuguese, HelpRussian, HelpJapanese,

        // orientation
        FlipHorizontal, FlipVertical, Rotate180, Rotate270, Rotate90,

        // layers
        LayerNewGroup, LayerNewRasterLayer, LayerNewVectorLayer,

        // Little Boy
        LBBackgroundlayer, LBCopyAndPaste, LBGroups, LBLayerOpacity,
        LBRasterlayers, LBShowingAndHidingLayers, LBVectorlayers,

        // Map to 3D Object
        MapOneEightSphere1, MapOneEightSphere2, MapOneEightSphere3, MapOneEightSphere4,
        MapCone1, MapCone2, MapCube1, MapCube2, MapCube3, MapCube4,
        MapCylinder1, MapCylinder2, MapPrism1, MapPrism2, MapPrism3, MapPrism4, MapPyramid,
        MapSphere,

        // palettes
        OptionsGradient, OptionsHue, AnimationPalette, ColorPalette, HistoryPalette,
         ImagesPalette, LayersPalette, NavigatorPalette, PastePropertiesPalette,
        SelectionPalette, ToolOptionsPalette,

        // Pop Art Effects
        PanelsBasic, PanelsHue, PanelsHueModifier, PanelsNeonArt, PanelsNeonGlow,
        PanelsPsychedelic, PanelsThreshold,

        // Pop Art girls
        PopArtGirlsCaramel, PopArtGirlsLemon, PopArtGirlsRed,

        // Ruminations
        AceRuminations, JapRuminations, JohnRuminations,

        // Shapes
        TextBezier, TextPolygon, TextPolyline,

        // Stock Images
        AdirondackChair, Camera,Hats,Watches,Suitcase,

        // Toolbars
        ToolbarEffects, ToolbarStandard, ToolbarText, ToolbarTools,

        // tools
        ToolsAirbrush, Effectbrush, Historybrush, Brush, SplatterBrush,
        AddClipArt, ClipArt1, ClipArt2, OrganizeClipArt, BurnTool, DodgeTool,
        SpongeTool, CornerPin, Liquify, MeshWarp, Eraser, MagicEraser,

        // gradients
        FourColorGradient, SolidColor, ConicalGradient, Gradient, TransparencyGradient, MCGradient,

        // pens
        ClipArtPen, RetroPen, TetrisPen,

        // palettes
        ColorPalettes, PaletteFromImage, PaletteSelection,

        // path
        PathAsymmetricPoint, PathBezier, PathCurveAfter, PathCurveBefore, PathCuspPoint,
        PathFlipPolygon, PathFlipHorizontalPolygon, PathFlipVerticalPolygon, PathInsertPoint,
        PathLineAfter, PathLineBefore, PathMovePoint, PathPoint, PathOpenPath,
        PathPolygon, PathPolyline, PathRemovePoint, PathSavePath, PathSymmetricPoint,
        PathPolygonToBezier,

        // Retouch
        BlurTool, ContentAwareFill, HealingBrush, SharpenTool, SmudgeTool, SpotHealingBrush,

        // Shapes
        D3Object, CircularShape, GridLines, MCShape, Shape1, Shape, SSNSidedShape2,
        SSNSidedShape3, SSNSidedShape4, SSNPointedCross, SSNPointedStar,
        SSNSidedPolygon, SSSymmetricShapeToBezier, SSSymmetricShapeToPolygon,
        SSSymmetricShapeToSelection,

        // parameter window
        PWRestore, PWHelp, PWNavigate, PWOpacity, PWOpen, PWRandomValues, PWSave,
        PWSplitWindow,

        // view
        ViewMagnifier500, ViewMagnifier1000, ViewMagnifier3000, ViewMagnifierHide,
        ViewToolbarEffects, ViewToolbarStandard, ViewToolbarText, ViewUnitsCentimeters,
        ViewUnitsInches, ViewUnitsPixels, ViewAnimationWindow, ViewFitToWindow, ViewActualSize,
        ViewZoomIn, ViewZoomOut,

        // web cam
        WebCamFitToWindow, WebCamFlash, WebCamHelp, WebCamProperties, WebCamSound,
        WebCamZoomNormal,

        /**
         * Each of these six gets its label from its own case in getEffectName, so their
         * declaration order changes no label.
         */
        Whisky1, Whisky4, Whisky3, Whisky6, Whisky2, Whisky5,

        ColorPaletteColor, ColorPaletteMCGradient, ColorPalettePattern, ColorPaletteImage,
        MovePaletteDown, MovePaletteUp, NewColorPalette,
        OpenASE, OpenColorPalettes, RandomColorPalette, ReloadColorPalettes,
        RemovePalette, SaveAllColorPalettes, SaveASE, FrameParty0, FrameParty1, FrameParty2, FileClose2,
        LiquifyGrow, LiquifyMove, LiquifyPushLeft, LiquifyRotate, LiquifyShrink,
        OICapturingImages, OIDragAndDrop, OIOpeningExistingImages, OIPASFileformat,
        SwapBGR, SwapBRG, SwapGBR, SwapGRB, SwapRBG,

        // STRINGS
         Adjust,
         AndyWarhol, Animation, CmdApply, CmdApplyAsNewRasterLayer, CmdApplyAsNewVectorLayer,
        CmdApplyToBackground, CmdApplyToRaster, CmdPropertiesShape,
        BlackMask, CmdCancel, Chrome, CmdConvertToRasterLayer, Darken, Edit, Effect,
        Effects, File, Functions, GettingToKnowTheProgram, Help, HowDoI, Image,
        LayerBackground, Layers, Miscallenous, AnimationNewLayersVisibleInFrames, None, Null, OpenFolder,
        Options, PopArt, PopArtBooth, Selection, Shadow, ShadowProperties, CmdPropertiesText, TextMain,
        Tools, CmdPolygonToBezier, Transition, View,

        // PAINTINGS
        AbstractBackground, AboriginalArt, PopArtBackground, Banksy, Vectorize,
            VectorPopArt, PopArtBackground1, PopArtBackground2, PopArtBackground3,

        /**
         * A new constant needs a case in getEffectName or getTypeName to get a label, or it shows
         * as the empty string. It also needs a branch or case in createEffect to be constructible,
         * or the factory returns null for it.
         */
        TripleElvis, BohemianRhapsody
    }


    /**
     * Maps a constant to its English label, with one case per constant; a constant without a case
     * falls out of the switch to the empty string. Labels are not unique: FileClearList and
     * FunctionsClearList both give "Clear List", and EditCopy and LayerCopy both give "Copy". So a
     * label cannot be turned back into a constant. A null argument throws NullPointerException
     * when the switch evaluates it.
     */
    public static String getEffectName(EffectType typeName) {
        switch (typeName) {
            // ClipArt1 and ClipArtGlowEffect also have cases in getTypeName, which are checked
            // first. Through getDisplayName these two show "Clip Art" and "Glow Effect"; the two
            // entries here are reached only by calling getEffectName directly.
            case ClipArt1: return "Clip Art";
            case ClipArtGlowEffect: return "Outline Tool";
            case AddRemoveNoise: return "Add / Remove Noise";
            case Brightness: return "Brightness";
            case BrightnessContrast: return "Brightness / Contrast";
            case ColorBalance: return "Color Balance";
            case Colorize: return "Colorize";
            case ContrastCorrection: return "Contrast Correction";
            case Curves: return "Curves";
            case CyanMagentaYellowKey: return "CMYK";
            case GammaCorrection: return "Gamma Correction";
            case GaussianBlur: return "Gaussian Blur";
            case HSLFiltering: return "HSL Filtering";
            case HSLLinear: return "HSL Linear";
            case HSLCorrection: return "Hue / Saturation / Luminance";
            case Levels: return "Levels";
            case Mean: return "Mean";
            case RedGreenBlue: return "RGBA";
            case Sharpen: return "Sharpen";
            case TransparencyFromColor: return "Transparency from Color";
            case UnsharpMask: return "Unsharp Mask";
            case Coupe: return "300 SL Coupe, 1954";
            case SelfPortrait1: return "Andy Warhol Self Portrait";
            case BasicEffect: return "Basic Andy Warhol Effect";
            case BrooklynBridge1: return "Brooklyn Bridge, 1983 (1)";
            case BrooklynBridge2: return "Brooklyn Bridge, 1983 (2)";
            case BrooklynBridge3: return "Brooklyn Bridge, 1983 (3)";
            case Che: return "Che";
            case CocaCola: return "Coca Cola";
            case DollarSign: return "Dollar Sign, 1982";
            case Guns: return "Guns, 1981-82";
            case KarenKain: return "Karen Kain, 1980";
            case Mao: return "Mao, 1972";
            case Marilyn: return "Marilyn";
            case Mercedes: return "Mercedes Type 400, 1925";
            case MildredScheel: return "Mildred Scheel, 1980";
            case Sachiko1: return "Sachiko, 1977 (1)";
            case Sachiko2: return "Sachiko, 1977 (2)";
            case SelfPortrait2: return "Self Portrait, 1966";
            case SpeedSkater1: return "Speed Skater, 1983 (1)";
            case SpeedSkater2: return "Speed Skater, 1983 (2)";
            case SpeedSkater3: return "Speed Skater, 1983 (3)";
            case TenMarilyns: return "Ten Marilyns";
            case WillyBrandt: return "Willy Brandt, 1976";
            case AnimationWizard: return "Animation Wizard";
            case AnimationConvertToImage: return "Convert Animation to Image";
            case AnimationConvertImageToAnimation: return "Convert Image to Animation";
            case AnimationDeleteFrame: return "Delete Frame";
            case AnimationDuplicateFrame: return "Duplicate Frame";
            case AnimationExport: return "Export";
            case AnimationLayerFrameProperties: return "Modify Frame Properties";
            case AnimationMoveFrameLeft: return "Move Frame Left";
            case AnimationMoveFrameRight: return "Move Frame Right";
            case AnimationNew: return "New animation";
            case AnimationOpenTemplate: return "Open Template";
            case AnimationPreviewInBrowser: return "Preview in Browser";
            case AnimationReverseFrames: return "Reverse Frames";
            case AnimationThumbnailSize: return "Thumbnail Size";
            case AnimationTween: return "Tween";
            case EditCopy: return "Copy";
            case EditCut: return "Cut";
            case EditInsertImage: return "Insert Image From File";
            case EditPaste: return "Paste";
            case EditPasteAsNewImage: return "Paste as New Image";
            case EditPasteFromClipboard: return "Paste from Clipboard";
            case EditPasteFromClipboardAsNewImage: return "Paste from Clipboard as New Image";
            case EditRedo: return "Redo";
            case EditRedoAll: return "Redo All";
            case EditReload: return "Reload Image";
            case EditReset: return "Reset";
            case EditUndo: return "Undo";
            case EditUndoAll: return "Undo All";
            case D3Effects: return "3D Effects";
            case BatchWarhol: return "Andy Warhol Batch Conversion";
            case EffectsArtistic: return "Artistic";
            case EffectsBlur: return "Blur";
            case EffectsCollage: return "Collage";
            case EffectsColors: return "Colors";
            case EffectsDesign: return "Design";
            case EffectsDistort: return "Distort";
            case EffectsEdge: return "Edge";
            case EffectBrowser: return "Effect Browser";
            case EffectsFlags: return "Flags";
            case EffectsFrame: return "Frame";
            case EffectsGames: return "Games";
            case EffectsKaleidoscope: return "Kaleidoscope";
            case EffectsMaze: return "Maze";
            case EffectsMosaic: return "Mosaic";
            case EffectsPainting: return "Painting";
            case EffectsPolaroid: return "Polaroid Madness";
            case EffectsReflection: return "Reflection";
            case EffectsRender: return "Render";
            case RepeatLastAction: return "Repeat Last Action";
            case EffectsSpecial: return "Special Effects";
            case EffectsStylize: return "Stylize";
            case EffectsTessellation: return "Tessellation";
            case EffectsTexture: return "Texture";
            case EffectsTwoColors: return "Two Colors";
            case EffectsTypographic: return "Typographic Effects";
            case UltimateFractal: return "Ultimate Fractal";
            // Labels here are meant to be read within their menu group. FileClose and FileClose2,
            // and ViewFitToWindow and WebCamFitToWindow, are further pairs with identical text.
            case FileClearList: return "Clear List";
            case FileClose: return "Close";
            case FileCloseAll: return "Close All";
            case FileCloseAllButThis: return "Close All But This";
            case FileOpenContainingFolder: return "Open Containing Folder";
            case FileDelete: return "Delete";
            case FileExit: return "Exit";
            case FileFormatAssociations: return "File Format Associations";
            case GIFQuality: return "GIF Quality";
            case JPGQuality: return "JPG Quality";
            case FileNew: return "New";
            case FileOpen: return "Open";
            case FilePageSetup: return "Page Setup";
            case FilePrint: return "Print";
            case FilePrintPreview: return "Print Preview";
            case FileRecentFiles: return "Recent Files";
            case FileSave: return "Save";
            case FileSaveAs: return "Save As";
            case FileSaveImage: return "Save Image";
            case FileSaveParameters: return "Save Parameters";
            case WebcamSnapshot: return "Webcam Snapshot";
            case CheckAll: return "Check All";
            case FunctionsClearList: return "Clear List";
            case Examples: return "Examples";
            case FunctionsRemove: return "Remove";
            case UncheckAll: return "Uncheck All";
            case FavoritesAndHistory: return "Favorites and History";
            case MenuBar: return "Menu bar";
            case Palettes: return "Palettes";
            case ShortcutandFunctionKeys: return "Shortcut and Function Keys";
            case StatusBar: return "Status Bar";
            case Toolbars: return "Toolbars";
            case UsingPreviewWindows: return "Using Preview Windows";
            case HelpAbout: return "About";
            case HelpAboutFotoviewGraphing: return "About Graphix Graphing";
            case HelpAboutPopArtBooth: return "About Pop Art Booth";
            case HelpAboutPopArtStudio: return "About Pop Art Studio";
            case HelpAboutUltimateFractal: return "About Ultimate Fractal";
            case HelpAboutWordArtist: return "About Word Artist";
            case HelpEnterKey: return "Enter Registration Key";
            case HelpIndex: return "Index and Search";
            case HelpLanguage: return "Language";
            case HelpOnlineHelpFile: return "Online Help File";
            case HelpOrder: return "Order";
            case HowDoIOpenATemplateInAnExistingImage: return "Add a Template to my Image";
            case HowDoIAddTextBalloon: return "Add a Text Balloon to my Image";
            case HowDoIApplyEffectsToRasterLayers: return "Apply Effects to a Raster Layer";
            case HowDoIRemoveRedEyes: return "Automatically correct red eyes";
            case HowDoICreateACollage: return "Create a Collage";
            case HowDoIColorAccent: return "Create a Color Accent";
            case HowDoICreateAPopArtImage: return "Create a Pop Art Image";
            case HowDoICreateALayeredImage: return "Create a Vector Logo";
            case HowDoICreateAnAnimatedGIF: return "Create an animated Gif";
            case HowDoICreatePolygonsAndBeziers: return "Create Polygons and Beziers";
            case HowDoICropImage: return "Crop an Image";
            case HowDoIDrawTextAlongAPath: return "Draw Text along a Path";
            case HowDoIMakeSelections: return "Make Selections";
            case HowDoIMovePixels: return "Move Pixels in a Raster Layer";
            case HowDoIEditPSDFiles: return "Open, edit and save files and layers in Adobe Photoshop (PSD) format";
            case HowDoITheLittleBoyPopArtTutorial: return "The 'Little Boy' Pop Art Tutorial";
            case HowDoIUseAndyWarholBatchConversion: return "Use Andy Warhol Batch Conversion";
            case HowDoIUsePopArtBooth: return "Use Pop Art Booth";
            case HowDoITextArt: return "Use the Text Art Tool";
            case HowDoIUseTween: return "Use the Tween command";
            case HowDoIWorkWithLayers: return "Work with Layers";
            case AdvancedMultiply: return "Advanced Multiply";
            case CanvasSize: return "Canvas Size";
            case ColorCount: return "Color Count";
            case ContentAwareScale: return "Content-Aware Scale";
            case CropNonRectangular: return "Crop non rectangular selection";
            case Crop: return "Crop to Selection";
            case DropShadow: return "Drop Shadow";
            case Duplicate: return "Duplicate";
            case ImageFill: return "Fill";
            case ImageFlip: return "Flip";
            case GalleryWrap: return "Gallery Wrap";
            case Multiply: return "Multiply";
            case Offset: return "Offset";
            case PrintSize: return "Print Size";
            case ImageProperties: return "Properties";
            case Resize: return "Resize";
            case ImageRotate: return "Rotate";
            case Split: return "Split";
            case Watermark: return "Watermark";
            case LayerApplyToBackground: return "Apply to Background";
            case LayerBringToFront: return "Bring to Front";
            case LayerCopy: return "Copy";
            case LayerDelete: return "Delete";
            case LayerDeleteGroup: return "Delete Group";
            case LayerDuplicate: return "Duplicate";
            case LayerFlattenImage: return "Flatten Image";
            case LayerHideAll: return "Hide All";
            case LayerHide: return "Hide Layer";
            case LBLayerBasics: return "Layer Basics";
            case LayerName: return "Layer Name";
            case LayerNameAndVisibility: return "Layer Name and Visibility";
            case LayerMergeDown: return "Merge Down";
            case LayerMergeGroup: return "Merge Group";
            case LayerMergeVisible: return "Merge Visible";
            case LayerMoveDown: return "Move Down";
            case LayerMoveUp: return "Move Up";
            case LayerNew: return "New";
            case LayerOpacity: return "Opacity";
            case LayerPaste: return "Paste";
            case LayerProperties: return "Properties";
            case LayerSendToBack: return "Send to Back";
            case LayerShowAll: return "Show All";
            case LayerShow: return "Show Layer";
            case LayerThumbnailSize: return "Thumbnail Size";
            case OptionsAddToFavorites: return "Add to Favorites";
            case OptionsColors: return "Colors";
            case OptionsDeleteAllFavorites: return "Delete All Favorites";
            case OptionsDeleteFavorite: return "Delete Favorite";
            case OptionsDownloadFavorites: return "Download Favorites";
            case FractalEditGradient: return "Edit Gradient";
            case OptionsOpenGradient: return "Open Gradient";
            case OptionsOrganizeFavorites: return "Organize Favorites";
            case OptionsPredefinedGradients: return "Predefined Gradients";
            case OptionsRandomColors: return "Random Colors";
            case ViewFavoritesAndHistory: return "View Favorites and History";
            case Buddha1: return "Buddha (1)";
            case Buddha2: return "Buddha (2)";
            case CocaCola2: return "Coca Cola";
            case Dots: return "Dots";
            case Elvis1: return "Elvis (1)";
            case Elvis2: return "Elvis (2)";
            case Elvis3: return "Elvis (3)";
            case Halftone: return "Halftone";
            case Martini: return "Martini";
            case NeonArt: return "Neon Art";
            case NeonGlow2: return "Neon Glow n x n";
            case Panels: return "Panels";
            case PopArtGirls: return "Pop Art Girls";
            case RobertRauschenberg: return "Robert Rauschenberg";
            case Lichtenstein: return "Roy Lichtenstein";
            case EndlessSummer: return "The Endless Summer";
            case TomSlaughter: return "Tom Slaughter";
            case Whisky: return "Whisky A Go Go";
            case YesWeCan: return "Yes We Can";
            case ClearImage: return "Clear Image";
            case SelectionClipArt: return "Clip Art Selection";
            case SelectionDeselect: return "Deselect / Apply";
            case SelectionEllipse: return "Ellipse";
            case SelectionErase: return "Erase Selected Pixels";
            case SelectionExpandContract: return "Expand / Contract Selection";
            case SelectionInvert: return "Invert";
            case SelectionLasso: return "Lasso";
            case MagicWand: return "Magic Wand";
            case SelectionMove: return "Move Selection";
            case SelectionOpenPolygon: return "Open Points";
            case SelectionPolygon: return "Polygon";
            case SelectionRectangle: return "Rectangle";
            case SelectionRotate: return "Rotate Selection";
            case SelectionSavePolygon: return "Save Points";
            case SelectionScale: return "Scale Selection";
            case SelectionSelectAll: return "Select All";
            case SelectionBrush: return "Selection Brush";
            case SelectionText: return "Text Selection";
            case SelectionCurve: return "Transform into Curve";
            case Dingbats: return "Dingbats";
            case TextEllipse: return "Draw along Ellipse";
            case TextDrawAlongPath: return "Draw along Path";
            case TextSpiral: return "Spiral Text";
            case Symbol: return "Symbol";
            case Text: return "Text";
            case TextArt: return "Text Art";
            case Batch: return "Batch Conversion";
            case ToolsBrush: return "Brush";
            case ToolsClipArt: return "Clip Art";
            case CloneStampTool: return "Clone Stamp Tool";
            case ToolsPalette: return "Color Palette";
            case ColorPicker: return "Color Selection";
            case ToolsColors: return "Colors";
            case ToolsDistort: return "Distort";
            case ToolsEraser: return "Eraser";
            case FotoviewGraphing: return "Graphix Graphing";
            case ToolsGradient: return "Gradient";
            case Line: return "Line";
            case LineStyle: return "Line Style";
            case ToolsMagicPen: return "Magic Pen";
            case Measure: return "Measure";
            case MovePixels: return "Move Pixels";
            case PaintBucket: return "Paint Bucket";
            case Hand: return "Pan";
            case ToolsPath: return "Path";
            case Pencil: return "Pencil";
            case RedEyeRemoval: return "Red-eye Removal";
            case ToolsRetouch: return "Retouch";
            case ToolsShape: return "Shapes";
            case ToolsSS: return "Symmetric Shape";
            case ViewAxes: return "Axes";
            case ViewDefaultValues: return "Default values";
            case ViewDerivative: return "Derivative";
            case ViewFullScreen: return "Full screen";
            case ViewGrid: return "Grid";
            case ViewGridProperties: return "Grid Properties";
            case Histogram: return "Histogram";
            case ViewLegend: return "Legend";
            case ViewMagnifier: return "Magnifier";
            case ViewMultiplesOfPi: return "Multiples of Pi";
            case ViewNextImage: return "Next Image";
            case ViewOptions: return "Options";
            case ViewPreviewInBrowser: return "Preview in Browser";
            case ViewPreviousImage: return "Previous image";
            case ViewRefresh: return "Refresh";
            case ViewRulers: return "Rulers";
            case SlideShow: return "Slide Show";
            case ViewSnapToGrid: return "Snap to Grid";
            case ViewStatusBar: return "Status Bar";
            case ViewToolbars: return "Toolbars";
            case ViewUnits: return "Units";
            case ViewWindows: return "Window";
            case ViewZoom: return "Zoom";
            case ViewZoomInX: return "Zoom in the X-Axis";
            case ViewZoomInY: return "Zoom in the Y-Axis";
            case ViewZoomOutX: return "Zoom out the X-Axis";
            case ViewZoomOutY: return "Zoom out the Y-Axis";
            case AddNoise: return "Add Noise";
            case Despeckle: return "Despeckle";
            case EdgePreservingBlur: return "Edge Preserving Smooth";
            case Median: return "Median";
            case ChannelFiltering: return "Channel Filtering";
            case AnimationExportAllFrames: return "Export All Frames";
            case AnimationExportToGif: return "Export to Animated GIF";
            case AnimationExportToAVI: return "Export to AVI";
            case AnimationExportToFlash: return "Export to Flash";
            case AnimationLarge: return "Large";
            case AnimationMedium: return "Medium";
            case AnimationSmall: return "Small";
            case Blue: return "Blue";
            case Cyan: return "Cyan";
            case MCGradientColorize: return "Gradient Colorization";
            case Green: return "Green";
            case Hue: return "Hue";
            case Magenta: return "Magenta";
            case Red: return "Red";
            case Yellow: return "Yellow";
            case BevelEdges: return "Bevel Edges";
            case Cube: return "Cube";
            case MapImage: return "Map Image to 3D Object";
            case Photobend: return "Photobend";
            case Photofold: return "Photofold";
            case MapImageRandom: return "Random 3D Object";
            case BlackPencil: return "Black Pencil";
            case ClipArtCutOut1: return "Clip Art Cut Out (1)";
            case ClipArtCutOut2: return "Clip Art Cut Out (2)";
            case ColorAccent: return "Color Accent";
            case DiscoLights: return "Disco Lights";
            case Glow: return "Glow";
            case Graffiti: return "Graffiti";
            case NeonGlow: return "Neon Glow";
            case PhotoMosaicSimple: return "Photo Mosaic (Simple)";
            case Posterize: return "Posterize";
            case Psychedelic: return "Psychedelic";
            case Sketch: return "Sketch";
            case Solarize: return "Solarize";
            case StainedGlass: return "Stained Glass";
            case StreetArtStencil: return "Street Art Stencil";
            case ThresholdLines: return "Threshold Lines";
            case UrbanInk: return "Urban Ink";
            case UserDefined: return "User Defined";
            case MotionBlur: return "Motion Blur";
            case RadialBlur: return "Radial Blur";
            case SpinBlur: return "Spin Blur";
            case ZoomBlur: return "Zoom Blur";
            case CollageOfHangingPolaroids: return "Collage of Hanging Polaroids";
            case FilmStripCollage: return "Film Strips";
            case GalateaCollage: return "Galatea Collage";
            case PhotoCollage: return "Photo Collage";
            case PictureWallCollage: return "Picture Wall Collage";
            case PostageStampCollage: return "Postage Stamps";
            case ShapeCollage: return "Shape Collage";
            case StampSheetCollage: return "Stamp Sheets";
            case Grayscale: return "Grayscale";
            case Holga: return "Holga";
            // Only the Right variants of the numbered Holga constants have cases. Holga1Left and
            // Holga2Left fall through to the empty string and have no case in getTypeName either.
            // getParamNames therefore yields an empty name at their positions in effectTypes.
            case Holga1Right: return "Holga (1)";
            case Holga2Right: return "Holga (2)";
            case Invert: return "Invert";
            case InvertLuminance: return "Invert Lightness";
            case ReduceColors: return "Reduce Colors";
            case ReplaceColor: return "Replace Color";
            case RotateColors: return "Rotate Color Channels";
            case Sepia: return "Sepia";
            case Swap: return "Swap Color Channels";
            case BrickWall: return "Brick Wall";
            case Checkerboard: return "Checkerboard";
            case RenderCircles: return "Circles";
            case ColoredCircles: return "Colored Circles";
            case Fifties: return "Fifties";
            case Honeycomb: return "Honeycomb";
            case RenderLines: return "Lines";
            case Maze: return "Maze";
            case RandomSizedDots: return "Random Sized Dots";
            case Rays: return "Rays";
            case RenderRectangles: return "Rectangles";
            case RetroCircles: return "Retro Circles";
            case RetroPopCircles1: return "Retro Pop Circles (1)";
            case RetroPopCircles2: return "Retro Pop Circles (2)";
            case RetroPopSquares: return "Retro Pop Squares";
            case RetroSquares: return "Retro Squares";
            case TechnoDots: return "Techno Dots";
            case TechnoSquares: return "Techno Squares";
            case RenderWaves: return "Waves";
            case BendImage: return "Bend Image";
            case Bulge: return "Bulge";
            case CurledPage: return "Curled Page";
            case Curls: return "Curls";
            case DistortFlag: return "Flag";
            case Fold: return "Fold";
            case Glass: return "Glass";
            case InsideOut: return "Inside Out";
            case Pixelate: return "Pixelate";
            case PolarCoordinates: return "Polar Coordinates";
            case PolarInversion: return "Polar Inversion";
            case Ripple: return "Ripple";
            case Shift: return "Shift";
            case Skew: return "Skew";
            case Sphere: return "Spherize";
            case Swirl: return "Swirl";
            case TimeWarp: return "Timewarp";
            case Twist: return "Twist";
            case Waves: return "Waves";
            case Contour: return "Contour";
            case GlowingEdges: return "Glowing Edges";
            case Laplace: return "Laplace";
            case Outline: return "Outline";
            case Sobel: return "Sobel";
            case Canny: return "Canny";
            case Australia: return "Australia";
            case Canada: return "Canada";
            case FlagBackground: return "Flag as background";
            case Flags: return "Flags";
            case Germany: return "Germany";
            case UnitedKingdom: return "United Kingdom";
            case UnitedStates: return "United States";
            case FrameBrush: return "Brush";
            case InsideCircles: return "Circles";
            case FrameEffect: return "Effect";
            case FrameImage: return "Image";
            case MeanderBorder: return "Meander";
            case OutsideFrame: return "Outside Frame";
            case FrameParty: return "Party";
            case PictureFrame: return "Picture Frame";
            case RadialStripes: return "Radial Stripes";
            case InsideSquares: return "Rectangles";
            case Squares: return "Squares";
            case Stripes: return "Stripes";
            case Vignette: return "Vignette";
            case Lego: return "Lego Mosaic";
            case Ministeck: return "Ministeck Mosaic";
            case Puzzle: return "Puzzle";
            case SlidingPuzzle: return "Sliding Puzzle";
            case Tetris: return "Tetris";
            case Kaleidoscope30: return "Kaleidoscope (30\u00b0)";
            case Kaleidoscope45: return "Kaleidoscope (45\u00b0)";
            case Kaleidoscope60: return "Kaleidoscope (60\u00b0)";
            case KaleidoscopeDouble: return "Kaleidoscope (double)";
            case KaleidoscopePattern: return "Kaleidoscope Pattern";
            case RandomKaleidoscope: return "Random Kaleidoscope";
            case KaleidoscopeSeamlessTile: return "Seamless Tile";
            case ArcadeStyle: return "Arcade Style";
            case HexagonMaze: return "Hexagon Maze";
            case MazeFromClipArt: return "Maze from Clip Art";
            case MazeFromShape: return "Maze from Image";
            case MazeGenerator: return "Maze Generator";
            case PacMan: return "Pac-Man";
            case TankBattalion: return "Tank Battalion";
            case ClipArtMosaic: return "Clip Art Mosaic";
            case PhotoMosaic: return "Photo Mosaic";
            case TextMosaic: return "Text Mosaic";
            case Cubism: return "Cubism";
            case Impressionism: return "Impressionism";
            case Klee: return "Klee";
            case Mondriaan: return "Mondriaan";
            case MondriaanMosaic: return "Mondriaan Mosaic";
            case OilPainting: return "Oil Painting";
            case Pointillism: return "Pointillism";
            case Galatea: return "Salvador Dali - Galatea of the Spheres";
            case TridemK: return "Victor Vasarely - Tridem K";
            case BigPicture: return "Big Picture";
            case PolaroidDrosteEffect: return "Droste Effect";
            case HangingPolaroids: return "Hanging Polaroids";
            case InsertImageAsBendedPhoto: return "Insert Image As Bended Photo";
            case InsertImageAsPolaroid: return "Insert Image As Polaroid";
            case PolaroidPhoto: return "Polaroid";
            case SinglePhotoCollage: return "Single Photo Collage";
            case PolaroidStack: return "Stack of Polaroids";
            case VintagePolaroid1: return "Vintage Polaroid Effect (1)";
            case VintagePolaroid2: return "Vintage Polaroid Effect (2)";
            case Mirror: return "Mirror";
            case TileReflection: return "Tile Reflection";
            case WaterReflection: return "Water Reflection";
            case WetFloorReflection: return "Wet Floor Reflection";
            case BloodSplatters: return "Blood Splatters";
            case Canvas: return "Canvas";
            case Clouds: return "Clouds";
            case CubicMandelbrotFractal: return "Cubic Mandelbrot Fractal";
            case Earth: return "Earth";
            case Fire: return "Fire";
            case Mars: return "Mars";
            case Moon: return "Moon";
            case NewtonFractal: return "Newton Fractal";
            case QuarticMandelbrotFractal: return "Quartic Mandelbrot Fractal";
            case Rain: return "Rain";
            case Rainbow: return "Rainbow";
            case RandomImage: return "Random Image";
            case RandomShape: return "Random Shape";
            case Sand: return "Sand";
            case Snow: return "Snow";
            case Stars: return "Stars";
            case Universe: return "Universe";
            case WaterDrop: return "Water Drop";
            case WaterDrops: return "Water Drops";
            case BackgroundOfDollarBills: return "Background of Dollar Bills";
            case Blueprint: return "Blueprint";
            case CloudsPortrait: return "Clouds Portrait";
            case DiscoBall: return "Disco Ball";
            case DollarBill: return "Dollar Bill";
            case DollarBillsInACircle: return "Dollar Bills in a Circle";
            case DrosteEffect: return "Droste Effect";
            case FadeToEffect: return "Fade To Effect";
            case MoneySky: return "Money Sky";
            case Movie: return "Movie";
            case NightVision: return "Night Vision";
            case OldPhoto: return "Old Photo";
            case OutOfBounds: return "Out of Bounds";
            case PhotosInTheSky: return "Photos in the Sky";
            case SandsOfTime: return "Sands of Time";
            case TheMatrix: return "The Matrix";
            case TiltShift: return "Tilt-Shift";
            case BrokenGlass: return "Broken Glass";
            case Extrude: return "Extrude";
            case FrostedGlass: return "Frosted Glass";
            case ImageOnFire: return "Image on Fire";
            case Shatter: return "Shatter";
            case Smooth: return "Smooth";
            case StarLens: return "Star Lens Filter";
            case Wind: return "Wind";
            case TessellationHexagons: return "Hexagons";
            case MCEscher: return "M.C. Escher";
            case Meander: return "Meander";
            case TessellationSquares: return "Squares";
            case TessellationTriangles: return "Triangles";
            case Emboss: return "Emboss";
            case Engraved: return "Engraved";
            case MosaicTiles: return "Mosaic Tiles";
            case PaintingOnCrackedWall: return "Painting on a Cracked Wall";
            case ReliefMap: return "Relief Map";
            case SeamlessBackground: return "Seamless Background";
            case SeamlessTile: return "Seamless Tile";
            case Texture: return "Texture";
            case WaveEngraving: return "Wave Engraving";
            case WovenPhoto: return "Woven Photo";
            case DitheringBurkes: return "Burkes Dithering";
            case Dithering: return "Dithering";
            case TwoColorsDots: return "Dots";
            case ErrorDiffusion: return "Error Diffusion";
            case DitheringFloydSteinberg: return "Floyd-Steinberg Dithering";
            case DitheringOrdered: return "Ordered Dithering";
            case TwoColorsSquares: return "Squares";
            case DitheringStucki: return "Stucki Dithering";
            case Threshold: return "Threshold";
            case AsciiArt: return "Ascii Art";
            case GrammyArt: return "Grammy Art";
            case SkyWriting: return "Sky Writing";
            case TypoEffect: return "Typo Effect";
            case FileOpenAnimation: return "Animation";
            case FileOpenButton: return "Button";
            case FileOpenFile: return "File";
            case FileOpenLogo: return "Logo";
            case OIOpeningImages: return "Opening Images";
            case FileOpenSpeechBubble: return "Speech Bubble";
            case FileOpenTemplate: return "Template Library";
            case HelpGerman: return "Deutsch";
            case HelpEnglish: return "English";
            case HelpSpanish: return "Espa\u00f1ol";
            case HelpFrench: return "Fran\u00e7ais";
            case HelpItalian: return "Italiano";
            case HelpDutch: return "Nederlands";
            case HelpPolish: return "Polski";
            case HelpPortuguese: return "Portugu\u00eas";
            case HelpRussian: return "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";
            case HelpJapanese: return "\u65e5\u672c\u8a9e";
            case FlipHorizontal: return "Flip horizontal";
            case FlipVertical: return "Flip vertical";
            case Rotate180: return "Rotate 180\u00b0";
            case Rotate270: return "Rotate 270\u00b0";
            case Rotate90: return "Rotate 90\u00b0";
            case RotateByAngle: return "Rotate by angle";
            case LayerNewGroup: return "New Group";
            case LayerNewRasterLayer: return "New Raster Layer";
            case LayerNewVectorLayer: return "New Vector Layer";
            case LBBackgroundlayer: return "Background layer";
            case LBCopyAndPaste: return "Copy and Paste";
            case LBGroups: return "Groups";
            case LBLayerOpacity: return "Layer Opacity";
            case LBRasterlayers: return "Raster layers";
            case LBShowingAndHidingLayers: return "Showing and hiding layers";
            case LBVectorlayers: return "Vector layers";
            case MapOneEightSphere1: return "1/8 Sphere1";
            case MapOneEightSphere2: return "1/8 Sphere2";
            case MapOneEightSphere3: return "1/8 Sphere3";
            case MapOneEightSphere4: return "1/8 Sphere4";
            case MapCone1: return "Cone1";
            case MapCone2: return "Cone2";
            case MapCube1: return "Cube1";
            case MapCube2: return "Cube2";
            case MapCube3: return "Cube3";
            case MapCube4: return "Cube4";
            case MapCylinder1: return "Cylinder1";
            case MapCylinder2: return "Cylinder2";
            case MapPrism1: return "Prism1";
            case MapPrism2: return "Prism2";
            case MapPrism3: return "Prism3";
            case MapPrism4: return "Prism4";
            case MapPyramid: return "Pyramid";
            case MapSphere: return "Sphere";
            case OptionsGradient: return "Gradient";
            case OptionsHue: return "Hue Variation";
            case AnimationPalette: return "Animation";
            case ColorPalette: return "Colors";
            case HistoryPalette: return "History";
            case ImagesPalette: return "Images";
            case LayersPalette: return "Layers";
            case NavigatorPalette: return "Navigator";
            case PastePropertiesPalette: return "Paste Properties";
            case SelectionPalette: return "Selection";
            case ToolOptionsPalette: return "Tool Options";
            case PanelsBasic: return "Basic";
            case PanelsHue: return "Hue";
            case PanelsHueModifier: return "Hue Shift";
            case PanelsNeonArt: return "Neon Art";
            case PanelsNeonGlow: return "Neon Glow";
            case PanelsPsychedelic: return "Psychedelic";
            case PanelsThreshold: return "Threshold";
            case PopArtGirlsCaramel: return "Pop Art Girls - Caramel";
            case PopArtGirlsLemon: return "Pop Art Girls - Lemon";
            case PopArtGirlsRed: return "Pop Art Girls - Red";
            case AceRuminations: return "Ace Ruminations";
            case JapRuminations: return "Jap Ruminations";
            case JohnRuminations: return "John Ruminations";
            case TextBezier: return "Bezier";
            case TextPolygon: return "Polygon";
            case TextPolyline: return "Polyline";
            case AdirondackChair: return "Adirondack Chair";
            case Camera: return "Camera";
            case Hats: return "Nine Hats";
            case Watches: return "Nine Watches";
            case Suitcase: return "Suitcase";
            case ToolbarEffects: return "Effects";
            case ToolbarStandard: return "Standard";
            case ToolbarText: return "Text";
            case ToolbarTools: return "Tools";
            case ToolsAirbrush: return "Airbrush";
            case Effectbrush: return "Effect Brush";
            case Historybrush: return "History Brush";
            case Brush: return "Paintbrush";
            case SplatterBrush: return "Splatter Brush";
            case AddClipArt: return "Add Clip Art";
            case ClipArt2: return "Clip Art Extra";
            case OrganizeClipArt: return "Organize Clip Art";
            case BurnTool: return "Burn Tool";
            case DodgeTool: return "Dodge Tool";
            case SpongeTool: return "Sponge Tool";
            case CornerPin: return "Corner Pin";
            case Liquify: return "Liquify";
            case MeshWarp: return "Mesh Warp";
            case Eraser: return "Eraser";
            case MagicEraser: return "Magic Eraser";
            case FourColorGradient: return "4-Color Gradient";
            case SolidColor: return "Color and Texture";
            case ConicalGradient: return "Conical Gradient";
            case Gradient: return "Gradient";
            case TransparencyGradient: return "Gradient Transparency";
            case MCGradient: return "Multi Color Gradient";
            case ClipArtPen: return "Clip Art Pen";
            case RetroPen: return "Retro Pen";
            case TetrisPen: return "Tetris Pen";
            case ColorPalettes: return "Color Palettes";
            case PaletteFromImage: return "Palette from Image";
            case PaletteSelection: return "Palette Selection";
            case PathAsymmetricPoint: return "Asymmetric";
            case PathBezier: return "Bezier";
            case PathCurveAfter: return "Curve After";
            case PathCurveBefore: return "Curve Before";
            case PathCuspPoint: return "Cusp";
            case PathFlipPolygon: return "Flip";
            case PathFlipHorizontalPolygon: return "Flip horizontal";
            case PathFlipVerticalPolygon: return "Flip vertical";
            case PathInsertPoint: return "Insert Node";
            case PathLineAfter: return "Line After";
            case PathLineBefore: return "Line Before";
            case PathMovePoint: return "Move Node";
            case PathPoint: return "Node";
            case PathOpenPath: return "Open Nodes";
            case PathPolygon: return "Polygon";
            case PathPolyline: return "Polyline";
            case PathRemovePoint: return "Remove Node";
            case PathSavePath: return "Save Nodes";
            case PathSymmetricPoint: return "Symmetric";
            case PathPolygonToBezier: return "Transform Polygon into Bezier";
            case BlurTool: return "Blur Tool";
            case ContentAwareFill: return "Content-Aware Fill";
            case HealingBrush: return "Healing Brush";
            case SharpenTool: return "Sharpen Tool";
            case SmudgeTool: return "Smudge Tool";
            case SpotHealingBrush: return "Spot Healing Brush";
            case D3Object: return "3D Object";
            case CircularShape: return "Circular Shape";
            case GridLines: return "Grid Lines";
            case MCShape: return "Multi Color Shape";
            case Shape1: return "Shape";
            case Shape: return "Shapes and Patterns";
            case SSNSidedShape2: return "2 - Points";
            case SSNSidedShape3: return "3 - Points";
            case SSNSidedShape4: return "4 - Points";
            case SSNPointedCross: return "N - Pointed Cross";
            case SSNPointedStar: return "N - Pointed Star";
            case SSNSidedPolygon: return "N - Sided Polygon";
            case SSSymmetricShapeToBezier: return "Transform into Bezier";
            case SSSymmetricShapeToPolygon: return "Transform into Polygon";
            case SSSymmetricShapeToSelection: return "Transform into Selection";
            case PWRestore: return "Default Values";
            case PWHelp: return "Help";
            case PWNavigate: return "Navigate";
            case PWOpacity: return "Opacity";
            case PWOpen: return "Open Effect Settings";
            case PWRandomValues: return "Random Values";
            case PWSave: return "Save Effect Settings";
            case PWSplitWindow: return "Split Window";
            case ViewMagnifier500: return "500%";
            case ViewMagnifier1000: return "1000%";
            case ViewMagnifier3000: return "3000%";
            case ViewMagnifierHide: return "Hide";
            case ViewToolbarEffects: return "Effects";
            case ViewToolbarStandard: return "Standard";
            case ViewToolbarText: return "Text";
            case ViewUnitsCentimeters: return "Centimeter";
            case ViewUnitsInches: return "Inch";
            case ViewUnitsPixels: return "Pixel";
            case ViewAnimationWindow: return "Animation";
            case ViewFitToWindow: return "Fit to window";
            case ViewActualSize: return "Zoom 100%";
            case ViewZoomIn: return "Zoom in";
            case ViewZoomOut: return "Zoom out";
            case WebCamFitToWindow: return "Fit to window";
            case WebCamFlash: return "Flash";
            case WebCamHelp: return "Help";
            case WebCamProperties: return "Properties";
            case WebCamSound: return "Sound";
            case WebCamZoomNormal: return "Zoom 100%";
            case Whisky1: return "Cream";
            case Whisky4: return "Iggy Pop";
            case Whisky3: return "The Animals";
            case Whisky6: return "The Beach Boys";
            case Whisky2: return "Them";
            case Whisky5: return "Van Morrison";
            // These four return a full sentence rather than a short label, so their text is much
            // longer than the surrounding entries.
            case ColorPaletteColor: return "Use a color to fill the interior of a shape or an area of the image.";
            case ColorPaletteMCGradient: return "Use a multi color gradient to fill the interior of a shape or an area of the image.";
            case ColorPalettePattern: return "Use a pattern to fill the interior of a shape or an area of the image.";
            case ColorPaletteImage: return "Use an image to fill the interior of a shape or an area of the image.";
            case MovePaletteDown: return "Move palette down";
            case MovePaletteUp: return "Move palette up";
            case NewColorPalette: return "New Color Palette";
            case OpenASE: return "Open Adobe Swatch Exchange (ASE) file";
            case OpenColorPalettes: return "Open Color Palettes as XML file";
            case RandomColorPalette: return "Random Color Palette";
            case ReloadColorPalettes: return "Reload Color Palettes";
            case RemovePalette: return "Remove palette";
            case SaveAllColorPalettes: return "Save all Color Palettes as XML file";
            case SaveASE: return "Save as Adobe Swatch Exchange (ASE) file";
            case FrameParty0: return "Party - Image Colors";
            case FrameParty1: return "Party - Random Colors";
            case FrameParty2: return "Party - Two Colors";
            case FileClose2: return "Close";
            case LiquifyGrow: return "Grow";
            case LiquifyMove: return "Move";
            case LiquifyPushLeft: return "Push Left";
            case LiquifyRotate: return "Rotate";
            case LiquifyShrink: return "Shrink";
            case OICapturingImages: return "Capturing Images from the Computer Screen";
            case OIDragAndDrop: return "Drag and Drop Images";
            case OIOpeningExistingImages: return "Opening Existing Images";
            case OIPASFileformat: return "Pop Art Studio (PAS) file format";
            case SwapBGR: return "RGB \u2192 BGR";
            case SwapBRG: return "RGB \u2192 BRG";
            case SwapGBR: return "RGB \u2192 GBR";
            case SwapGRB: return "RGB \u2192 GRB";
            case SwapRBG: return "RGB \u2192 RBG";
            case Adjust: return "Adjust";
            case AndyWarhol: return "Andy Warhol";
            case Animation: return "Animation";
            case CmdApply: return "Apply";
            case CmdApplyAsNewRasterLayer: return "Apply as new Raster Layer";
            case CmdApplyAsNewVectorLayer: return "Apply as new Vector Layer";
            case CmdApplyToBackground: return "Apply to Background";
            case CmdApplyToRaster: return "Apply to Raster Layer";
            case CmdPropertiesShape: return "Background";
            case BlackMask: return "BlackMask";
            case CmdCancel: return "Cancel";
            case Chrome: return "Chrome";
            case CmdConvertToRasterLayer: return "Convert to Raster Layer";
            case Darken: return "Darken";
            case Edit: return "Edit";
            case Effect: return "Effect";
            case Effects: return "Effects";
            case File: return "File";
            case Functions: return "Functions";
            case GettingToKnowTheProgram: return "Getting to know the program";
            case Help: return "Help";
            case HowDoI: return "How Do I";
            case Image: return "Image";
            case LayerBackground: return "Layer Background";
            case Layers: return "Layers";
            case Miscallenous: return "Miscallenous";
            case AnimationNewLayersVisibleInFrames: return "New Layers Visible in All Frames";
            case None: return "None";
            case Null: return "Null";
            case OpenFolder: return "Open Folder";
            case Options: return "Options";
            case PopArt: return "Pop Art";
            case PopArtBooth: return "Pop Art Booth";
            case Selection: return "Selection";
            case Shadow: return "Shadow";
            case ShadowProperties: return "Shadow Properties";
            case CmdPropertiesText: return "Text";
            case TextMain: return "Text";
            case Tools: return "Tools";
            case CmdPolygonToBezier: return "Transform Polygon into Bezier";
            case Transition: return "Transition";
            case View: return "View";
            case AbstractBackground: return "Abstract Background";
            case AboriginalArt: return "Aboriginal Art";
            case PopArtBackground: return "Pop Art Background";
            case Banksy: return "Banksy";
            case Vectorize: return "Vectorize Image";
            case VectorPopArt: return "Vector Pop Art";
            case PopArtBackground1: return "Pop Art Background 1";
            case PopArtBackground2: return "Pop Art Background 2";
            case PopArtBackground3: return "Pop Art Background 3";
            case TripleElvis: return "Triple Elvis, 1964";
            case BohemianRhapsody: return "Bohemian Rhapsody";
        }
        // Reached by every constant without a case above, for example Circle, Polygon, Sticker and
        // Holga1Left. getTypeName covers some of these before it delegates here.
        return "";
    }

    /**
     * The effects this instance offers as choices, in display order. The index into this array is
     * the shared key for getEffectAt, getEffectTypeAt, indexOfType and getParamNames, so position
     * i in a name list from getParamNames belongs to effectTypes[i]. Inserting or reordering
     * entries shifts the meaning of any stored index. Each entry listed here has a matching branch
     * or switch case in createEffect. As a protected instance field, a subclass can assign its own
     * list.
     */
    protected EffectType[] effectTypes =   {
            EffectType.FourColorGradient,
            EffectType.BrooklynBridge1,
            EffectType.BrooklynBridge2,
            EffectType.BrooklynBridge3,
            EffectType.Checkerboard,
            EffectType.Circles,
            EffectType.ClipArtBackground,
            EffectType.ClipArt2,
            EffectType.Clouds,
            EffectType.CocaCola2,
            EffectType.ColoredCircles,
            EffectType.Colorize,
            EffectType.ConicalGradient,
            EffectType.Curls,
            EffectType.Dots,
            EffectType.EdgePreservingBlur,
            EffectType.Emboss,
            EffectType.Extrude,
            EffectType.ImageFill,
            EffectType.Fifties,
            EffectType.Fire,
            EffectType.FrostedGlass,
            EffectType.GaussianBlur,
            EffectType.Glass,
            EffectType.Glow,
            EffectType.Gradient,
            EffectType.MCGradientColorize,
            EffectType.Grayscale,
            EffectType.Guns,
            EffectType.Holga1Right,
            EffectType.Holga1Left,
            EffectType.Holga2Right,
            EffectType.Holga2Left,
            EffectType.Honeycomb,
            EffectType.InsideOut,
            EffectType.Invert,
            EffectType.InvertLuminance,
            EffectType.Martini,
            EffectType.Mirror,
            EffectType.Mondriaan,
            EffectType.MondriaanMosaic,
            EffectType.MotionBlur,
            EffectType.MCGradient,
            EffectType.NeonGlow,
            EffectType.OilPainting,
            EffectType.OpArt,
            EffectType.Pixelate,
            EffectType.PolarInversion,
            EffectType.PopArtGirls,
            EffectType.Posterize,
            EffectType.Psychedelic,
            EffectType.RadialGradient,
            EffectType.RandomSizedDots,
            EffectType.Rays,
            EffectType.ReliefMap,
            EffectType.RetroPopCircles1,
            EffectType.Ripple,
            EffectType.RotateColors,
            EffectType.Galatea,
            EffectType.Sachiko1,
            EffectType.Sachiko2,
            EffectType.Sand,
            EffectType.SandsOfTime,
            EffectType.Sepia,
            EffectType.Sharpen,
            EffectType.Shatter,
            EffectType.SlidingPuzzle,
            EffectType.Snow,
            EffectType.Solarize,
            EffectType.SpeedSkater1,
            EffectType.SpinBlur,
            EffectType.Stars,
            EffectType.Stripes,
            EffectType.Swirl,
            EffectType.TechnoDots,
            EffectType.Threshold,
            EffectType.TimeWarp,
            EffectType.Twist,
            EffectType.UrbanInk,
            EffectType.ValentineStripes,
            EffectType.Vignette,
            EffectType.WaterDrops,
            EffectType.WovenPhoto,
            EffectType.YesWeCan,
            EffectType.ZoomBlur
    };

    /**
     * Starts at -1, outside the index range of effectTypes. For that index getEffectTypeAt returns
     * None and getEffectAt returns null.
     */
    public int selectedIndex = -1;

    /**
     * Optional variable-length colour list. While it is null, getParamValues returns null,
     * toSettingsString and parseSettingsArray write and read no extra fields, randomizeAll and
     * setValues skip it, and hasPendingChanges ignores it. Once it is set, its elements are
     * dereferenced without null checks.
     */
    public ColorParam[] extraParams = null;

    /**
     * Ten colour slots, serialised through getColor and setColor after the layer toggles. Unused
     * slots stay null and serialise as [<NULL>].
     */
    public ColorParam[] params = new ColorParam[10];

    /**
     * Drives isPortrait, the instance is...() predicates and getDisplayName. renderEffectAt reads
     * it on a freshly created effect to special-case GaussianBlur.
     */
    public EffectType type = EffectType.None;

    /**
     * Twenty boolean slots. toSettingsString writes them as true or false, and parseSettingsArray
     * reads them back with Boolean.parseBoolean, so any text other than true (ignoring case) reads
     * as false.
     */
    public BoolParam[] layerToggles = new BoolParam[20];

    /**
     * Serialised second in the settings string, right after size, and restored by
     * parseSettingsArray.
     */
    public int seed = 0;

    /**
     * When true, randomizeAll leaves extraParams unchanged. It does not affect the other slot
     * arrays; intParams are guarded one slot at a time by isLocked instead.
     */
    public boolean locked = false;

    /**
     * Twenty integer slots, the first group after size and seed in the settings string.
     * findEnabledValue and setEnabledValues scan them through isActive, and getActiveValue and
     * setSecondaryValues through isLocked. randomizeAll draws new values only for slots that are
     * not locked.
     */
    public IntSetting[] intParams = new IntSetting[20];

    /**
     * Two choice slots whose valid range is minIndex..maxIndex. randomizeSecondary picks within
     * that range, and they serialise as their integer value.
     */
    public ChoiceSetting[] pairParams = new ChoiceSetting[2];

    /**
     * First field of the settings string; it defaults to 1000 and is overwritten by
     * parseSettingsArray.
     */
    public int size = 1000;

    /**
     * Shared generator for randomizeParam, randomizeParamInRange, randomizeSecondary, randomizeAll
     * and randomChance. It is created without a fixed seed, so separate instances draw different
     * sequences.
     */
    protected Random random = new Random();

    /**
     * One text slot. Its text is serialised with commas escaped, and empty or null text is written
     * as the null marker.
     */
    public TextSetting[] textParams = new TextSetting[1];

    /**
     * Free text that only hasCustomText tests here; it counts only when it is non-null and
     * non-empty.
     */
    public String text = null;


    /**
     * Passes a null Context. Of the types built below, only SpeechBubble and the TextEffect family
     * receive the context, so through this overload they get null.
     */
    public static Effect createEffect(EffectType typeName, int paraLength, Bitmap bmp) {
        return createEffect(null, typeName, paraLength, bmp);
    }

    /**
     * Factory from constant to subclass instance. A long if-else chain is tried first, and the
     * switch afterwards runs only for types no branch matched. bmp is not passed to any
     * constructor: constructors that need an image get the static AppFlags.displayBitmap at the
     * moment of the call, so that field should be set first. paraLength reaches only TextEffect.
     * The result is null for None, for any type with no branch or case, and when a constructor
     * throws.
     */
    public static Effect createEffect(Context context, EffectType typeName, int paraLength, Bitmap bmp) {

        Effect effect = null;
        // None returns before the try, so nothing is constructed for it.
        if (typeName == EffectType.None) {
            return effect;
        }

        try {

            // Branches compare with ==, which is exact for enum constants. Order matters only
            // where a type is tested more than once; then the first matching branch wins.
            if (typeName == EffectType.AddNoise) {
                effect = new NoiseFilter();
            } else  if (typeName == EffectType.BevelEdges) {
                // AppFlags.displayBitmap is read at this moment. This and every other constructor
                // given it receive whatever bitmap it holds now, possibly null.
                effect = new BevelEdgesEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.BigPicture) {
                effect = new ScatterPolaroidEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.BrightnessContrast) {
                effect = new BrightnessContrastFilter();
            } else if (typeName == EffectType.BrooklynBridge1) {
                effect = new BrooklynBridgeOneTile();
            } else if (typeName == EffectType.BrooklynBridge2) {
                effect = new BrooklynBridgeTwoTile();
            } else if (typeName == EffectType.BrooklynBridge3) {
                effect = new BrooklynBridgeThreeTile();
            } else if (typeName == EffectType.Brush) {
                effect = new BrushEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.CanvasSize) {
                effect = new CanvasSizeEffect();
            } else if (typeName == EffectType.Che) {
                effect = new CheTheme();
            } else if (typeName == EffectType.Checkerboard) {
                effect = new CheckerboardEffect();
            } else if (typeName == EffectType.Circle) {
                // Circle and RoundCorner, further down, both build CornerRounder; the type
                // argument is the only difference between the two calls.
                effect = new CornerRounder(typeName);
            } else if (typeName == EffectType.Circles) {
                effect = new ConcentricCircles();
            } else if (typeName == EffectType.Clouds) {
                // Clouds and Fire both build CloudEffect and differ only in the type passed.
                effect = new CloudEffect(typeName);
            } else if (typeName == EffectType.CocaCola) {
                effect = new CocaColaTheme();
            } else if (typeName == EffectType.CocaCola2) {
                effect = new CocaColaEffect();
            } else if (typeName == EffectType.Collage) {
                effect = new EditorState();
            } else if (typeName == EffectType.ColorAccent) {
                effect = new EffectBrush(AppFlags.displayBitmap, typeName);
            } else if (typeName == EffectType.ColoredCircles) {
                // ColoredCircles and RetroPopCircles1 both build ScatteredCircles, told apart by
                // the type argument.
                effect = new ScatteredCircles(typeName);
            } else if (typeName == EffectType.Colorize) {
                effect = new ColorizeFilter();
            } else if (typeName == EffectType.ColorizeMe) {
                effect = new MosaicTileEffect();
            } else if (typeName == EffectType.Cone) {
                effect = new ConeEffect();
            } else if (typeName == EffectType.ConicalGradient) {
                effect = new ConicalGradientEffect();
            } else if (typeName == EffectType.Cube) {
                effect = new CubeEffect();
            } else if (typeName == EffectType.Curls) {
                effect = new CurlsEffect();
            } else if (typeName == EffectType.CyanMagentaYellowKey) {
                effect = new CmykFilter();
            } else if (typeName == EffectType.DollarSign) {
                effect = new DollarSignTheme();
            } else if (typeName == EffectType.Dots) {
                effect = new DotGrid();
            }
            else if (typeName == EffectType.DropShadow) {
                effect = new DropShadowEffect();
            }
            else if (typeName == EffectType.EdgePreservingBlur) {
                effect = new EdgePreservingBlurFilter();
            } else if (typeName == EffectType.Effectbrush) {
                effect = new EffectBrush(AppFlags.displayBitmap, typeName);
            } else if (typeName == EffectType.Emboss) {
                effect = new EmbossEffect();
            } else if (typeName == EffectType.Eraser) {
                effect = new EraserBrush(AppFlags.displayBitmap);
            } else if (typeName == EffectType.Extrude) {
                effect = new ExtrudeEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.Fifties) {
                effect = new FiftiesTiles();
            } else if (typeName == EffectType.FileInsert) {
                effect = new StickerLayer(typeName);
            } else if (typeName == EffectType.FileNew) {
                effect = new NewFileEffect();
            } else if (typeName == EffectType.Fire) {
                effect = new CloudEffect(typeName);
            } else if (typeName == EffectType.FourColorGradient) {
                effect = new FourColorGradientEffect();
            } else if (typeName == EffectType.Frame) {
                effect = new FrameEffect();
            } else if (typeName == EffectType.FrostedGlass) {
                effect = new FrostedGlassEffect();
            } else if (typeName == EffectType.Galatea) {
                effect = new GalateaEffect();
            } else if (typeName == EffectType.GammaCorrection) {
                effect = new GammaFilter();
            } else if (typeName == EffectType.GaussianBlur) {
                effect = new GaussianBlurFilter();
            } else if (typeName == EffectType.Glass) {
                effect = new GlassEffect();
            } else if (typeName == EffectType.Glow) {
                // Glow, NeonGlow and UnsharpMask all build GlowFilter, differing only in the type
                // passed.
                effect = new GlowFilter(typeName);
            } else if (typeName == EffectType.Grayscale) {
                effect = new GrayscaleFilter();
            } else if (typeName == EffectType.Grid) {
                effect = new GridEffect();
            } else if (typeName == EffectType.Guns) {
                effect = new GunsEffect();
            } else if (typeName == EffectType.HSLCorrection) {
                effect = new HslCorrectionFilter();
            } else if (typeName == EffectType.Holga1Right) {
                // Holga1Right and Holga2Right both build Holga1RightFilter, and the two Left
                // variants both build Holga1LeftFilter. The passed type is the only difference
                // within each pair.
                effect = new Holga1RightFilter(typeName);
            } else if (typeName == EffectType.Holga2Right) {
                effect = new Holga1RightFilter(typeName);
            } else if (typeName == EffectType.Holga1Left) {
                effect = new Holga1LeftFilter(typeName);
            } else if (typeName == EffectType.Holga2Left) {
                effect = new Holga1LeftFilter(typeName);
            } else if (typeName == EffectType.Honeycomb) {
                effect = new HoneycombEffect();
            } else if (typeName == EffectType.ImageFill) {
                effect = new ImageFillEffect();
            } else if (typeName == EffectType.InsideOut) {
                effect = new InsideOutEffect();
            } else if (typeName == EffectType.Invert) {
                effect = new InvertFilter();
            } else if (typeName == EffectType.InvertLuminance) {
                effect = new InvertLuminanceFilter();
            } else if (typeName == EffectType.Line) {
                effect = new LineBrush(AppFlags.displayBitmap);
            } else if (typeName == EffectType.Mao) {
                effect = new MaoTheme();
            } else if (typeName == EffectType.Marilyn) {
                effect = new MarilynTheme();
            } else if (typeName == EffectType.Martini) {
                effect = new MartiniEffect();
            } else if (typeName == EffectType.Mercedes) {
                effect = new MercedesTheme();
            } else if (typeName == EffectType.Minecraft) {
                effect = new MinecraftEffect();
            } else if (typeName == EffectType.Mirror) {
                effect = new MirrorFilter();
            } else if (typeName == EffectType.Mondriaan) {
                effect = new MondriaanEffect();
            } else if (typeName == EffectType.MondriaanMosaic) {
                effect = new MondriaanMosaicEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.MotionBlur) {
                effect = new MotionBlurFilter();
            } else if (typeName == EffectType.Multiply) {
                // The Multiply command is served by TileEffect.
                effect = new TileEffect();
            } else if (typeName == EffectType.NeonGlow) {
                effect = new GlowFilter(typeName);
            } else if (typeName == EffectType.NeonGlow2) {
                effect = new NeonGlowTileEffect();
            } else if (typeName == EffectType.OilPainting) {
                effect = new OilPaintingEffect();
            } else if (typeName == EffectType.Opacity) {
                effect = new AlphaFilter();
            } else if (typeName == EffectType.OpArt) {
                effect = new OpArtEffect();
            } else if (typeName == EffectType.OutsideFrame) {
                effect = new OutsideFrameEffect();
            } else if (typeName == EffectType.Pencil) {
                effect = new PencilBrush(AppFlags.displayBitmap);
            }  else if (typeName == EffectType.Pixelate) {
                effect = new PixelateEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.PolarInversion) {
                effect = new PolarInversionEffect();
            } else if (typeName == EffectType.PolaroidPhoto) {
                effect = new PolaroidEffect();
            } else if (typeName == EffectType.PolaroidDrosteEffect) {
                effect = new PolaroidDrosteEffect();
            } else if (typeName == EffectType.PolaroidStack) {
                effect = new PolaroidStackEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.Polygon) {
                effect = new PolygonTool(AppFlags.displayBitmap);
            } else if (typeName == EffectType.Polyline) {
                effect = new PolylineTool(AppFlags.displayBitmap);
            } else if (typeName == EffectType.PopArtGirls) {
                effect = new PopArtFilter();
            } else if (typeName == EffectType.Posterize) {
                effect = new PosterizeFilter();
            } else if (typeName == EffectType.Psychedelic) {
                effect = new PsychedelicEffect();
            } else if (typeName == EffectType.RandomSizedDots) {
                effect = new RandomDotsEffect();
            } else if (typeName == EffectType.Rays) {
                effect = new RaysEffect();
            } else if (typeName == EffectType.RedGreenBlue) {
                effect = new RedGreenBlueFilter();
            } else if (typeName == EffectType.ReliefMap) {
                effect = new ReliefMapEffect();
            } else if (typeName == EffectType.Resize) {
                effect = new ResizeEffect();
            } else if (typeName == EffectType.RetroPopCircles1) {
                effect = new ScatteredCircles(typeName);
            } else if (typeName == EffectType.Ripple) {
                effect = new RippleEffect();
            } else if (typeName == EffectType.RotateColors) {
                effect = new RotateColorsFilter();
            } else if (typeName == EffectType.RoundCorner) {
                effect = new CornerRounder(typeName);
            } else if (typeName == EffectType.Sachiko1) {
                // Sachiko1 and Sachiko2 share SachikoEffect, and Sand and SandsOfTime share
                // SandEffect. In both pairs the type argument carries the difference.
                effect = new SachikoEffect(typeName);
            } else if (typeName == EffectType.Sachiko2) {
                effect = new SachikoEffect(typeName);
            } else if (typeName == EffectType.Sand) {
                effect = new SandEffect(typeName);
            } else if (typeName == EffectType.SandsOfTime) {
                effect = new SandEffect(typeName);
            } else if (typeName == EffectType.Selection) {
                effect = new OvalSelectionTool();
            } else if (typeName == EffectType.SelfPortrait2) {
                effect = new SelfPortrait2Filter();
            } else if (typeName == EffectType.Sepia) {
                effect = new SepiaFilter();
            } else if (typeName == EffectType.ShapeCutout) {
                effect = new ShapeCutoutTool();
            } else if (typeName == EffectType.Sharpen) {
                effect = new SharpenFilter();
            } else if (typeName == EffectType.Shatter) {
                effect = new ShatterEffect();
            } else if (typeName == EffectType.SinglePhotoCollage) {
                // SinglePhotoCollage and SnapshotFocus both build CollageEffect with the display
                // bitmap and their own type.
                effect = new CollageEffect(AppFlags.displayBitmap, typeName);
            } else if (typeName == EffectType.Solarize) {
                effect = new SolarizeFilter();
            } else if (typeName == EffectType.SlidingPuzzle) {
                effect = new SlidingPuzzleEffect(AppFlags.displayBitmap);
            } else if (typeName == EffectType.SnapshotFocus) {
                effect = new CollageEffect(AppFlags.displayBitmap, typeName);
            } else if (typeName == EffectType.Snow) {
                effect = new SnowEffect();
            } else if (typeName == EffectType.SpeedSkater1) {
                effect = new SpeedSkaterFilter();
            } else if (typeName == EffectType.Sphere) {
                effect = new SphereEffect();
            } else if (typeName == EffectType.SpinBlur) {
                effect = new SpinBlurFilter();
            } else if (typeName == EffectType.StainedGlass) {
                effect = new StainedGlassFilter(AppFlags.displayBitmap);
            } else if (typeName == EffectType.Stars) {
                effect = new StarsEffect();
            } else if (typeName == EffectType.Sticker) {
                effect = new StickerLayer(typeName);
            } else if (typeName == EffectType.Stripes) {
                effect = new StripesEffect();
            } else if (typeName == EffectType.Swirl) {
                effect = new SwirlEffect();
            } else if (typeName == EffectType.TechnoDots) {
                effect = new TechnoDotsEffect();
            } else if (typeName == EffectType.TenMarilyns) {
                effect = new TenMarilynsFilter();
            } else if (typeName == EffectType.Threshold) {
                effect = new ThresholdFilter();
            } else if (typeName == EffectType.TileReflection) {
                effect = new TileReflectionFilter();
            } else if (typeName == EffectType.TimeWarp) {
                effect = new TimeWarpEffect();
            } else if (typeName == EffectType.Twist) {
                effect = new TwistEffect();
            } else if (typeName == EffectType.UnsharpMask) {
                effect = new GlowFilter(typeName);
            } else if (typeName == EffectType.UrbanInk) {
                // UrbanInk is served by ShadowHighlightFilter, and YesWeCan further down by
                // PosterizeBorderFilter.
                effect = new ShadowHighlightFilter();
            } else if (typeName == EffectType.Vignette) {
                effect = new VignetteFilter();
            } else if (typeName == EffectType.WaterDrop) {
                effect = new WaterDropEffect();
            } else if (typeName == EffectType.WaterDrops) {
                effect = new WaterDropsEffect();
            } else if (typeName == EffectType.WaterReflection) {
                effect = new WaterReflectionFilter();
            } else if (typeName == EffectType.WetFloorReflection) {
                effect = new WetFloorReflectionFilter();
            } else if (typeName == EffectType.WovenPhoto) {
                effect = new WovenPhotoEffect();
            } else if (typeName == EffectType.YesWeCan) {
                effect = new PosterizeBorderFilter();
            } else if (typeName == EffectType.ZoomBlur) {
                effect = new ZoomBlurFilter();
            } else if (typeName == EffectType.ClipArt1) {
                // Each clip-art variant builds ClipArtTool with its own type and the display
                // bitmap. isClipArtType recognises the same six types.
                effect = new ClipArtTool(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ClipArtOutline) {
                effect = new ClipArtTool(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ClipArtShadow) {
                effect = new ClipArtTool(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ClipArtOutlineTool) {
                effect = new ClipArtTool(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ClipArtD3Effect) {
                effect = new ClipArtTool(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ClipArtGlowEffect) {
                effect = new ClipArtTool(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ShapeShadow) {
                // The Shape variants, Shape and Shape1 all build PresetShape with their type and
                // the display bitmap.
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ShapeOutline) {
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ShapeOutlineTool) {
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ShapeD3Effect) {
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ShapeGlowEffect) {
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.ToolsMagicPen) {
                effect = new PatternBrushTool(AppFlags.displayBitmap, typeName);
            } else if (typeName == EffectType.Shape) {
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.Shape1) {
                effect = new PresetShape(typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.SpeechBubble) {
                // SpeechBubble is the one type here built with the Context, which is null when the
                // factory is reached through the three-argument overload.
                effect = new SpeechBubble(context, typeName, AppFlags.displayBitmap);
            } else if (typeName == EffectType.FlipHorizontal) {
                // FlipHorizontal and FlipVertical are matched here and build OrientationEffect.
                // The flip cases in the switch below therefore do not decide these two types.
                effect = new OrientationEffect(typeName);
            } else if (typeName == EffectType.FlipVertical) {
                effect = new OrientationEffect(typeName);
            } else if (typeName == EffectType.Text) {
                // The text types build TextEffect and are the only ones that receive paraLength,
                // along with the Context.
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.Gradient) {
                // Gradient, MCGradient, MCGradientColorize and RadialGradient are matched here and
                // build GradientEffect with their own type.
                effect = new GradientEffect(typeName);
            } else if (typeName == EffectType.MCGradient) {
                effect = new GradientEffect(typeName);
            } else if (typeName == EffectType.MCGradientColorize) {
                effect = new GradientEffect(typeName);
            } else if (typeName == EffectType.RadialGradient) {
                effect = new GradientEffect(typeName);
            } else if (typeName == EffectType.TextStyle) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextOutline) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextShadow) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextGlowEffect) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextArt) {
                effect = new TextEffect(context, typeName,AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextOutlineTool) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextD3Effect) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else if (typeName == EffectType.TextGlowEffect) {
                effect = new TextEffect(context, typeName, AppFlags.displayBitmap, paraLength);
            } else {
                // Runs only when no branch above matched. Among its cases, only
                // SpeechBubbleOutline, SpeechBubbleShadow, ClipArtBackground, ValentineStripes and
                // ClipArt2 (giving PatternBrushTool), and Rotate180, Rotate270, Rotate90 and
                // RotateByAngle (giving RotateEffect), still reach it. The other listed types were
                // already handled by the chain.
                switch (typeName) {
                    case ClipArt1:
                    case ClipArtD3Effect:
                    case TextD3Effect:
                    case ShapeD3Effect:
                    case ClipArtGlowEffect:
                    case TextGlowEffect:
                    case ShapeGlowEffect:
                    case ClipArtOutline:
                    case TextOutline:
                    case ShapeOutline:
                    case SpeechBubbleOutline:
                    case ClipArtOutlineTool:
                    case TextOutlineTool:
                    case ShapeOutlineTool:
                    case ClipArtShadow:
                    case TextShadow:
                    case ShapeShadow:
                    case SpeechBubbleShadow:
                    case ClipArtBackground:
                    case SpeechBubble:
                    case TextStyle:
                    case ValentineStripes:
                    case Text:
                    case ToolsMagicPen:
                    case ClipArt2:
                    case Shape1:
                        // Like the chain's tool branches, this reads AppFlags.displayBitmap at
                        // construction time and passes the type along.
                        effect = new PatternBrushTool(AppFlags.displayBitmap, typeName);
                        break;
                    case RadialGradient:
                    case MCGradientColorize:
                    case Gradient:
                    case MCGradient:
                        effect = new GradientEffect(typeName);
                        break;
                    case FlipHorizontal:
                    case FlipVertical:
                    case Rotate180:
                    case Rotate270:
                    case Rotate90:
                    case RotateByAngle:
                        // RotateEffect is built without the type, so all four rotation constants
                        // produce the same initial object.
                        effect = new RotateEffect();
                        break;
                    // Any remaining type leaves effect null, and that null is returned.
                    default:
                        break;
                }
            }

        } catch (Exception ex) {
          ex.getMessage();
        }

        return effect;
    }

    /**
     * Brush-like tools: Brush, Effectbrush, ColorAccent, Eraser and ToolsMagicPen. createEffect
     * builds both ColorAccent and Effectbrush as EffectBrush.
     */
    public static boolean isBrushType(EffectType type) {
        return type == EffectType.Brush || type == EffectType.Effectbrush ||
                type == EffectType.ColorAccent || type == EffectType.Eraser ||
                type == EffectType.ToolsMagicPen;
    }

    /**
     * Every brush type plus the stroke tools Pencil, Line, Polyline and Polygon, so isDrawType is
     * true whenever isBrushType is.
     */
    public static boolean isDrawType(EffectType type) {
        return isBrushType(type) || type == EffectType.Pencil ||
                type == EffectType.Line || type == EffectType.Polyline ||
                type == EffectType.Polygon;
    }

    /**
     * Only the Shape1 and Shape... variants count. Shape itself is not in the list, although
     * createEffect builds a PresetShape for it as well, and ShapeCutout is not either.
     */
    public static boolean isShapeType(EffectType type) {
        return type == EffectType.Shape1 ||
                type == EffectType.ShapeD3Effect ||
                type == EffectType.ShapeGlowEffect ||
                type == EffectType.ShapeOutline ||
                type == EffectType.ShapeOutlineTool ||
                type == EffectType.ShapeShadow;
    }

    /**
     * SpeechBubble is built as a SpeechBubble object, while its Outline and Shadow variants come
     * from the switch in createEffect as PatternBrushTool.
     */
    public static boolean isSpeechBubbleType(EffectType type) {
        return type == EffectType.SpeechBubble ||
                type == EffectType.SpeechBubbleOutline ||
                type == EffectType.SpeechBubbleShadow;
    }

    /**
     * The six ClipArtTool types built in createEffect's chain. ClipArt2 and ClipArtBackground are
     * not included.
     */
    public static boolean isClipArtType(EffectType type) {
        return type == EffectType.ClipArt1 ||
                type == EffectType.ClipArtD3Effect ||
                type == EffectType.ClipArtGlowEffect ||
                type == EffectType.ClipArtOutline ||
                type == EffectType.ClipArtOutlineTool ||
                type == EffectType.ClipArtShadow;
    }

    /**
     * Seven text variants. TextArt is not among them, although createEffect builds it as a
     * TextEffect too.
     */
    public static boolean isTextType(EffectType type) {
        return type == EffectType.Text ||
                type == EffectType.TextStyle ||
                type == EffectType.TextOutline ||
                type == EffectType.TextShadow ||
                type == EffectType.TextOutlineTool ||
                type == EffectType.TextD3Effect ||
                type == EffectType.TextGlowEffect;
    }


    /**
     * Preferred label lookup. Its own cases come first, covering the early constants that
     * getEffectName lacks and grouping the tool variants under shared labels such as "Shadow" or
     * "3D Effect". Everything else is delegated to getEffectName, so an unknown constant still
     * ends as the empty string.
     */
    public static String getTypeName(EffectType type) {
        switch (type) {
            case Circle:
                return "Circle";
            case Circles:
                return "Circles";
            case ClipArt1:
                return "Clip Art";
            case ClipArtD3Effect:
            case TextD3Effect:
            case ShapeD3Effect:
                return "3D Effect";
            case ClipArtGlowEffect:
            case TextGlowEffect:
            case ShapeGlowEffect:
                return "Glow Effect";
            case ClipArtOutline:
            case TextOutline:
            case ShapeOutline:
            case SpeechBubbleOutline:
                return "Outline";
            case ClipArtOutlineTool:
            case TextOutlineTool:
            case ShapeOutlineTool:
            case OutlineTool:
                return "Outline Effect";
            case ClipArtShadow:
            case SpeechBubbleShadow:
            case ShapeShadow:
            case TextShadow:
                return "Shadow";
            case ClipArtBackground:
                return "ClipArt Background";
            case Collage:
                return "Collage";
            case ColorizeMe:
                return "Colorize Me";
            case Cone:
                return "Cone";
            case FileCamera:
                return "Take a Picture";
            case FileCameraInsert:
                return "Insert Image";
            case FileOpenFromURL:
                return "Open Image from URL";
            case FileShare:
                return "Share";
            case Frame:
                return "Frame";
            case Grid:
                return "Grid";
            case Minecraft:
                return "Minecraft";
            case Opacity:
                return "Opacity";
            case OpArt:
                return "Op-Art";
            case Polygon:
                return "Polygon";
            case Polyline:
                return "Polyline";
            case RadialGradient:
                return "Radial Gradient";
            case RoundCorner:
                return "Round Corner";
            case SpeechBubble:
                return "Speech Bubble";
            case TextStyle:
                return "Style";
            case ShapeCutout:
                return "Shape Cutout";
            case SnapshotFocus:
                return "Snapshot Focus";
            case Sticker:
                return "Sticker";
            case ValentineStripes:
                return "Valentine Stripes";
            default:
                return getEffectName(type);

        }
    }

    /**
     * Same pipeline as applyToBitmap, but MainActivity.convertBitmap is applied to the input
     * before its pixels are read and to the result on the full-array path. The single-value
     * opacity path and the null-result path return bitmaps that do not go through convertBitmap
     * afterwards. A null input gives null, and any exception from conversion, pixel reads or
     * processPixels also ends in null.
     */
    public Bitmap applyToBitmapInActivity(Bitmap inputBmp) {
        if (inputBmp == null) return null;

        int iw;
        int ih;
        int[] pixels;
        Bitmap bmResult = null;

        try {

            // The converted bitmap replaces the parameter, so width, height and pixels below all
            // come from it rather than from the caller's bitmap.
            inputBmp = MainActivity.convertBitmap(inputBmp);

            iw = inputBmp.getWidth();
            ih = inputBmp.getHeight();
            // One packed ARGB int per pixel, row-major with stride iw. A 1000x1000 image needs a
            // million entries, about 4 MB.
            pixels = new int[iw * ih];

            inputBmp.getPixels(pixels, 0, iw, 0, 0, iw, ih);

            // processPixels may return a new array, a one-element array, or null after editing
            // this same array in place. The branches below handle each case.
            int[] resultPixels = processPixels(pixels, iw, ih);

            if (resultPixels != null) {

                // A one-element result means: draw the working pixels at that percentage over a
                // copy of the input. The iw * ih > 1 test keeps a 1x1 image, whose full result is
                // also one element long, on the ordinary path.
                if ((resultPixels.length == 1) && (iw * ih > 1)) {
                    bmResult = BitmapUtils.copyBitmap(inputBmp);

                    // create new bitmap from the processed pixels
                    Bitmap bmAlpha = Bitmap.createBitmap(pixels, iw, ih, Bitmap.Config.ARGB_8888);

                    // opacity in percent from the single result value
                    Paint alphaPaint = new Paint();
                    // Converts a percentage to 0..255 with integer arithmetic: 40 gives 40*255/100
                    // = 102, and 100 gives 255. With 0 the overlay is fully transparent, so the
                    // result matches the base copy.
                    int alpha = resultPixels[0]*255/100;
                    alphaPaint.setAlpha(alpha);

                    // new canvas on result bitmap
                    Canvas canvas = new Canvas(bmResult);

                    // draw alpha bitmap on result bitmap
                    canvas.drawBitmap(bmAlpha, 0f, 0f, alphaPaint);
                    // bmAlpha is needed only for the draw call, so its pixel memory is released
                    // right after.
                    bmAlpha.recycle();
                    return bmResult;
                }
                else {

                    // Full-array result: resultPixels must hold at least iw*ih entries with the
                    // same row stride. Otherwise setPixels throws and the outer catch returns
                    // null.
                    bmResult = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);

                    bmResult.setPixels(resultPixels, 0, iw, 0, 0, iw, ih);
                    // convertBitmap runs again on the output, and its return value replaces
                    // bmResult.
                    bmResult = MainActivity.convertBitmap(bmResult);
                    return bmResult;
                }
            }
            else {
                // Null result: processPixels is taken to have written into pixels directly, so the
                // new bitmap is filled from that array below. With the base processPixels, this
                // yields an unchanged copy of the converted input.
                bmResult = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            }

            // A failure here is swallowed, so the method returns the new bitmap blank rather than
            // null.
            try {
                bmResult.setPixels(pixels, 0, iw, 0, 0, iw, ih);
            }
            catch (Exception ex) {
            }
        }
        catch (Exception ex) {
            // Any failure in conversion, reading or processing ends here, and the only sign of it
            // is a null return.
            bmResult = null;

        }
        return bmResult;

    }

    /**
     * Core pixel pipeline, also used by renderEffectAt. It copies the bitmap into an int array,
     * calls processPixels, and rebuilds an ARGB_8888 bitmap with the input's dimensions from the
     * returned data. Unlike applyToBitmapInActivity, it does not convert the input or the output.
     * A null input returns null immediately.
     */
    public Bitmap applyToBitmap(Bitmap inputBmp) {

        if (inputBmp == null) return null;

        int iw;
        int ih;
        int[] pixels;
        Bitmap bmResult = null;

        try {

            iw = inputBmp.getWidth();
            ih = inputBmp.getHeight();
            pixels = new int[iw * ih];

            // getPixels with offset 0 and stride iw places row y at index y*iw, the layout that
            // processPixels and getInterpolatedPixel expect.
            inputBmp.getPixels(pixels, 0, iw, 0, 0, iw, ih);

            int[] resultPixels = processPixels(pixels, iw, ih);

            if (resultPixels != null) {

                // Same single-value opacity path as in applyToBitmapInActivity. For example, a
                // result of {75} draws the working pixels at alpha 75*255/100 = 191 over a copy of
                // the input.
                if ((resultPixels.length == 1) && (iw * ih > 1)) {
                    bmResult = BitmapUtils.copyBitmap(inputBmp);

                    // create new bitmap from the processed pixels
                    Bitmap bmAlpha = Bitmap.createBitmap(pixels, iw, ih, Bitmap.Config.ARGB_8888);

                    // opacity in percent from the single result value
                    Paint alphaPaint = new Paint();
                    int alpha = resultPixels[0]*255/100;
                    alphaPaint.setAlpha(alpha);

                    // new canvas on result bitmap
                    Canvas canvas = new Canvas(bmResult);

                    // draw alpha bitmap on result bitmap
                    canvas.drawBitmap(bmAlpha, 0f, 0f, alphaPaint);
                    bmAlpha.recycle();
                    return bmResult;
                }
                else {
                    // New bitmap of the input's size. A resultPixels array shorter than iw*ih
                    // makes setPixels throw, and the outer catch turns that into null.
                    bmResult = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
                    bmResult.setPixels(resultPixels, 0, iw, 0, 0, iw, ih);
                    return bmResult;
                }
            }
            else {
                // Null from processPixels: the output is rebuilt from the same pixels array, so
                // in-place edits are what the caller gets back.
                bmResult = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            }

            try {
                bmResult.setPixels(pixels, 0, iw, 0, 0, iw, ih);
            }
            catch (Exception ex) {
            }
        }
        catch (Exception ex) {
            // Exceptions are not reported beyond this null.
            bmResult = null;

        }
        return bmResult;
    }

    /**
     * Default transform: it returns null, which the apply methods treat as pixels edited in place,
     * so an effect that does not override this produces an unchanged copy. An override receives a
     * row-major ARGB array of width*height entries. It may edit that array and return null, return
     * a new array of the same size, or return a one-element array holding an opacity percentage.
     */
    public int[] processPixels(int[] pixels, int width, int height) {
        return null;
    }

    // bilinear interpolation of the four neighbouring pixels; points outside the image return the default color
    protected int getInterpolatedPixel(int[] pixels, int width, int height, float x, float y, int defaultColor) {
        // Accepts 0 <= x < width and 0 <= y < height. Anything else, including x exactly equal to
        // width, returns defaultColor unchanged.
        if (!(x < 0.0f) && !(y < 0.0f) && !(x >= width) && !(y >= height)) {
            // The cast truncates toward zero, which equals floor here because negative coordinates
            // were rejected; x = 2.25 gives x0 = 2.
            int x0 = (int) x;
            int y0 = (int) y;
            int x1;
            // On the last column, the right neighbour is the pixel itself, so x = width - 0.5
            // blends a pixel with itself instead of reading past the end of the row. The last row
            // is clamped the same way below.
            if (x0 == width - 1) {
                x1 = x0;
            } else {
                x1 = x0 + 1;
            }
            int y1;
            if (y0 == height - 1) {
                y1 = y0;
            } else {
                y1 = y0 + 1;
            }
            // fx is the weight of the right neighbour and fxInv the weight of the left: for x =
            // 2.25, fx = 0.25 and fxInv = 0.75. fy and fyInv do the same for the lower and upper
            // rows.
            float fx = x - x0;
            if (fx < 0.0f) {
                fx = 0.0f;
            }
            float fxInv = 1.0f - fx;
            float fy = y - y0;
            if (fy < 0.0f) {
                fy = 0.0f;
            }
            float fyInv = 1.0f - fy;
            int topLeft = pixels[y0 * width + x0];
            int topRight = pixels[y0 * width + x1];
            int bottomLeft = pixels[x0 + y1 * width];
            int bottomRight = pixels[y1 * width + x1];
            // Each channel is blended horizontally within the top and bottom rows, then
            // vertically. For red 100 top-left, 200 top-right, 0 in both lower pixels, fx = 0.25
            // and fy = 0.5: the top row gives 125, the bottom row 0, and the result 62.5 is
            // truncated to 62.
            int alpha = (int) ((((topLeft >> 24) & 0xff) * fxInv + ((topRight >> 24) & 0xff) * fx) * fyInv
                    + (((bottomLeft >> 24) & 0xff) * fxInv + ((bottomRight >> 24) & 0xff) * fx) * fy);
            int red = (int) ((((topLeft >> 16) & 0xff) * fxInv + ((topRight >> 16) & 0xff) * fx) * fyInv
                    + (((bottomLeft >> 16) & 0xff) * fxInv + ((bottomRight >> 16) & 0xff) * fx) * fy);
            int green = (int) ((((topLeft >> 8) & 0xff) * fxInv + ((topRight >> 8) & 0xff) * fx) * fyInv
                    + (((bottomLeft >> 8) & 0xff) * fxInv + ((bottomRight >> 8) & 0xff) * fx) * fy);
            // Blue uses the same four weights as the other channels, only grouped in a different
            // order, so it yields the same bilinear value.
            int blue = (int) (fy * ((bottomRight & 0xff) * fx + (bottomLeft & 0xff) * fxInv)
                    + (fx * (topRight & 0xff) + (topLeft & 0xff) * fxInv) * fyInv);
            // Each channel is masked into its own byte before the four are combined into one
            // packed ARGB value, which replaces the default as the return value.
            defaultColor = (0xff000000 & (alpha << 24)) | (0xff0000 & (red << 16)) | (0xff00 & (green << 8))
                    | (blue & 0xff);
        }
        return defaultColor;
    }

    /**
     * Transfers transparency from bmSrc to bmDst in place. Each pixel where the source is not
     * fully opaque takes the source's alpha and keeps its own RGB; for example, source alpha 0x80
     * turns destination 0xFF112233 into 0x80112233. Fully opaque source pixels leave the
     * destination untouched. Nothing happens when the source reports no alpha or the sizes differ.
     * Any exception, such as a null bitmap or setPixels on an immutable destination, is swallowed.
     */
    protected void copyAlphaMask(Bitmap bmSrc, Bitmap bmDst) {
        try {
            if (bmSrc.hasAlpha()) {
                int w = bmSrc.getWidth();
                int h = bmSrc.getHeight();

                if ((w == bmDst.getWidth()) && (h == bmDst.getHeight())) {

// copy alpha mask from clip art image into pattern image
                    int[] dstPixels = new int[w * h];

                    bmDst.getPixels(dstPixels, 0, w, 0, 0, w, h);

                    for (int i = 0; i < h; i++) {
                        for (int j = 0; j < w; j++) {
                            // The source is read one getPixel call at a time while the destination
                            // goes through a single bulk array. Only the source's alpha byte is
                            // kept.
                            int clipArtPixel =  (0xff000000 & bmSrc.getPixel(j, i));

                            // The unsigned shift brings alpha to 0..255 without sign extension, so
                            // only values below 255 trigger the replacement.
                            if ((clipArtPixel >>> 24) < 255) {
                                dstPixels[i * w + j] = (0x00ffffff & dstPixels[i * w + j]) | clipArtPixel;
                            }
                        }
                    }

                    // All changes are written back in one call, after the loop has finished.
                    bmDst.setPixels(dstPixels, 0, w, 0, 0, w, h);

                }
            }


        } catch (Exception ex) {

        }
    }



    /**
     * True only for the listed theme types, checked against this instance's type field; every
     * other type, including None, gives false.
     */
    public boolean isPortrait() {
        return type == EffectType.Che ||
                type == EffectType.CocaCola ||
                type == EffectType.Coupe ||
                type == EffectType.DollarSign ||
                type == EffectType.Mao ||
                type == EffectType.Marilyn ||
                type == EffectType.Mercedes ||
                type == EffectType.SelfPortrait1 ||
                type == EffectType.SelfPortrait2 ||
                type == EffectType.TenMarilyns;
    }

    /**
     * Copies element by element into a new array of the same length. Null in gives null out, and
     * an empty array gives a new empty array.
     */
    protected int[] copyArray(int[] src) {
        if(src == null){
            return null;
        }else {
            int[] target = new int[src.length];
            for (int i = 0; i < src.length; i++) {
                target[i] = src[i];
            }

            return target;
        }
    }

    /**
     * Builds a fresh effect from effectTypes[index] and applies it to bmp through applyToBitmap.
     * Returns null for a bad index, a null bitmap, a type createEffect cannot build, or a failed
     * render. Each call constructs a new effect object, so settings changed on one call do not
     * carry over to the next.
     */
    public Bitmap renderEffectAt(int index, Bitmap bmp) {
        Effect effect = getEffectAt(index);
        Bitmap result = null;

        if ((effect != null) && (bmp != null)) {
            if (effect.type == EffectType.GaussianBlur) {
                // The blur radius scales with image size: (w + h) / 40, but at least 5. An 800x600
                // bitmap gives 1400 / 40 = 35, and a 100x100 one gives 5. intParams[0] is
                // dereferenced without a null check, and this method does not catch the
                // NullPointerException that would follow.
                effect.intParams[0].setValue(Math.max(5, (bmp.getWidth() + bmp.getHeight()) / 40));
            }
            result = effect.applyToBitmap(bmp);
        }

        return result;
    }

    /**
     * Builds a new instance with paraLength 0 and no Context, so context-dependent types receive
     * null. An out-of-range index gives null.
     */
    public Effect getEffectAt(int index) {
        return ((index >= 0) && (index < effectTypes.length)) ? createEffect(effectTypes[index], 0, null) :
                null;
    }

    /**
     * Out-of-range indices, including the initial selectedIndex of -1, map to None.
     */
    public EffectType getEffectTypeAt(int index) {
        return ((index >= 0) && (index < effectTypes.length)) ? effectTypes[index] :
                EffectType.None;
    }

    /**
     * Base default of 0 for the category grouping; a subclass can override it.
     */
    public int getCategory() {
        return 0;
    }

    /**
     * Reads colours from extraParams. A count of 0 or less means all of them, while a positive
     * count caps the length: with 5 extras, count 3 yields 3 values and count 8 yields 5. Returns
     * null when there are no extras.
     */
    public int[]  getParamValues(int count) {
        if (extraParams == null) { return null; }
        else {
            int n = extraParams.length;
            if (count > 0) {
                n = Math.min(n, count);
            }
            int[] result = new int[n];
            for (int i = 0; i < n; i++) {
                result[i] = extraParams[i].getColor();
            }
            return result;
        }
    }

    /**
     * Returns the value of the first non-null int slot whose isActive is true, scanning from index
     * 0. If none qualifies, defaultValue comes back unchanged.
     */
    public int findEnabledValue(int defaultValue) {
        for (int i = 0; i < intParams.length; i++) {
            if (intParams[i] != null) {
                if (intParams[i].isActive()) {
                    return intParams[i].getValue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Linear search. An absent type returns 0, the same as a match on the first entry, so a caller
     * cannot tell a miss from effectTypes[0].
     */
    protected int indexOfType(EffectType type) {
        for (int i = 0; i < effectTypes.length; i++) {
            if (effectTypes[i] == type) { return i; }
        }
        return 0;
    }

    /**
     * Goes through getTypeName, so the early constants and the grouped tool variants get their
     * short labels.
     */
    public String getDisplayName() {
        return getTypeName(type);
    }


    /**
     * Serialises the settings as one comma-separated line, in this order: size, seed, each
     * intParams slot, each layerToggles slot, each params colour, each pairParams value, each
     * textParams text, then the extraParams colours. Null slots still take a position as [<NULL>],
     * so with the default array sizes there are 55 fields before the extras. Every field,
     * including the last, is followed by a comma. parseSettingsArray reads in exactly this order;
     * size 1000 and seed 7 start the line as 1000,7,.
     */
    public String toSettingsString() {

        String result = Integer.toString(size) + "," + Integer.toString(seed) + ",";

        for (int i = 0; i < intParams.length; i++) {
            result += (intParams[i] == null) ? "[<NULL>]," : Integer.toString(intParams[i].getValue()) + ",";
        }

        for (int i = 0; i < layerToggles.length; i++) {
            result += (layerToggles[i] == null) ? "[<NULL>]," : Boolean.toString(layerToggles[i].value) + ",";
        }

        for (int i = 0; i < params.length; i++) {
            result += (params[i] == null) ? "[<NULL>]," : Integer.toString(params[i].getColor()) + ",";
        }

        for (int i = 0; i < pairParams.length; i++) {
            result += (pairParams[i] == null) ? "[<NULL>]," : Integer.toString(pairParams[i].getValue()) + ",";
        }

        for (int i = 0; i < textParams.length; i++) {
            // Null and empty text both become the marker. Commas inside the text become [<COMMA>]
            // so they do not split the field, and parseSettingsArray undoes that. Because the
            // marker is skipped on parsing, an empty text is not restored: the slot keeps its
            // current text.
            String s = (textParams[i] == null) || (textParams[i].getText().length() == 0) ? "[<NULL>]" : textParams[i].getText().replace(",", "[<COMMA>]");
            result += s + ",";
        }

        // Extras are written without markers, and their count is not recorded, so the reader needs
        // an extraParams array of the same length.
        if (extraParams != null) {
            for (int i = 0; i < extraParams.length; i++) {
                result += Integer.toString(extraParams[i].getColor()) + ",";
            }
        }

        return result;
    }

    /**
     * Converts position plus size to the left, top, right, bottom form that Rect uses: (10, 20,
     * 30, 40) becomes Rect(10, 20, 40, 60).
     */
    protected  Rect createRect(int x, int y, int w, int h) {
        return new Rect(x, y, x + w, y + h);
    }

    /**
     * Float version of createRect with the same conversion: (1.5, 2, 3, 4) gives right 4.5 and
     * bottom 6.
     */
    protected  RectF createRectF(float x, float y, float w, float h) {
        return new RectF(x, y, x + w, y + h);
    }


    /**
     * Base default of 0; a subclass can override it.
     */
    public int getIndexInCategory() {
        return 0;
    }

    /**
     * Returns the value of the first non-null int slot whose isLocked is true, scanning from index
     * 0. It is the counterpart of findEnabledValue, keyed on isLocked rather than isActive, and
     * returns defaultValue if no slot matches.
     */
    public int getActiveValue(int defaultValue) {
        for (int i = 0; i < intParams.length; i++) {
            if (intParams[i] != null) {
                if (intParams[i].isLocked()) {
                    return intParams[i].getValue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Returns true as soon as any non-null slot in the five fixed arrays has flag == false,
     * checking intParams, layerToggles, params, pairParams and textParams in that order. Otherwise
     * it is true exactly when extraParams exists and is non-empty. An effect with every slot null
     * and no extras returns false.
     */
    public boolean hasPendingChanges() {
        for (int i = 0; i < intParams.length; i++) {
            if (intParams[i] != null) {
                if (!intParams[i].flag) {
                    return true;
                }
            }
        }

        for (int i = 0; i < layerToggles.length; i++) {
            if (layerToggles[i] != null) {
                if (!layerToggles[i].flag) {
                    return true;
                }
            }
        }

        for (int i = 0; i < params.length; i++) {
            if (params[i] != null) {
                if (!params[i].flag) {
                    return true;
                }
            }
        }

        for (int i = 0; i < pairParams.length; i++) {
            if (pairParams[i] != null) {
                if (!pairParams[i].flag) {
                    return true;
                }
            }
        }

        for (int i = 0; i < textParams.length; i++) {
            if (textParams[i] != null) {
                if (!textParams[i].flag) {
                    return true;
                }
            }
        }

        return (extraParams != null) && (extraParams.length > 0);
    }

    public boolean hasCustomText() {
        return (text != null) && (text.length() > 0);
    }

    /**
     * These instance predicates apply the static type checks to this effect's current type field.
     */
    public boolean isBrush() {
        return isBrushType(type);
    }

    public boolean isClipArt() {
        return isClipArtType(type);
    }

    public boolean isDraw() {
        return isDrawType(type);
    }


    public boolean isShape() {
        return isShapeType(type);
    }


    public boolean isSpeechBubble() {
        return isSpeechBubbleType(type);
    }


    public boolean isText() {
        return isTextType(type);
    }

    /**
     * nextInt(100) yields 0..99, so chance 30 is true for 30 of the 100 outcomes. A chance of 0 or
     * less is never true, and 100 or more is always true.
     */
    protected boolean randomChance(int chance) {
        return random.nextInt(100) < chance;
    }

    /**
     * Entry point for a line produced by toSettingsString. String.split drops the empty field
     * after the final comma, so the field count matches what was written. Null or empty input
     * returns 0 without touching any setting.
     */
    public int parseSettingsString(String value) {
        return ((value == null) || (value.length() == 0)) ? 0 : parseSettingsArray(value.split(","), 0);
    }

    /**
     * Reads this effect's fields starting at settings[index] and returns the index of the first
     * field it did not consume. Several effects' settings can thus be decoded from one array by
     * passing each return value to the next call. Null settings, or an index at or past the end,
     * return 0 and change nothing. A shorter array throws ArrayIndexOutOfBoundsException, and a
     * non-numeric number field throws NumberFormatException, to the caller. Fields read before the
     * failure stay updated.
     */
    public int parseSettingsArray(String[] settings, int index) {
        if ((settings == null) || (index >= settings.length)) { return 0; }
        else {
            int startIndex = index;

            // size and seed are parsed without a marker check, so [<NULL>] in either position
            // throws NumberFormatException.
            size = Integer.parseInt(settings[startIndex]);

            seed = Integer.parseInt(settings[startIndex + 1]);
            startIndex += 2;

            for (int i = 0; i < intParams.length; i++) {
                if (intParams[i] != null) {
                    if (!settings[startIndex].equals("[<NULL>]")) {
                        intParams[i].setValue(Integer.parseInt(settings[startIndex]));
                    }
                }
                // The cursor advances for every slot, null or not, so positions stay aligned with
                // what toSettingsString wrote even when this instance has fewer populated slots.
                startIndex++;
            }

            for (int i = 0; i < layerToggles.length; i++) {
                if (layerToggles[i] != null) {
                    if (!settings[startIndex].equals("[<NULL>]")) {
                        layerToggles[i].value = Boolean.parseBoolean(settings[startIndex]);
                    }
                }
                startIndex++;
            }

            for (int i = 0; i < params.length; i++) {
                if (params[i] != null) {
                    if (!settings[startIndex].equals("[<NULL>]")) {
                        params[i].setColor(Integer.parseInt(settings[startIndex]));
                    }
                }
                startIndex++;
            }

            for (int i = 0; i < pairParams.length; i++) {
                if (pairParams[i] != null) {
                    if (!settings[startIndex].equals("[<NULL>]")) {
                        pairParams[i].setValue(Integer.parseInt(settings[startIndex]));
                    }
                }
                startIndex++;
            }

            for (int i = 0; i < textParams.length; i++) {
                if (textParams[i] != null) {
                    if (!settings[startIndex].equals("[<NULL>]")) {
                        // Reverses the comma escaping done by toSettingsString, so a stored
                        // "a[<COMMA>]b" becomes "a,b".
                        textParams[i].setText(settings[startIndex].replace("[<COMMA>]", ","));
                    }
                }
                startIndex++;
            }

            // Consumes exactly extraParams.length fields, the size of this instance's array rather
            // than the number that was written. The two must match for any later reader to stay
            // aligned.
            if (extraParams != null) {
                int index0 = 0;
                while (index0 < extraParams.length) {
                    if (index0 < extraParams.length) {
                        if (!settings[startIndex].equals("[<NULL>]")) {
                            extraParams[index0].setColor(Integer.parseInt(settings[startIndex]));
                        }
                    }
                    startIndex++;
                    index0++;
                }
            }
            // With the default array sizes and two extras, a call at index 0 returns 57.
            return startIndex;
        }
    }

    /**
     * Uniform draw over min..max inclusive: min 10 and max 20 give n = 11 and values from 10 to
     * 20. If max is below min, n is zero or negative and Random.nextInt throws
     * IllegalArgumentException.
     */
    protected void randomizeParam(int index) {
        if (intParams[index] != null) {
            int min = intParams[index].min;
            int n = intParams[index].max - min + 1;
            intParams[index].setValue(min + random.nextInt(n));
        }
    }

    /**
     * Uniform draw over lower..upper inclusive, ignoring the slot's own min and max. It requires
     * upper > lower; otherwise, including upper == lower, nothing changes. Lower 0 and upper 3
     * give one of 0, 1, 2 or 3.
     */
    protected void randomizeParamInRange(int index, int lower, int upper) {
        if ((upper > lower) && (intParams[index] != null)) {
            int n = upper - lower + 1;
            intParams[index].setValue(lower + random.nextInt(n));
        }
    }

    /**
     * Same inclusive draw as randomizeParam, over the choice slot's minIndex..maxIndex: minIndex 0
     * and maxIndex 4 give five possible values.
     */
    protected void randomizeSecondary(int index) {
        if (pairParams[index] != null) {
            int min = pairParams[index].minIndex;
            int n = pairParams[index].maxIndex - min + 1;
            pairParams[index].setValue(min + random.nextInt(n));
        }
    }

    /**
     * Rerolls the settings: unlocked int slots within their ranges, each toggle by coin flip, each
     * colour slot with ColorUtils.randomColor, each choice slot within its index range, and the
     * extras only while locked is false. Text slots, size and seed are left alone.
     */
    public void randomizeAll(boolean keepToggles) {

        int i;
        for (i = 0; i < intParams.length; i++) {
            if ((intParams[i] != null) && !intParams[i].isLocked()) { randomizeParam(i); }
        }

        for (i = 0; i < layerToggles.length; i++) {
            if (layerToggles[i] != null) { layerToggles[i].value = random.nextBoolean(); }
        }

        for (i = 0; i < params.length; i++) {
            if (params[i] != null) { params[i].setColor(ColorUtils.randomColor(random)); }
        }

        for (i = 0; i < pairParams.length; i++) {
            if (pairParams[i] != null) { randomizeSecondary(i); }
        }

        if ((extraParams != null) && !locked) {
            for (i = 0; i < extraParams.length; i++) {
                extraParams[i].setColor(ColorUtils.randomColor(random));
            }
        }
    }

    /**
     * Labels come from getTypeName, index for index with effectTypes, so result[i] names
     * effectTypes[i].
     */
    protected String[] getParamNames(boolean addNone) {
        String[] result = new String[effectTypes.length + ((addNone) ? 1 : 0)];
        for (int i = 0; i < effectTypes.length; i++) {
            result[i] = getTypeName(effectTypes[i]);
        }
        if (addNone) {
            // With addNone, the extra last entry is "Transparent", at index effectTypes.length. No
            // effect type stands behind it: getEffectAt and getEffectTypeAt return null and None
            // for that index.
            result[result.length - 1] = "Transparent";
        }
        return result;
    }


    /**
     * Change hooks that do nothing in the base class; a subclass can override them to react to
     * index, position or range changes.
     */
    public void onIndexChanged(int index) {
    }

    public void onPositionChanged(int value1) {
    }

    public void onRangeChanged(int min, int max) {
    }


    /**
     * Writes the same value into every non-null int slot whose isActive is true, the slots
     * findEnabledValue reads.
     */
    public void setEnabledValues(int value) {
        for (int i = 0; i < intParams.length; i++) {
            if (intParams[i] != null) {
                if (intParams[i].isActive()) {
                    intParams[i].setValue(value);
                }
            }
        }
    }


    /**
     * Writes the same value into every non-null int slot whose isLocked is true, the slots
     * getActiveValue reads.
     */
    public void setSecondaryValues(int value) {
        for (int i = 0; i < intParams.length; i++) {
            if (intParams[i] != null) {
                if (intParams[i].isLocked()) {
                    intParams[i].setValue(value);
                }
            }
        }
    }

    /**
     * Copies colours into extraParams up to the shorter of the two lengths, so extra values are
     * ignored and extra slots keep their colours. values must not be null while extraParams
     * exists.
     */
    public void setValues(int[] values) {
        if (extraParams != null) {
            int n = Math.min(extraParams.length, values.length);
            for (int i = 0; i < n; i++) {
                extraParams[i].setColor(values[i]);
            }
        }


    }

}
