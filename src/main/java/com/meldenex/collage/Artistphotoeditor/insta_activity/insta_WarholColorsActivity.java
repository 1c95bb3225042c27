/*
 * Lets the user edit the colour palettes of a tile-based effect passed in through the launching
 * intent, then returns the effect's updated settings string. onCreate binds the views, and
 * loadEffectFromIntent then rebuilds the effect from the EFFECT_TYPE and PARAMETERS extras, fills
 * the spinner with one entry per tile and shows tile 0's palette. Tapping a non-zero colour cell
 * opens the colour picker with request code 1. onActivityResult writes the picked colour into both
 * the effect and the palette view, at the cell index remembered in selectedColorIndex. OK copies
 * the checkbox states into the effect and returns RESULT_OK with PARAMETERS; Cancel, a null effect
 * or an exception returns RESULT_CANCELED.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;

import unnamed.Effect;
import unnamed.SpinnerUtils;
import unnamed.TileFilter;

public class insta_WarholColorsActivity extends Activity
{
    /**
     * The same object as effectFactoryResult, cast to TileFilter. It stays null unless loading
     * gets past the isPortrait check, and OK, Random and Reset all test it before using it.
     */
    private TileFilter effect = null;
    /**
     * Box i maps to tile i. Tiles 0 to tileCount-1 are read from this array, so the code assumes
     * tileCount is at most ten.
     */
    private CheckBox[] colorCheckBoxes = new CheckBox[10];
    /**
     * Cell index sent to the picker, kept across the picker round trip. It is -1 until a cell is
     * tapped; at -1, getColor returns 0 and setColor ignores the write.
     */
    private int selectedColorIndex = -1;
    private ColorPaletteView colorPalette = null;
    private Effect effectFactoryResult = null;
    /**
     * The original settings string from the intent, kept so Reset can rebuild the effect from it.
     */
    private String parameters = "";
    /**
     * Outer-instance reference that the inner listener uses to build the picker intent.
     */
    insta_WarholColorsActivity activity = this;
    private Spinner paletteSpinner = null;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void initViews()
    {
        paletteSpinner = (Spinner)findViewById(R.id.spinnerpalette);
        colorPalette = (ColorPaletteView)findViewById(R.id.colorpalette1);
        colorCheckBoxes[0] = (CheckBox)findViewById(R.id.checkboxInclude1);
        colorCheckBoxes[1] = (CheckBox)findViewById(R.id.checkboxInclude2);
        colorCheckBoxes[2] = (CheckBox)findViewById(R.id.checkboxInclude3);
        colorCheckBoxes[3] = (CheckBox)findViewById(R.id.checkboxInclude4);
        colorCheckBoxes[4] = (CheckBox)findViewById(R.id.checkboxInclude5);
        colorCheckBoxes[5] = (CheckBox)findViewById(R.id.checkboxInclude6);
        colorCheckBoxes[6] = (CheckBox)findViewById(R.id.checkboxInclude7);
        colorCheckBoxes[7] = (CheckBox)findViewById(R.id.checkboxInclude8);
        colorCheckBoxes[8] = (CheckBox)findViewById(R.id.checkboxInclude9);
        colorCheckBoxes[9] = (CheckBox)findViewById(R.id.checkboxInclude10);
    }

    private void loadEffectFromIntent()
    {
        try
        {
            Bundle extras = getIntent().getExtras();

            if (extras != null)
            {
                // Only effects whose isPortrait is true are edited here; otherwise the screen
                // stays unbound and effect remains null.
                Effect.EffectType selectedType = (Effect.EffectType)extras.getSerializable("EFFECT_TYPE");
                parameters = extras.getString("PARAMETERS");
                effectFactoryResult = Effect.createEffect(selectedType, 0, null);

                if ((effectFactoryResult == null) || (!effectFactoryResult.isPortrait()))
                {
                    return;
                }
                
                // Settings are parsed before the cast, so tileCount, enabledTiles and the patterns
                // reflect the caller's values.
                effectFactoryResult.parseSettingsString(parameters);
                effect = (TileFilter)effectFactoryResult;
                int activeTiles = effect.tileCount;

                for (int index = 0; index < activeTiles; index++)
                {
                    if (effect.enabledTiles[index])
                    {
                        break;
                    }
                }

                // Labels are 1-based: with three tiles the spinner shows 1, 2 and 3, and spinner
                // position equals tile index.
                String[] tilePaletteLabels = new String[activeTiles];

                for (int index = 0; index < tilePaletteLabels.length; index++)
                {
                    tilePaletteLabels[index] = String.valueOf(index + 1);
                }

                SpinnerUtils.setupSpinner(this, paletteSpinner, 0, tilePaletteLabels, false);
                // The initial palette is loaded below from pattern 0, to match the spinner's
                // starting position.
                paletteSpinner.setOnItemSelectedListener(new SpinnerItemListener());

                if (colorPalette != null)
                {
                    colorPalette.setColors(effect.getPattern(0));
                    colorPalette.setOnColorChangedEventListener(new ColorSelectListener());
                }

                // Boxes for existing tiles show that tile's enabled flag, and the rest are removed
                // from the layout. For example, with four tiles, boxes 5 to 10 are hidden.
                for (int index = 0; index < 10; index++)
                {
                    if (index < activeTiles)
                    {
                        colorCheckBoxes[index].setChecked(effect.enabledTiles[index]);
                        continue;
                    }

                    colorCheckBoxes[index].setVisibility(View.GONE);
                }
            }
        }
        catch(Exception exception) { }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            super.onActivityResult(requestCode, resultCode, data);

            // Only the picker's request code 1 with an OK result and non-null data is handled.
            if ((resultCode != RESULT_OK) || (requestCode != 1) || (data == null))
            {
                return;
            }

            if (colorPalette != null)
            {
                // Falls back to the cell's current colour when the picker returns no COLOR extra.
                int selectedColor = data.getIntExtra("COLOR", colorPalette.getColor(selectedColorIndex));

                if (effect != null)
                {
                    // Written into the pattern of the tile selected in the spinner, so the effect
                    // and the view stay in step.
                    effect.setPatternValue(paletteSpinner.getSelectedItemPosition(), selectedColorIndex, selectedColor);
                }

                colorPalette.setColor(selectedColorIndex, selectedColor);
                colorPalette.invalidate();
            }
        }
        catch(Exception exception) { }
    }

    public void onCancelClicked(View view)
    {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warhol_colors);
        initViews();
        // Loading uses the views bound by initViews, so the two calls must run in this order.
        loadEffectFromIntent();
    }

    public void onOkClicked(View view)
    {
        try
        {
            if (effect == null)
            {
                setResult(RESULT_CANCELED);
                finish();
            }
            else
            {
                // Checkbox states reach the effect only here; toggling a box before OK changes
                // nothing.
                int tileCount = effect.tileCount;
                for (int index = 0; index < tileCount; index++)
                {
                    effect.enabledTiles[index] = colorCheckBoxes[index].isChecked();
                }

                // Serialised from effectFactoryResult, which is the same object as effect, so the
                // enabled flags just written are included.
                String parameterPackage = effectFactoryResult.toSettingsString();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("PARAMETERS", parameterPackage);
                setResult(RESULT_OK, resultIntent);
                finish();
                return;
            }
        }
        catch (Exception exception) { }

        // Reached only when the block above threw an exception.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onRandomClicked(View view)
    {
        if (effect != null)
        {
            int paletteIndex = paletteSpinner.getSelectedItemPosition();
            // The effect regenerates the selected tile's pattern, then the palette view is
            // reloaded from it.
            effect.onTileUpdate(paletteIndex, false);
            colorPalette.setColors(effect.getPattern(paletteIndex));
            colorPalette.invalidate();
        }
    }

    public void onResetClicked(View view)
    {
        if (effect != null)
        {
            // Builds a fresh effect of the same type from the saved parameters. This discards
            // colour edits and unsaved checkbox changes but keeps the spinner position.
            effectFactoryResult = Effect.createEffect(effectFactoryResult.type, 0, null);
            effectFactoryResult.parseSettingsString(this.parameters);
            effect = (TileFilter)effectFactoryResult;
            for (int index = 0; index < effect.tileCount; index++)
            {
                colorCheckBoxes[index].setChecked(effect.enabledTiles[index]);
            }

            colorPalette.setColors(effect.getPattern(paletteSpinner.getSelectedItemPosition()));
            colorPalette.invalidate();
        }
    }

    class ColorSelectListener implements ColorPaletteView.OnColorChangedListener
    {
        @Override
        public void onColorChanged(int colorIndex)
        {
            int currentColor = colorPalette.getColor(colorIndex);

            // Cells whose colour reads as 0 open no picker, and that includes any out-of-range
            // index.
            if (currentColor != 0)
            {
                selectedColorIndex = colorIndex;
                Intent colorPickerIntent = new Intent(activity, insta_ColorPickerActivity.class);
                colorPickerIntent.putExtra("COLOR", currentColor);
                colorPickerIntent.putExtra("HIDE_PIPETTE", true);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(colorPickerIntent, 1);
            }
        }
    }

    class SpinnerItemListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // Position equals tile index, because the spinner labels are index plus one.
            colorPalette.setColors(effect.getPattern(position));
            colorPalette.invalidate();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    }
}
