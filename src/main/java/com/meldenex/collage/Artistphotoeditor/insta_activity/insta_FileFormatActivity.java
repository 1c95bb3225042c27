/*
 * Lets the user choose a save format. OK returns RESULT_OK with "COMPRESSFORMAT" set to "jpg" when
 * the JPG radio button is checked and "png" otherwise; cancel returns RESULT_CANCELED.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.meldenex.collage.Artistphotoeditor.R;

public class insta_FileFormatActivity extends Activity {
    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_file_format);
    }

    public void onOkClicked(View view) {
        try {
            Intent intent = new Intent();
            intent.putExtra("COMPRESSFORMAT", ((RadioButton) findViewById(R.id.radioButtonJPG)).isChecked() ? "jpg" : "png");
            setResult(RESULT_OK, intent);
        } catch (Exception unused) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
