/*
 * Shows the shared UriUtils.images list in a GridView in reverse natural order, with a placeholder
 * image when the list is empty. setupViews wires the back button and runs checkStoragePermission,
 * which refills the list from CacheFiles.getAll when storage reading is allowed or else asks for
 * it with request code 0. setupViews then chooses which view is visible and sets a
 * GridImageAdapter. A grant in onRequestPermissionsResult re-runs the whole of setupViews, so the
 * listener and adapter are set again.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.meldenex.collage.Artistphotoeditor.R;

import java.util.Collections;

import unnamed.CacheFiles;
import unnamed.GridImageAdapter;
import unnamed.UriUtils;

public class insta_MyCreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ImageView noVideoImage;
    private GridView photosGrid;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        setupViews();
    }

    private void setupViews() {
        this.noVideoImage = (ImageView) findViewById(R.id.novideoimage);
        this.backButton = (ImageView) findViewById(R.id.icBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insta_MyCreationActivity.this.finish();
            }
        });
        this.photosGrid = (GridView) findViewById(R.id.photosGridView);
        checkStoragePermission();
        // Emptiness is checked right after checkStoragePermission; while a permission dialog is
        // pending, loadImages has not run and the list holds whatever it held before, e.g. entries
        // left by another screen.
        if (UriUtils.images.size() <= 0) {
            this.noVideoImage.setVisibility(View.VISIBLE);
            this.photosGrid.setVisibility(View.GONE);
        } else {
            this.noVideoImage.setVisibility(View.GONE);
            this.photosGrid.setVisibility(View.VISIBLE);
        }
        // Sorting uses the elements' natural ordering and reverse then makes it descending, e.g.
        // [a, c, b] becomes [c, b, a].
        Collections.sort(UriUtils.images);
        Collections.reverse(UriUtils.images);
        this.photosGrid.setAdapter(new GridImageAdapter(this, UriUtils.images));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }

    private void checkStoragePermission() {
        // From Android M on, storage access must be granted at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This asks with request code 0; a grant made from this dialog loads the images
                // and refreshes the views in the callback.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } else {
            loadImages();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Empty grantResults, as from an interrupted request, count as not granted, so
                // nothing is reloaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupViews();
                }
                break;
            // On denial under code 5, the request is repeated with the same code for as long as
            // the permission stays refused.
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupViews();
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;
        }
    }

    /**
     * Unlike the loader in MyImageCreationActivity, this one neither toggles visibility nor sets
     * an adapter; setupViews does both after it returns.
     */
    private void loadImages() {
        UriUtils.images.clear();
        UriUtils.setImages(CacheFiles.getAll());
    }
}
