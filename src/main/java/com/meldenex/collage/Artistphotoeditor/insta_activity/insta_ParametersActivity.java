/*
 * Shows a bottom-anchored panel of controls for one image effect's parameters and returns the
 * edited settings to the caller as an activity result. onCreate collects a fixed pool of rows:
 * five color rows, five checkbox rows, five slider rows, two list rows and one text row.
 * loadParameters then rebuilds the effect from the EFFECT_TYPE and PARAMETERS extras, binds each
 * visible parameter to a row, records the row-to-slot mapping and hides unused rows. Random and
 * Reset change the effect and call refreshControls to push its values back into the same rows. OK
 * reads every row back through those mappings and returns the effect's settings string, while the
 * pipette, colors and cancel paths return other payloads.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.PathListView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;

import unnamed.AppFlags;
import unnamed.SpinnerUtils;
import unnamed.Effect;
import unnamed.Effect.EffectType;
import unnamed.BoolParam;
import unnamed.ColorParam;
import unnamed.IntSetting;
import unnamed.ChoiceSetting;
import unnamed.TextSetting;
import unnamed.ClipArtTool;
import unnamed.PresetShape;
import unnamed.CategorizedShape;
import unnamed.SpeechBubble;

/**
 * Row arrays are indexed by UI row (0 to 4, or 0 to 1 for lists), while the parameter*Index arrays
 * turn a row into the slot number inside the effect's own parameter arrays.
 */
public class insta_ParametersActivity extends AppCompatActivity {

    /**
     * Color swatch per color row; its color seeds the color picker and is what OK writes into the
     * matching ColorParam.
     */
    private CircularButton[] buttonColor;
    /**
     * One spinner per choice row; the row whose index equals the effect's selectedIndex drives the
     * shape picker and is not saved as a choice on OK.
     */
    private Spinner[] spinnerList;
    /**
     * False only for clip art, speech bubble and shape effects; while true (or for collages)
     * applyBoolToEffect only redraws the picker and leaves the helper shape alone.
     */
    private boolean plainMode = true;
    private CheckBox[] checkBoxBool;
    /**
     * loadParameters sets at most one of clipArtTool, presetShape and speechBubble; the picker and
     * applyBoolToEffect take the first non-null in that order.
     */
    private ClipArtTool clipArtTool;
    /**
     * Row to layerToggles slot; -1 marks an unused row, and rows are filled contiguously from 0,
     * so loops can stop at the first -1.
     */
    private int[] parameterBoolIndex;
    /**
     * Row to params slot, with the same -1 convention; the pipette paths use it to turn a row into
     * the slot number sent back to the caller.
     */
    private int[] parameterColorIndex;
    private ColorPaletteView viewColorPalette;
    private EditText[] editTextString;
    /**
     * The effect being edited; null until loadParameters runs with extras and replaced whole by
     * Reset, so handlers either check it or are only wired up after it exists.
     */
    private Effect filter2;
    private int[] parameterIntIndex;
    /**
     * Minimum per slider row; seek bars start at 0, so progress = value - min and value = min +
     * progress.
     */
    private int[] parameterIntMin;
    /**
     * Cached label per slider row so the seek bar listeners can rebuild the caption without
     * touching the effect.
     */
    private String[] parameterNameInt;
    /**
     * Raw settings string from the caller; its second comma-separated field picks the variant
     * passed to createEffect.
     */
    private String parameterString;
    /**
     * Shared by the color picker round trip. It holds a color row for request 1, a palette entry
     * for request 2, or an effect slot once converted for COLOR_INDEX; -1 means none.
     */
    private int pipetteColorIndex;
    /**
     * May be null if the layout has no path list; selectedIndex and selectedOffset mirror the
     * effect's category and its index within that category.
     */
    private PathListView shapePicker;
    private PresetShape presetShape;
    private ButtonSeekBar[] seekBarInt;
    private SpeechBubble speechBubble;
    private TextView[] textViewColor;
    private TextView[] textViewInt;
    private TextView[] textViewList;
    /**
     * Cached unit suffix per slider row, appended after the number in each caption.
     */
    private String[] units;
    /**
     * Outer reference the inner listeners use as the Context for their intents.
     */
    insta_ParametersActivity activity = this;

    /**
     * Sizes the row pools. The index arrays start as all zeros and only get their -1 sentinels in
     * loadParameters.
     */
    public insta_ParametersActivity() {
        this.pipetteColorIndex = -1;
        this.editTextString = new EditText[1];
        this.checkBoxBool = new CheckBox[5];
        this.textViewColor = new TextView[5];
        this.buttonColor = new CircularButton[5];
        this.parameterColorIndex = new int[5];
        this.parameterBoolIndex = new int[5];
        this.textViewInt = new TextView[5];
        this.seekBarInt = new ButtonSeekBar[5];
        this.parameterIntIndex = new int[5];
        this.parameterIntMin = new int[5];
        this.parameterNameInt = new String[5];
        this.units = new String[5];
        this.spinnerList = new Spinner[2];
        this.textViewList = new TextView[2];
        this.filter2 = null;
        this.parameterString = "";
        this.plainMode = true;
        this.clipArtTool = null;
        this.presetShape = null;
        this.speechBubble = null;
    }

