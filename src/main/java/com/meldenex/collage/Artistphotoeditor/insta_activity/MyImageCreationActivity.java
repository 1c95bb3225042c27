/*
 * Shows a two-column grid of the images that CacheFiles.getAll provides, or an empty-state text
 * when there are none or storage reading is refused. onCreate sets up the ad view and the grid,
 * then checkStoragePermission either loads at once (permission already granted, or below Android
 * M) or asks for READ_EXTERNAL_STORAGE with request code 1, whose answer arrives in
 * onRequestPermissionsResult. The image list lives in the static UriUtils.images, which
 * insta_MyCreationActivity also uses. loadImages replaces that list's contents and builds a fresh
 * RecyclerImageAdapter over it.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.meldenex.collage.Artistphotoeditor.R;

import java.util.Collections;

import unnamed.CacheFiles;
import unnamed.RecyclerImageAdapter;
import unnamed.UriUtils;
import unnamed.hp;

public class MyImageCreationActivity extends AppCompatActivity {

    RecyclerView imageList;
    TextView emptyText;
    RecyclerImageAdapter adapter;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation__activity_);
         adView = (AdView) findViewById(R.id.adView);
            // The ad view is handed a newly built hp only while a network is up; without one it is
            // set to GONE, so it leaves no blank space in the layout.
            if (isNetworkAvailable()) {
                hp adRequest = new hp.a()
                        .a();
                adView.a(adRequest);
            }else{
                adView.setVisibility(View.GONE);
            }
            imageList = (RecyclerView) findViewById(R.id.Image_list);
            emptyText = (TextView) findViewById(R.id.no_Image_list);
            // A fixed size lets the RecyclerView skip re-measuring itself when the adapter
            // contents change; its size comes from the layout alone.
            imageList.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(MyImageCreationActivity.this, 2);
            imageList.setLayoutManager(gridLayoutManager);
            // This must come after the views are looked up, because loadImages may run right here
            // and it touches imageList and emptyText.
            checkStoragePermission();
     }

    @Override
    public void onPause() {
        // adView.b runs before super.onPause, and in onResume adView.a runs after super.onResume,
        // so both calls happen while the activity is still in the foreground.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.a();
        }
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }
    /**
     * The result is true when the active network is connected or still connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 ties this request to the case in onRequestPermissionsResult,
                    // so changing one means changing the other.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        } else {
            loadImages();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // On denial the empty-state text is shown instead of asking again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    imageList.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /**
     * The list is read back from UriUtils.images after setImages, so whatever setImages leaves
     * there decides which branch runs.
     */
    private void loadImages() {
        UriUtils.images.clear();
        Collections.reverse(UriUtils.images);
        UriUtils.setImages(CacheFiles.getAll());
        // The null check covers setImages leaving the static field null; an empty list takes the
        // same path, e.g. zero stored images shows only emptyText.
        if (UriUtils.images != null && UriUtils.images.size() > 0) {
            imageList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // A new adapter is made on every load, so a load after a late grant replaces any
            // earlier adapter.
            adapter = new RecyclerImageAdapter(MyImageCreationActivity.this, UriUtils.images);
            imageList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            imageList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
