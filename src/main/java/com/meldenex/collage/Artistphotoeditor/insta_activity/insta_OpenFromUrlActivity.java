/*
 * Asks for a URL in a text field and returns it under "URL" with RESULT_OK. An empty or
 * whitespace-only entry, a missing field or any exception returns RESULT_CANCELED.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldenex.collage.Artistphotoeditor.R;

public class insta_OpenFromUrlActivity extends Activity {
    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open_from_url);
    }

    public void onOkClicked(View view) {
        try {
            EditText editText = (EditText) findViewById(R.id.editTextURL);
            // The string starts empty, so a missing editTextURL falls through to the cancel
            // branch.
            String str = "";
            if (editText != null) {
                str = editText.getText().toString();
            }
            // Only the trimmed text is checked for length, but the untrimmed text is returned,
            // e.g. "  a.b " is returned with its spaces.
            if (str.trim().length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("URL", str);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
            // Returning here leaves the cancel below to the exception path alone, so finish is not
            // called twice.
            return;
        } catch (Exception unused) {
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