    /**
     * Pushes the effect's current values into rows already bound by loadParameters, reusing the
     * row-to-slot mappings instead of rescanning, so it must only run after loadParameters. Each
     * kind of row is walked up to the first -1. Controls whose effect entry is null are left as
     * they are.
     */
    private void refreshControls() {
        int i;
        if (this.filter2 != null) {
            // Realigns the picker with the effect's category and in-category index, which
            // randomizing or resetting may have changed.
            if (this.filter2.selectedIndex >= 0 && this.shapePicker != null) {
                this.shapePicker.selectedIndex = this.filter2.getCategory();
                this.shapePicker.selectedOffset = this.filter2.getIndexInCategory();
            }
            // Uses the same condition as loadParameters, so the palette is only refreshed when it
            // was shown.
            if (this.viewColorPalette != null && this.filter2.extraParams != null && this.filter2.extraParams.length > 0 && !this.filter2.locked) {
                this.viewColorPalette.setColors(this.filter2.getParamValues(-1));
                this.viewColorPalette.invalidate();
            }
            // Each bound color row reads its swatch color from the effect slot it was bound to.
            for (i = 0; i < 5 && this.parameterColorIndex[i] != -1; i++) {
                ColorParam colorParam = this.filter2.params[this.parameterColorIndex[i]];
                if (!(colorParam == null || this.buttonColor[i] == null)) {
                    this.buttonColor[i].setButtonColor(colorParam.getColor());
                }
            }
            for (i = 0; i < 5 && this.parameterBoolIndex[i] != -1; i++) {
                BoolParam boolParam = this.filter2.layerToggles[this.parameterBoolIndex[i]];
                if (!(boolParam == null || this.checkBoxBool[i] == null)) {
                    this.checkBoxBool[i].setChecked(boolParam.value);
                }
            }
            for (i = 0; i < 1; i++) {
                TextSetting textSetting = this.filter2.textParams[i];
                if (!(textSetting == null || this.editTextString[i] == null)) {
                    String text = textSetting.getText();
                    // The default speech-bubble text is shown as an empty field, as at load time.
                    if (text.equals(SpeechBubble.DEFAULT_TEXT)) {
                        text = "";
                    }
                    this.editTextString[i].setText(text);
                }
            }
            // Label, unit and minimum are re-read because a new effect from Reset may report
            // different ones; the seek bar keeps the max set at load time.
            for (i = 0; i < 5 && this.parameterIntIndex[i] != -1; i++) {
                IntSetting intSetting = this.filter2.intParams[this.parameterIntIndex[i]];
                if (!(intSetting == null || this.textViewInt[i] == null || this.seekBarInt[i] == null)) {
                    this.parameterNameInt[i] = intSetting.getLabel();
                    this.units[i] = intSetting.getUnit();
                    this.parameterIntMin[i] = intSetting.getMin();
                    int j = intSetting.getValue();
                    this.textViewInt[i].setText(this.parameterNameInt[i] + " " + j + this.units[i]);
                    this.seekBarInt[i].setProgress(j - this.parameterIntMin[i]);
                }
            }
            for (i = 0; i < 2; i++) {
                ChoiceSetting choiceSetting = this.filter2.pairParams[i];
                // Flagged choices had their rows hidden at load time, so they are skipped.
                if (!(choiceSetting == null || choiceSetting.flag || this.spinnerList[i] == null)) {
                    this.spinnerList[i].setSelection(choiceSetting.getValue());
                }
            }
            // Re-applies the helper shape styling and redraws the picker so its previews follow
            // the refreshed values.
            applyBoolToEffect();
        }
    }

    /**
     * Replaces filter2 with a new effect of the given type and variant; the caller must parse
     * settings or refresh controls afterwards.
     */
    private void createEffect(EffectType effectType, int i) {
        this.filter2 = Effect.createEffect(this, effectType, i, null);
    }

