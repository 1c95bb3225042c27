package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.meldenex.collage.Artistphotoeditor.R;

import unnamed.g;
import unnamed.hp;
import unnamed.hq;

public class insta_SavedImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This view is created in setupAd rather than inflated; onPause, onResume and onDestroy call
     * it without a null check, so setupAd must run in onCreate first.
     */
    NativeExpressAdView adView;
    private ImageView backButton;
    private ImageView facebookButton;
    private ImageView homeButton;
    private Uri imageUri;
    private ImageView instaButton;
    private ImageView mainImage;
    private ImageView moreButton;
    private ProgressBar progressBar;
    /**
     * The worker thread increments this value and main-thread runnables read it; it runs from 0 to
     * 100.
     */
    private int progress = 0;
    private TextView savedText;
    private ImageView twitterButton;
    private ImageView whatsappButton;
    /**
     * The handler is created while the activity is constructed on the main thread, so runnables
     * posted to it run there and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().addFlags(1024);
        setContentView(R.layout.activity_share);
        // The URI comes from a static field on MainActivity, so that field must be set before this
        // screen starts; every share intent sends it as the stream.
        this.imageUri = MainActivity.shareUri;
        setupAd();
        initViews();
    }

    private void setupAd() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adView);
        this.adView = new NativeExpressAdView(this);
        loadBannerAd(this.adView, linearLayout);
    }

    /**
     * The ad view is added to the container before its a method is called with the hp that the
     * builder produces.
     */
    public static void loadBannerAd(NativeExpressAdView nativeExpressAdView, LinearLayout linearLayout) {
        linearLayout.setOrientation(1);
        nativeExpressAdView.setAdSize(new hq(-1, 250));
        nativeExpressAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        hp.a builder = new hp.a();
        builder.b("");
        linearLayout.addView(nativeExpressAdView);
        nativeExpressAdView.a(builder.a());
    }

    private void initViews() {
        this.homeButton = (ImageView) findViewById(R.id.icHome);
        this.homeButton.setOnClickListener(this);
        this.mainImage = (ImageView) findViewById(R.id.main_share_image);
        this.backButton = (ImageView) findViewById(R.id.back_bt);
        this.backButton.setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.savedText = (TextView) findViewById(R.id.txt_save);
        this.moreButton = (ImageView) findViewById(R.id.ivMore);
        this.moreButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.ivFacebook);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton = (ImageView) findViewById(R.id.ivTwitter);
        this.twitterButton.setOnClickListener(this);
        this.instaButton = (ImageView) findViewById(R.id.ivInsta);
        this.instaButton.setOnClickListener(this);
        this.whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);
        this.whatsappButton.setOnClickListener(this);

        // Both calls need the views found above; the progress runnables write to progressBar and
        // savedText.
        loadPreview();
        startProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.adView.b();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.adView.a();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.adView.c();
    }

    private void loadPreview() {
        // The chain receives this context, then the URI, then the target ImageView, in that order.
        g.a(this).a(this.imageUri).a(mainImage);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The send intent is built before the switch, even for back and home, which ignore it.
        Intent intent2 = new Intent("android.intent.action.SEND");
        intent2.setType("image/*");
        // The text extra is the app name followed by a store page address built from this
        // package's name.
        intent2.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent2.putExtra("android.intent.extra.STREAM", this.imageUri);
        switch (view.getId()) {
            case R.id.back_bt:
                onBackPressed();
                return;
            case R.id.icHome:
                setResult(RESULT_OK);
                finish();
                return;
            case R.id.ivFacebook:
                try {
                    // setPackage limits the intent to a single app; if that app is absent,
                    // startActivity throws ActivityNotFoundException, which lands in the catch and
                    // shows a toast instead.
                    intent = intent2;
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent2);
                    return;
                } catch (Exception unused) {
                    Toast makeText = Toast.makeText(this, "Facebook doesn't installed", 1);
                    makeText.show();
                    return;
                }
            case R.id.ivInsta:
                try {
                    intent = intent2;
                    intent.setPackage("com.instagram.android");
                    startActivity(intent2);
                    return;
                } catch (Exception unused2) {
                    Toast instaAlert = Toast.makeText(this, "Instagram doesn't installed", 1);
                    instaAlert.show();
                    return;
                }
            case R.id.ivMore:
                intent = intent2;
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            case R.id.ivTwitter:
                try {
                    intent = intent2;
                    intent.setPackage("com.twitter.android");
                    startActivity(intent2);
                    return;
                } catch (Exception unused3) {
                    Toast makeText2 = Toast.makeText(this, "Twitter doesn't installed", 1);
                    makeText2.show();
                    return;
                }
            case R.id.ivWhatsapp:
                try {
                    intent = intent2;
                    intent.setPackage("com.whatsapp");
                    startActivity(intent2);
                    return;
                } catch (Exception unused4) {
                    Toast makeText3 = Toast.makeText(this, "WhatsApp doesn't installed", 1);
                    makeText3.show();
                    return;
                }
            default:
                return;
        }
    }

    private void startProgress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass adds 1 and sleeps 30 ms, so reaching 100 takes about 100 × 30 = 3000
                // ms; an interruption only cuts that one sleep short.
                while (insta_SavedImageActivity.this.progress < 100) {
                    insta_SavedImageActivity.this.progress = insta_SavedImageActivity.this.progress + 1;
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A runnable is posted for each step because views may only change on the main
                    // thread; it reads progress when it runs, not when it was posted, so the bar
                    // can show a later value.
                    insta_SavedImageActivity.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            insta_SavedImageActivity.this.progressBar.setProgress(insta_SavedImageActivity.this.progress);
                            // The saved text appears only when a runnable sees progress at 100,
                            // which follows the last step.
                            if (insta_SavedImageActivity.this.progress == 100) {
                                insta_SavedImageActivity.this.savedText.setText(null);
                                insta_SavedImageActivity.this.savedText.setText("Image Has Been Saved.");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
