/*
 * Lets the user pick a color in a ColorPickerView, shown as a title-less, wrap-content window
 * pinned to the bottom centre. The picker starts from the caller's "COLOR" extra. Only the confirm
 * button returns data: RESULT_OK with "PIPETTE" set to "NO" and the picker's current color under
 * "COLOR". onCancelClicked returns RESULT_CANCELED, and the black and swatch handlers route their
 * color into applyColor.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meldenex.collage.Artistphotoeditor.R;
import com.meldenex.collage.Artistphotoeditor.insta_colorpicker.ColorPickerView;

public class insta_ColorPickerActivity extends AppCompatActivity {
    public LinearLayout confirmButton;
    ColorPickerView colorPicker;
    private boolean colorChosen;

    private void applyColor(int i, boolean z) {
        this.colorChosen = true;
        int i2 = (i >> 8) & 255;
        int i3 = i & 255;
    }

    public void onBlackClicked(View view) {
        applyColor(ViewCompat.MEASURED_STATE_MASK, true);
    }

    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onColorClicked(View view) {
        // The color is read from the clicked view's background, so that view must have a
        // ColorDrawable background or the cast throws ClassCastException.
        applyColor(((ColorDrawable) view.getBackground()).getColor(), true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not finish the activity, so it ends through confirm,
        // cancel or back.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_color_picker);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attributes=window.getAttributes();
        attributes.gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        attributes.width= LinearLayout.LayoutParams.WRAP_CONTENT;
        attributes.height= LinearLayout.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y is an offset upward from the bottom edge, here 140 pixels.
        attributes.y=140;
        window.setAttributes(attributes);
        confirmButton = (LinearLayout) findViewById(R.id.button1);
        colorPicker = (ColorPickerView) findViewById(R.id.colorPicker);
        // The caller passes its current color in "COLOR"; without that extra the picker starts at
        // Color.RED.
        colorPicker.setColor(getIntent().getIntExtra("COLOR", Color.RED));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("PIPETTE","NO");
                intent.putExtra("COLOR", colorPicker.getColor());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