    /**
     * Fills the row pools by resource id. It must run after setContentView and before
     * loadParameters, which writes into these views. viewColorPalette and shapePicker may come
     * back null.
     */
    private void findViews() {
        this.textViewColor[0] = (TextView) findViewById(R.id.textviewcolor1);
        this.textViewColor[1] = (TextView) findViewById(R.id.textviewcolor2);
        this.textViewColor[2] = (TextView) findViewById(R.id.textviewcolor3);
        this.textViewColor[3] = (TextView) findViewById(R.id.textviewcolor4);
        this.textViewColor[4] = (TextView) findViewById(R.id.textviewcolor5);
        this.buttonColor[0] = (CircularButton) findViewById(R.id.buttoncolor1);
        this.buttonColor[1] = (CircularButton) findViewById(R.id.buttoncolor2);
        this.buttonColor[2] = (CircularButton) findViewById(R.id.buttoncolor3);
        this.buttonColor[3] = (CircularButton) findViewById(R.id.buttoncolor4);
        this.buttonColor[4] = (CircularButton) findViewById(R.id.buttoncolor5);
        this.checkBoxBool[0] = (CheckBox) findViewById(R.id.checkboxbool1);
        this.checkBoxBool[1] = (CheckBox) findViewById(R.id.checkboxbool2);
        this.checkBoxBool[2] = (CheckBox) findViewById(R.id.checkboxbool3);
        this.checkBoxBool[3] = (CheckBox) findViewById(R.id.checkboxbool4);
        this.checkBoxBool[4] = (CheckBox) findViewById(R.id.checkboxbool5);
        this.textViewList[0] = (TextView) findViewById(R.id.textviewlist1);
        this.textViewList[1] = (TextView) findViewById(R.id.textviewlist2);
        this.spinnerList[0] = (Spinner) findViewById(R.id.spinner1);
        this.spinnerList[1] = (Spinner) findViewById(R.id.spinner2);
        this.editTextString[0] = (EditText) findViewById(R.id.edittextstring1);
        this.textViewInt[0] = (TextView) findViewById(R.id.textviewint1);
        this.textViewInt[1] = (TextView) findViewById(R.id.textviewint2);
        this.textViewInt[2] = (TextView) findViewById(R.id.textviewint3);
        this.textViewInt[3] = (TextView) findViewById(R.id.textviewint4);
        this.textViewInt[4] = (TextView) findViewById(R.id.textviewint5);
        this.seekBarInt[0] = (ButtonSeekBar) findViewById(R.id.seekbar1);
        this.seekBarInt[1] = (ButtonSeekBar) findViewById(R.id.seekbar2);
        this.seekBarInt[2] = (ButtonSeekBar) findViewById(R.id.seekbar3);
        this.seekBarInt[3] = (ButtonSeekBar) findViewById(R.id.seekbar4);
        this.seekBarInt[4] = (ButtonSeekBar) findViewById(R.id.seekbar5);
        this.viewColorPalette = (ColorPaletteView) findViewById(R.id.colorpalette1);
        this.shapePicker = (PathListView) findViewById(R.id.PathListView1);
    }

