/*
 * Acts as the start screen with three entries. Start needs READ_EXTERNAL_STORAGE from Android M on
 * and then opens MainActivity with "ACTION" 1 under request code 123. My creations opens
 * MyImageCreationActivity, and rate opens this app's store page. For start and my creations, when
 * interstitialAd.a() is true an hn with an overridden c is set and interstitialAd.b() is called,
 * and the next screen opens only from that c; otherwise it opens at once. onCreate builds the
 * banner AdView, a NativeExpressAdView in the adView1 container and the first ht before wiring the
 * click targets.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.meldenex.collage.Artistphotoeditor.R;

import unnamed.hn;
import unnamed.hp;
import unnamed.hq;
import unnamed.ht;

public class insta_SplashActivity extends AppCompatActivity implements View.OnClickListener {
    NativeExpressAdView nativeAdView;
    /**
     * loadInterstitial replaces this object, both in setupAds and inside each c callback, so a c
     * callback swaps in a fresh instance before the next click.
     */
    ht interstitialAd;
    LinearLayout rateLayout;
    AdView adView;
    private LinearLayout startLayout;
    private LinearLayout creationLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().addFlags(1024);
        setContentView(R.layout.activity_splash);
        setupAds();
        this.rateLayout = (LinearLayout) findViewById(R.id.ll_rate);
        this.rateLayout.setOnClickListener(this);
        this.startLayout = (LinearLayout) findViewById(R.id.ll_Start);
        this.startLayout.setOnClickListener(this);
        this.creationLayout = (LinearLayout) findViewById(R.id.ll_Creation);
        this.creationLayout.setOnClickListener(this);
    }

    private void setupAds() {
        this.adView = (AdView) findViewById(R.id.adView);
        // As in MyImageCreationActivity, the banner gets a built hp only while a network is up and
        // is otherwise removed from layout.
        if (isNetworkAvailable()) {
            hp adRequest = new hp.a()
                    .a();
            adView.a(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        // This must run before any click, since onClick and openMainScreen call interstitialAd
        // without a null check.
        loadInterstitial();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adView1);
        this.nativeAdView = new NativeExpressAdView(this);
        loadBannerAd(this.nativeAdView, linearLayout);
    }

    public static void loadBannerAd(NativeExpressAdView nativeExpressAdView, LinearLayout linearLayout) {
        linearLayout.setOrientation(1);
        // The setup matches insta_SavedImageActivity.loadBannerAd except for a height of 320
        // instead of 250.
        nativeExpressAdView.setAdSize(new hq(-1, 320));
        nativeExpressAdView.setAdUnitId("YOUR_AD_UNIT_ID");
        hp.a builder = new hp.a();
        builder.b("");
        linearLayout.addView(nativeExpressAdView);
        nativeExpressAdView.a(builder.a());
    }

    private void loadInterstitial() {
        this.interstitialAd = new ht(this);
        this.interstitialAd.a(getString(R.string.interstitial_full_screen));
        this.interstitialAd.a(new hp.a()
                .a());
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.a();
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.c();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 102 with RESULT_OK passes RESULT_OK on and closes this screen; every
        // other code or result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    setResult(RESULT_OK);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // This is the scheme prefix for the store app; the package name is appended to it.
        String str = "market://details?id=";
        Intent intent;
        Uri parse;
        switch (view.getId()) {
            case R.id.ll_Creation:
                if (this.interstitialAd.a()) {
                    this.interstitialAd.a(new hn() {
                        @Override
                        public void c() {
                            super.c();
                            insta_SplashActivity.this.loadInterstitial();
                            insta_SplashActivity.this.startActivity(new Intent(insta_SplashActivity.this, MyImageCreationActivity.class));
                        }
                    });
                    this.interstitialAd.b();
                    return;
                }
                startActivity(new Intent(this, MyImageCreationActivity.class));
                return;
            case R.id.ll_Start:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openMainScreen();
                        return;
                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 101 goes with this request; when the dialog ends, opening
                        // the main screen takes another click on start, since this class does not
                        // react to the answer.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                        return;
                    } else {
                        return;
                    }
                }
                openMainScreen();
                return;
            case R.id.ll_rate:
                StringBuilder stringBuilder;
                // The store app is tried first through the market scheme.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(str + getPackageName()));
                // no history, new document and multiple task
                intent.addFlags(1208483840);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("http://play.google.com/store/apps/details?id=");
                    stringBuilder.append(getPackageName());
                    parse = Uri.parse(stringBuilder.toString());
                    String str3 = "android.intent.action.VIEW";
                    startActivity(new Intent(str3, parse));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Both branches start MainActivity the same way; when interstitialAd.a() is true the start is
     * deferred to c, otherwise it happens at once.
     */
    private void openMainScreen() {
        Intent intent;
        if (this.interstitialAd.a()) {
            this.interstitialAd.a(new hn() {
                @Override
                public void c() {
                    super.c();
                    // A fresh instance is built before navigating, so one is in place when the
                    // user returns to this screen.
                    insta_SplashActivity.this.loadInterstitial();
                    Intent intent = new Intent(insta_SplashActivity.this, MainActivity.class);
                    intent.putExtra("ACTION", 1);
                    insta_SplashActivity.this.startActivityForResult(intent, 123);
                }
            });
            this.interstitialAd.b();
            return;
        }
        intent = new Intent(this, MainActivity.class);
        intent.putExtra("ACTION", 1);
        startActivityForResult(intent, 123);
    }
}
