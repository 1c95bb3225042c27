/*
 * Offers a choice of image source. A click on firstFileOpen returns RESULT_OK with "ACTION" 1, and
 * firstFileCamera returns "ACTION" 2. Any other id, or onCancelClicked, returns RESULT_CANCELED.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.R;

public class insta_OpenActivity extends ActionBarActivity {
    private String logTag = "insta_OpenActivity";

    public void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open);
    }

    /**
     * The parameter is reused to hold the action code, with 0 marking an unrecognised id; e.g. a
     * click from any other view maps to 0 and cancels.
     */
    public void onFilterClicked(int i) {
        if (i == R.id.firstFileOpen) {
            i = 1;
        } else {
            i = i == R.id.firstFileCamera ? 2 : 0;
        }
        if (i == 0) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ACTION", i);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * This is the click entry point bound in the layout; it logs and then hands the view id to the
     * int overload.
     */
    public void onFilterClicked(View view) {
        Log.i(this.logTag, "robin onFilterClicked: insta_OpenActivity");
        onFilterClicked(view.getId());
    }
}