    /**
     * Builds the effect and binds rows. Each kind of parameter is scanned in slot order, skipping
     * null or flagged entries, and the first ones found take rows from 0 onward. Remaining rows
     * get -1 and their layouts are hidden. Example: visible color slots 2 and 7 give
     * parameterColorIndex {2, 7, -1, -1, -1}, with color rows three to five hidden. With no extras
     * nothing is built and filter2 stays null.
     */
    private void loadParameters() {
        int j;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            EffectType effectType = (EffectType) extras.getSerializable("EFFECT_TYPE");
            this.parameterString = extras.getString("PARAMETERS");
            // Example: a string whose second field is "3" creates variant 3; a string with fewer
            // than two fields uses variant 0.
            String[] split = this.parameterString.split(",");
            createEffect(effectType, split.length >= 2 ? Integer.parseInt(split[1]) : 0);
            if (this.filter2 != null) {
                // Parsing after creation overwrites the new effect's defaults with the caller's
                // saved values.
                this.filter2.parseSettingsString(this.parameterString);
                Log.e("this.filter2.getName():", "" + this.filter2.getDisplayName());
                // Portrait effects show the colors button and hide the tip. Others hide the colors
                // button and show the tip only when the effect has custom text (0 and 8 are
                // VISIBLE and GONE).
                if (this.filter2.isPortrait()) {
                    findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.buttoncolors).setVisibility(View.GONE);
                    findViewById(R.id.buttonfiltertip).setVisibility(this.filter2.hasCustomText() ? 0 : 8);
                }
                // Only effects with a selectedIndex use the shape picker; others hide its whole
                // container.
                if (this.filter2.selectedIndex >= 0 && this.shapePicker != null) {
                    if (this.filter2.type == EffectType.Collage) {
                        this.shapePicker.setup();
                    } else {
                        // Clip art, speech bubble and shape effects clear plainMode, which lets
                        // applyBoolToEffect restyle the helper shape.
                        this.plainMode = !(this.filter2.isClipArt() || this.filter2.isSpeechBubble() || this.filter2.isShape());
                        // Shape effects and ShapeCutout share a PresetShape helper, speech bubbles
                        // get a SpeechBubble, and every other type gets a ClipArtTool.
                        if (this.filter2.isShape() || this.filter2.type == EffectType.ShapeCutout) {
                            this.presetShape = new PresetShape(EffectType.Shape1, null);
                        } else if (this.filter2.isSpeechBubble()) {
                            this.speechBubble = new SpeechBubble(this, EffectType.SpeechBubble, null);
                        } else {
                            // These types are mapped to ClipArt1 before the clip art helper is
                            // built.
                            if (effectType == EffectType.ToolsMagicPen || effectType == EffectType.ClipArtBackground || effectType == EffectType.ClipArt2 || effectType == EffectType.ValentineStripes) {
                                effectType = EffectType.ClipArt1;
                            }
                            this.clipArtTool = new ClipArtTool(effectType, null);
                        }
                        // The helper built just above is handed to the picker together with
                        // plainMode.
                        CategorizedShape shape = this.clipArtTool != null ? this.clipArtTool : this.presetShape != null ? this.presetShape : this.speechBubble;
                        this.shapePicker.setEffect(shape, this.plainMode);
                    }
                    // Runs for collages too, so the picker starts on the effect's saved category
                    // and offset.
                    this.shapePicker.selectedIndex = this.filter2.getCategory();
                    this.shapePicker.selectedOffset = this.filter2.getIndexInCategory();
                    applyBoolToEffect();
                } else {
                    findViewById(R.id.linearlayoutpathlist1).setVisibility(View.GONE);
                }
                if (this.viewColorPalette != null) {
                    // The palette is shown only for an effect with non-empty extraParams that is
                    // not locked; its listener opens the color picker for a tapped entry.
                    if (this.filter2.extraParams == null || this.filter2.extraParams.length <= 0 || this.filter2.locked) {
                        this.viewColorPalette.setVisibility(View.GONE);
                    } else {
                        this.viewColorPalette.setColors(this.filter2.getParamValues(-1));
                        this.viewColorPalette.setVisibility(View.VISIBLE);
                        this.viewColorPalette.setOnColorChangedEventListener(new PaletteColorListener());
                    }
                }
                // j2 counts bound rows. If a sixth visible color turns up, the scan stops with j2
                // at 5, so the cleanup below starts at 6 and hides nothing.
                int j2 = -1;
                for (j = 0; j < 10; j++) {
                    ColorParam colorParam = this.filter2.params[j];
                    if (!(colorParam == null || colorParam.flag)) {
                        j2++;
                        if (j2 >= 5) {
                            break;
                        }
                        this.parameterColorIndex[j2] = j;
                        this.textViewColor[j2].setText(colorParam.getLabel());
                        // This one stored color value is shown as a different fixed color on the
                        // swatch; since OK writes swatch colors back, the substituted color is
                        // what gets saved.
                        if (colorParam.getColor() == 7722014) {
                            this.buttonColor[j2].setButtonColor(-16749057);
                        } else {
                            this.buttonColor[j2].setButtonColor(colorParam.getColor());
                        }
                        Log.e("buttonColor:" + j2, "" + colorParam.getColor());
                    }
                }
                // Rows after the last bound one get the -1 sentinel and have their layouts hidden;
                // refreshControls and onOkClicked stop at the first -1.
                j = j2 + 1;
                while (j < 5) {
                    this.parameterColorIndex[j] = -1;
                    if (j == 0) {
                        findViewById(R.id.linearlayoutcolorpar1).setVisibility(View.GONE);
                    } else if (j == 1) {
                        findViewById(R.id.linearlayoutcolorpar2).setVisibility(View.GONE);
                    } else if (j == 2) {
                        findViewById(R.id.linearlayoutcolorpar3).setVisibility(View.GONE);
                    } else if (j == 3) {
                        findViewById(R.id.linearlayoutcolorpar4).setVisibility(View.GONE);
                    } else if (j == 4) {
                        findViewById(R.id.linearlayoutcolorpar5).setVisibility(View.GONE);
                    }
                    j++;
                }
                j = -1;
                // The same scan over up to twenty toggles binds at most five of them to
                // checkboxes, setting both label and checked state.
                for (int m = 0; m < 20; m++) {
                    BoolParam boolParam = this.filter2.layerToggles[m];
                    if (!(boolParam == null || boolParam.flag)) {
                        j++;
                        if (j >= 5) {
                            break;
                        }
                        this.parameterBoolIndex[j] = m;
                        this.checkBoxBool[j].setText(boolParam.getLabel());
                        this.checkBoxBool[j].setChecked(boolParam.value);
                    }
                }
                j++;
                for (int i2 = j; i2 < 5; i2++) {
                    this.parameterBoolIndex[i2] = -1;
                    if (i2 == 0) {
                        findViewById(R.id.linearlayoutboolpar1).setVisibility(View.GONE);
                    } else if (i2 == 1) {
                        findViewById(R.id.linearlayoutboolpar2).setVisibility(View.GONE);
                    } else if (i2 == 2) {
                        findViewById(R.id.linearlayoutboolpar3).setVisibility(View.GONE);
                    } else if (i2 == 3) {
                        findViewById(R.id.linearlayoutboolpar4).setVisibility(View.GONE);
                    } else if (i2 == 4) {
                        findViewById(R.id.linearlayoutboolpar5).setVisibility(View.GONE);
                    }
                }
                // A visible choice gets a spinner built from its current value, labels and enabled
                // flags, while a hidden one collapses its row. The list at selectedIndex also gets
                // the listener that drives the shape picker.
                for (int i3 = 0; i3 < 2; i3++) {
                    ChoiceSetting choiceSetting = this.filter2.pairParams[i3];
                    if (choiceSetting == null || choiceSetting.flag) {
                        if (i3 == 0) {
                            findViewById(R.id.linearlayoutlistpar1).setVisibility(View.GONE);
                        } else if (i3 == 1) {
                            findViewById(R.id.linearlayoutlistpar2).setVisibility(View.GONE);
                        }
                    } else if (choiceSetting != null && !choiceSetting.flag) {
                        SpinnerUtils.setupSpinner(this, this.spinnerList[i3], choiceSetting.getValue(), choiceSetting.labels, choiceSetting.enabled);
                        this.textViewList[i3].setText(choiceSetting.getLabel());
                        // -1 as an ARGB int is opaque white.
                        this.textViewList[i3].setTextColor(-1);
                        if (i3 == this.filter2.selectedIndex && this.shapePicker != null) {
                            this.spinnerList[i3].setOnItemSelectedListener(new ShapeSelectedListener());
                        }
                    }
                }
                for (int i4 = 0; i4 < 1; i4++) {
                    TextSetting textSetting = this.filter2.textParams[i4];
                    // A null or flagged text setting hides the only text row.
                    if (textSetting == null || textSetting.flag) {
                        if (i4 == 0) {
                            findViewById(R.id.linearlayoutstringpar1).setVisibility(View.GONE);
                        }
                    } else if (textSetting != null) {
                        String text = this.filter2.textParams[i4].getText();
                        if (text.equals(SpeechBubble.DEFAULT_TEXT)) {
                            text = "";
                        }
                        this.editTextString[i4].setText(text);
                    }
                }
                int i5 = -1;
                // Up to twenty int settings are scanned; each bound row gets its caption, its
                // range, its progress and a listener tied to that row number.
                for (int i6 = 0; i6 < 20; i6++) {
                    IntSetting intSetting = this.filter2.intParams[i6];
                    if (!(intSetting == null || intSetting.flag)) {
                        i5++;
                        if (i5 >= 5) {
                            break;
                        }
                        this.parameterIntIndex[i5] = i6;
                        this.parameterNameInt[i5] = intSetting.getLabel();
                        Log.e("Name:" + i5, "" + this.parameterNameInt[i5]);
                        this.units[i5] = intSetting.getUnit();
                        this.parameterIntMin[i5] = intSetting.getMin();
                        int value = intSetting.getValue();
                        this.textViewInt[i5].setText(this.parameterNameInt[i5] + ": " + value + this.units[i5]);
                        // Example: min -50, max 50 and value 0 give a seek bar max of 100 and
                        // progress 50.
                        this.seekBarInt[i5].setMax(intSetting.getMax() - this.parameterIntMin[i5]);
                        this.seekBarInt[i5].setProgress(value - this.parameterIntMin[i5]);
                        // Each row gets its own listener class because each one rewrites a fixed
                        // row's caption.
                        if (i5 == 0) {
                            this.seekBarInt[i5].setOnSeekBarChangeListener(new IntSeekBarListener0());
                        } else if (i5 == 1) {
                            this.seekBarInt[i5].setOnSeekBarChangeListener(new IntSeekBarListener1());
                        } else if (i5 == 2) {
                            this.seekBarInt[i5].setOnSeekBarChangeListener(new IntSeekBarListener2());
                        } else if (i5 == 3) {
                            this.seekBarInt[i5].setOnSeekBarChangeListener(new IntSeekBarListener3());
                        } else if (i5 == 4) {
                            this.seekBarInt[i5].setOnSeekBarChangeListener(new IntSeekBarListener4());
                        }
                    }
                }
                i5++;
                for (int i7 = i5; i7 < 5; i7++) {
                    this.parameterIntIndex[i7] = -1;
                    if (i7 == 0) {
                        findViewById(R.id.linearlayoutintpar1).setVisibility(View.GONE);
                    } else if (i7 == 1) {
                        findViewById(R.id.linearlayoutintpar2).setVisibility(View.GONE);
                    } else if (i7 == 2) {
                        findViewById(R.id.linearlayoutintpar3).setVisibility(View.GONE);
                    } else if (i7 == 3) {
                        findViewById(R.id.linearlayoutintpar4).setVisibility(View.GONE);
                    } else if (i7 == 4) {
                        findViewById(R.id.linearlayoutintpar5).setVisibility(View.GONE);
                    }
                }
            }
            // For a RoundCorner effect, while AppFlags.roundCorner is set, the flag is cleared and the
            // current values are returned right away as if OK were pressed, without waiting for
            // input. The flag being cleared keeps this from happening again on the next open.
            if (effectType == EffectType.RoundCorner && AppFlags.roundCorner) {
                AppFlags.roundCorner = false;
                // The body repeats onOkClicked step for step. It writes the picker, palette,
                // colors, toggles, text, sliders and non-picker lists back into the effect, then
                // returns the effect's settings string.
                try {
                    MainActivity.tipButton.setVisibility(View.VISIBLE);
                    MainActivity.horizontalScroll.setVisibility(View.VISIBLE);
                    // With no effect there is nothing to return, so the result is canceled.
                    if (this.filter2 == null) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        if (this.filter2.selectedIndex >= 0 && this.shapePicker != null) {
                            this.filter2.onPositionChanged(this.shapePicker.selectedIndex);
                            this.filter2.onIndexChanged(this.shapePicker.selectedOffset);
                        }
                        if (this.viewColorPalette != null && this.filter2.extraParams != null && this.filter2.extraParams.length > 0 && !this.filter2.locked) {
                            this.filter2.setValues(this.viewColorPalette.getColors());
                        }
                        for (j = 0; j < 5 && this.parameterColorIndex[j] != -1; j++) {
                            ColorParam colorParam = this.filter2.params[this.parameterColorIndex[j]];
                            if (!(colorParam == null || colorParam.flag || this.buttonColor[j] == null)) {
                                colorParam.setColor(this.buttonColor[j].getButtonColor());
                            }
                        }
                        for (j = 0; j < 5 && this.parameterBoolIndex[j] != -1; j++) {
                            BoolParam boolParam = this.filter2.layerToggles[this.parameterBoolIndex[j]];
                            if (!(boolParam == null || boolParam.flag || this.checkBoxBool[j] == null)) {
                                boolParam.value = this.checkBoxBool[j].isChecked();
                            }
                        }
                        for (j = 0; j < 1; j++) {
                            TextSetting textSetting2 = this.filter2.textParams[j];
                            if (!(textSetting2 == null || textSetting2.flag || this.editTextString[j] == null)) {
                                textSetting2.setText(this.editTextString[j].getText().toString());
                            }
                        }
                        for (j = 0; j < 5 && this.parameterIntIndex[j] != -1; j++) {
                            IntSetting intSetting2 = this.filter2.intParams[this.parameterIntIndex[j]];
                            if (!(intSetting2 == null || intSetting2.flag || this.seekBarInt[j] == null)) {
                                intSetting2.setValue(this.parameterIntMin[j] + this.seekBarInt[j].getProgress());
                            }
                        }
                        for (j = 0; j < 2; j++) {
                            // The list that drives the picker is skipped; its choice was written
                            // through onPositionChanged and onIndexChanged instead.
                            if (j != this.filter2.selectedIndex || this.shapePicker == null) {
                                ChoiceSetting choiceSetting = this.filter2.pairParams[j];
                                if (!(choiceSetting == null || choiceSetting.flag || this.spinnerList[j] == null)) {
                                    choiceSetting.setValue(this.spinnerList[j].getSelectedItemPosition());
                                }
                            }
                        }
                        Log.e(" this.seekBarInt[3]:", "" + this.seekBarInt[3].getProgress());
                        Log.e(" this.seekBarInt[4]:", "" + this.seekBarInt[4].getProgress());
                        Intent intent = new Intent();
                        intent.putExtra("PARAMETERS", this.filter2.toSettingsString());
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    Log.e("Erorrrrrr11111:", e.toString());
                }
                // Reached after a caught exception or after the null-effect branch above, so the
                // result ends up canceled either way.
                Log.e(" this.seekBarInt[4]:", "" + this.seekBarInt[4].getProgress());
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Runs only while the picker is in use. For shape, clip art and speech bubble effects it sets
     * the helper shape's first two colors to white and black and copies the first checkbox row
     * into the helper's layer toggle 14. It then redraws the picker so previews follow those
     * values.
     */
    private void applyBoolToEffect() {
        if (this.filter2.selectedIndex >= 0 && this.shapePicker != null) {
            if (!(this.filter2.type == EffectType.Collage || this.plainMode)) {
                CategorizedShape shape = this.clipArtTool != null ? this.clipArtTool : this.presetShape != null ? this.presetShape : this.speechBubble;
                if (shape == null) {
                    return;
                }
                shape.params[0].setColor(Color.WHITE);
                shape.params[1].setColor(Color.BLACK);
                shape.layerToggles[14].value = this.checkBoxBool[0].isChecked();
            }
            this.shapePicker.invalidate();
        }
    }

    /**
     * Uses the built-in info icon when none is passed. The OK button's listener does nothing more,
     * since an AlertDialog closes itself when one of its buttons is pressed.
     */
    public void showInfoDialog(Resources resources, String title, String message, Drawable icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (icon == null) {
            icon = resources.getDrawable(R.drawable.insta_info_icon);
        }
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DismissClickListener());
        builder.create().show();
    }

    /**
     * Handles the color picker's return. Request 1 comes from a color row, and request 2 comes
     * from a palette entry. For either request, a PIPETTE extra of YES ends this screen so the
     * caller can sample a color. Otherwise the returned COLOR is applied, falling back to the
     * current color. Exceptions are logged and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && data != null) {
                String pipette = data.getStringExtra("PIPETTE");
                if (requestCode == 1 && this.pipetteColorIndex >= 0 && this.pipetteColorIndex < this.buttonColor.length) {
                    if (pipette.equals("YES")) {
                        // pipetteColorIndex held a row here, but the caller expects the effect
                        // slot; for example, row 1 bound to slot 7 sends 7.
                        this.pipetteColorIndex = this.parameterColorIndex[this.pipetteColorIndex];
                        returnForPipette(false);
                    } else {
                        this.buttonColor[this.pipetteColorIndex].setButtonColor(data.getIntExtra("COLOR", this.buttonColor[this.pipetteColorIndex].getButtonColor()));
                    }
                } else if (requestCode == 2 && this.viewColorPalette != null) {
                    if (pipette.equals("YES")) {
                        returnForPipette(true);
                    } else {
                        this.viewColorPalette.setColor(this.pipetteColorIndex, data.getIntExtra("COLOR", this.viewColorPalette.getColor(this.pipetteColorIndex)));
                        this.viewColorPalette.invalidate();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Erorrrrrr:", e.toString());
        }
    }

    /**
     * Nothing is written to the effect; the caller receives RESULT_CANCELED with no data.
     */
    public void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * A row's label and its swatch both map to that row number. The picker is seeded with the
     * swatch color, and its result arrives as request 1.
     */
    public void onColorClicked(View v) {
        int i = v.getId();
        this.pipetteColorIndex = -1;
        if (i == R.id.textviewcolor1 || i == R.id.buttoncolor1) {
            this.pipetteColorIndex = 0;
        } else if (i == R.id.textviewcolor2 || i == R.id.buttoncolor2) {
            this.pipetteColorIndex = 1;
        } else if (i == R.id.textviewcolor3 || i == R.id.buttoncolor3) {
            this.pipetteColorIndex = 2;
        } else if (i == R.id.textviewcolor4 || i == R.id.buttoncolor4) {
            this.pipetteColorIndex = 3;
        } else if (i == R.id.textviewcolor5 || i == R.id.buttoncolor5) {
            this.pipetteColorIndex = 4;
        }
        if (this.pipetteColorIndex >= 0 && this.buttonColor[this.pipetteColorIndex] != null) {
            Intent intent = new Intent(this, insta_ColorPickerActivity.class);
            intent.putExtra("COLOR", this.buttonColor[this.pipetteColorIndex].getButtonColor());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Returns the marker WARHOL_COLORS in place of a settings string, leaving the effect's edits
     * unsaved; the caller must tell this marker apart from real settings.
     */
    public void onColorsClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView. findViews then
        // loadParameters fill and bind the rows, and taps outside the window do not close it.
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_parameters);
        findViews();
        loadParameters();
        // The window is pinned to the bottom center at full width (-1 is MATCH_PARENT) and content
        // height (-2 is WRAP_CONTENT), offset 140 pixels up from the bottom edge.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wmlp.width = -1;
        wmlp.height = -2;
        wmlp.y = 140;
        window.setAttributes(wmlp);
    }

    /**
     * Writes every bound control back into the effect and returns toSettingsString as PARAMETERS.
     * The picker position goes first, then the palette, colors, toggles, text, sliders and the
     * lists other than the picker's. Any exception is logged and turned into RESULT_CANCELED, and
     * a null effect also cancels.
     */
    public void onOkClicked(View v) {
        try {
            // MainActivity's static tip button and scroll strip are shown again before any result
            // is set.
            MainActivity.tipButton.setVisibility(View.VISIBLE);
            MainActivity.horizontalScroll.setVisibility(View.VISIBLE);
            if (this.filter2 == null) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                if (this.filter2.selectedIndex >= 0 && this.shapePicker != null) {
                    this.filter2.onPositionChanged(this.shapePicker.selectedIndex);
                    this.filter2.onIndexChanged(this.shapePicker.selectedOffset);
                }
                if (this.viewColorPalette != null && this.filter2.extraParams != null && this.filter2.extraParams.length > 0 && !this.filter2.locked) {
                    this.filter2.setValues(this.viewColorPalette.getColors());
                }
                for (int i = 0; i < 5 && this.parameterColorIndex[i] != -1; i++) {
                    ColorParam colorParam = this.filter2.params[this.parameterColorIndex[i]];
                    if (!(colorParam == null || colorParam.flag || this.buttonColor[i] == null)) {
                        colorParam.setColor(this.buttonColor[i].getButtonColor());
                    }
                }
                for (int i2 = 0; i2 < 5 && this.parameterBoolIndex[i2] != -1; i2++) {
                    BoolParam boolParam = this.filter2.layerToggles[this.parameterBoolIndex[i2]];
                    if (!(boolParam == null || boolParam.flag || this.checkBoxBool[i2] == null)) {
                        boolParam.value = this.checkBoxBool[i2].isChecked();
                    }
                }
                for (int i3 = 0; i3 < 1; i3++) {
                    TextSetting textSetting = this.filter2.textParams[i3];
                    if (!(textSetting == null || textSetting.flag || this.editTextString[i3] == null)) {
                        textSetting.setText(this.editTextString[i3].getText().toString());
                    }
                }
                // Each row's value is its minimum plus the seek bar progress, the reverse of the
                // fill in loadParameters.
                for (int j2 = 0; j2 < 5 && this.parameterIntIndex[j2] != -1; j2++) {
                    IntSetting intSetting = this.filter2.intParams[this.parameterIntIndex[j2]];
                    if (!(intSetting == null || intSetting.flag || this.seekBarInt[j2] == null)) {
                        intSetting.setValue(this.parameterIntMin[j2] + this.seekBarInt[j2].getProgress());
                    }
                }
                for (int l = 0; l < 2; l++) {
                    if (l != this.filter2.selectedIndex || this.shapePicker == null) {
                        ChoiceSetting choiceSetting = this.filter2.pairParams[l];
                        if (!(choiceSetting == null || choiceSetting.flag || this.spinnerList[l] == null)) {
                            choiceSetting.setValue(this.spinnerList[l].getSelectedItemPosition());
                        }
                    }
                }
                Intent data = new Intent();
                data.putExtra("PARAMETERS", this.filter2.toSettingsString());
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        } catch (Exception e) {
            Log.e("Erorrrrrr11111:", e.toString());
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Unlike onColorClicked, pipetteColorIndex holds the effect slot straight away, and
     * rowOfColorSlot finds the row so its swatch can be checked. Control then returns to the
     * caller at once so it can sample a color.
     */
    public void onPipetteClicked(View v) {
        int i = v.getId();
        this.pipetteColorIndex = -1;
        if (i == R.id.buttonpipette1) {
            this.pipetteColorIndex = this.parameterColorIndex[0];
        } else if (i == R.id.buttonpipette2) {
            this.pipetteColorIndex = this.parameterColorIndex[1];
        } else if (i == R.id.buttonpipette3) {
            this.pipetteColorIndex = this.parameterColorIndex[2];
        } else if (i == R.id.buttonpipette4) {
            this.pipetteColorIndex = this.parameterColorIndex[3];
        } else if (i == R.id.buttonpipette5) {
            this.pipetteColorIndex = this.parameterColorIndex[4];
        }
        if (this.pipetteColorIndex >= 0 && this.buttonColor[rowOfColorSlot(this.pipetteColorIndex)] != null) {
            returnForPipette(false);
        }
    }

    /**
     * Reverse lookup of parameterColorIndex: returns the first row bound to the slot, or -1 if no
     * row is.
     */
    private int rowOfColorSlot(int slot) {
        for (int r = 0; r < 5; r++) {
            if (this.parameterColorIndex[r] == slot) {
                return r;
            }
        }
        return -1;
    }

    /**
     * Randomizes the effect in place and pushes the new values into the rows; nothing reaches the
     * caller until OK.
     */
    public void onRandomClicked(View v) {
        if (this.filter2 != null) {
            this.filter2.randomizeAll(false);
            refreshControls();
        }
    }

    /**
     * Builds a fresh effect of the same type and seed without reparsing the caller's settings, so
     * the rows show that effect's starting values. The row bindings from loadParameters are
     * reused, which relies on the new effect exposing the same slots.
     */
    public void onResetClicked(View v) {
        if (this.filter2 != null) {
            createEffect(this.filter2.type, this.filter2.seed);
            refreshControls();
        }
    }

    /**
     * Shows the effect's text in a dialog titled with its display name, under the same custom-text
     * condition that showed the tip button.
     */
    public void onTipClicked(View v) {
        if (this.filter2 != null && this.filter2.hasCustomText()) {
            showInfoDialog(getResources(), this.filter2.getDisplayName(), this.filter2.text, null);
        }
    }

    /**
     * Ends this screen with a PIPETTE marker so the caller can sample a color. COLOR_INDEX is
     * either an effect color slot or a palette entry, and the boolean sent as IS_PALETTE tells
     * which.
     */
    private void returnForPipette(boolean finish) {
        Intent data = new Intent();
        data.putExtra("PARAMETERS", "PIPETTE");
        data.putExtra("COLOR_INDEX", this.pipetteColorIndex);
        data.putExtra("IS_PALETTE", finish);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the color picker for a tapped palette entry and remembers the entry in
     * pipetteColorIndex for request 2; an entry whose color is 0 opens nothing.
     */
    class PaletteColorListener implements ColorPaletteView.OnColorChangedListener {
        PaletteColorListener() {
        }

        @Override
        public void onColorChanged(int index) {
            int color = viewColorPalette.getColor(index);
            if (color != 0) {
                pipetteColorIndex = index;
                Intent intent = new Intent(activity, insta_ColorPickerActivity.class);
                intent.putExtra("COLOR", color);
                // HIDE_PIPETTE set to false leaves the picker's pipette option available.
                intent.putExtra("HIDE_PIPETTE", false);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * Attached only to the list that drives the picker. It moves the picker's index to the chosen
     * item, and also moves selectedIndex for speech bubbles. It then restyles and redraws through
     * applyBoolToEffect and scrolls the strip to the picker's position.
     */
    class ShapeSelectedListener implements AdapterView.OnItemSelectedListener {
        ShapeSelectedListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            shapePicker.index = i;
            if (filter2.isSpeechBubble()) {
                shapePicker.selectedIndex = i;
            }
            applyBoolToEffect();
            ((HorizontalScrollView) findViewById(R.id.horizontalScrollView)).scrollTo(shapePicker.getPosistion(), 0);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Rewrites row 0's caption live as name, colon, min + progress, then unit; the effect itself
     * only changes on OK. Example: min 5 and progress 20 show 25 followed by the unit.
     */
    class IntSeekBarListener0 implements SeekBar.OnSeekBarChangeListener {
        IntSeekBarListener0() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[0].setText(parameterNameInt[0] + ": " + (parameterIntMin[0] + progress) + units[0]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Same as IntSeekBarListener0, for slider row 1.
     */
    class IntSeekBarListener1 implements SeekBar.OnSeekBarChangeListener {
        IntSeekBarListener1() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[1].setText(parameterNameInt[1] + ": " + (parameterIntMin[1] + progress) + units[1]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Same as IntSeekBarListener0, for slider row 2.
     */
    class IntSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
        IntSeekBarListener2() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[2].setText(parameterNameInt[2] + ": " + (parameterIntMin[2] + progress) + units[2]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Same as IntSeekBarListener0, for slider row 3.
     */
    class IntSeekBarListener3 implements SeekBar.OnSeekBarChangeListener {
        IntSeekBarListener3() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[3].setText(parameterNameInt[3] + ": " + (parameterIntMin[3] + progress) + units[3]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Same as IntSeekBarListener0, for slider row 4.
     */
    class IntSeekBarListener4 implements SeekBar.OnSeekBarChangeListener {
        IntSeekBarListener4() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textViewInt[4].setText(parameterNameInt[4] + ": " + (parameterIntMin[4] + progress) + units[4]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Has no work to do, since the dialog closes itself after its button is pressed.
     */
    class DismissClickListener implements DialogInterface.OnClickListener {
        DismissClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
