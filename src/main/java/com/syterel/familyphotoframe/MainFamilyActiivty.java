/*
 * Main menu screen with two buttons, one for choosing a frame and one for saved creations. On
 * creation it registers itself as the shared AdManager activity and shows any pending ad. If the
 * AdMob interstitial is loaded, it shows a blocking "Loading Ads...." dialog and posts a delayed
 * runnable; otherwise it shows the secondary ad when that ad is ready. It then wires the buttons
 * and loads its own interstitial. Each click starts the target screen, shows that interstitial if
 * it has loaded, and logs a Firebase event.
 */
package com.syterel.familyphotoframe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import ads.AdRequest;
import ads.InterstitialAdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syterel.familyphotoframe.SplashExit.ActMyCreation;
import com.syterel.familyphotoframe.SplashExit.MainsplshActivity;

import adhelper.AdShownCallback;
import adhelper.DelayedAdRunnable;

import admanager.AdManager;

import listeners.FamilyAdListener;

public class MainFamilyActiivty extends base.BaseActivity implements View.OnClickListener {
    public InterstitialAdHelper interstitialAd;
    public ImageView center_selectframe, center_creations;
    public FirebaseAnalytics mFirebaseAnalytics;

    // Requests a new interstitial ad for the given activity.
    public static void loadInterstitialAd(MainFamilyActiivty activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Each branch launches its screen first and then shows the interstitial only if it has already
     * finished loading; nothing here waits for a load.
     */
    @Override
    public void onClick(View v) {
        // Every switch branch replaces this empty value, so the logged event name is never empty.
        String click_id = "";
        Bundle bundle = new Bundle();
        bundle.putInt("ButtonID", v.getId());
        switch (v.getId()) {

            case R.id.selectframe:
                click_id = "SelectFrame Clicked";
                Intent i = new Intent(this, mSelectFrameActivity.class);
                startActivity(i);
                if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.showAd();
                    }
                }
                break;
            case R.id.creation:
                click_id = "Creation Clicked";
                i = new Intent(this, ActMyCreation.class);
                startActivity(i);
                if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.showAd();
                    }
                }
                break;
            default:
                click_id = "OtherButton";
        }
        // The event name is the label chosen above. For example, tapping the creation button logs
        // "Creation Clicked" with ButtonID set to R.id.creation.
        mFirebaseAnalytics.logEvent(click_id, bundle);
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs before the splash screen is started.
        super.onBackPressed();
        Intent i = new Intent(this, MainsplshActivity.class);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_family_actiivty);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This must come before the dialog below, because the dialog is built on
        // AdManager.currentActivity.
        AdManager.currentActivity = this;
        // Any exception, such as a missing secondary ad, is printed and skipped, so view setup
        // below still runs.
        try {
            // If the AdMob interstitial is missing or not loaded, the secondary ad is tried
            // instead, and only when it reports ready.
            if (AdManager.admobInterstitial != null) {
                if (AdManager.admobInterstitial.isAdLoaded()) {
                    try {
                        AdManager.loadingDialog = new ProgressDialog(AdManager.currentActivity);
                        AdManager.loadingDialog.setMessage("Loading Ads....");
                        // The dialog cannot be dismissed by the user, so it stays until other code
                        // closes it.
                        AdManager.loadingDialog.setCanceledOnTouchOutside(false);
                        AdManager.loadingDialog.setCancelable(false);
                        AdManager.loadingDialog.show();
                        // The Handler binds to this thread's looper and runs the runnable 3000 ms
                        // later.
                        new Handler().postDelayed(new DelayedAdRunnable(), 3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (AdManager.secondaryAd.isReady()) {
                        AdManager.secondaryAd.showAd(new AdShownCallback(this));
                    }
                }
            } else {
                if (AdManager.secondaryAd.isReady()) {
                    AdManager.secondaryAd.showAd(new AdShownCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        center_selectframe = findViewById(R.id.selectframe);
        center_selectframe.setOnClickListener(this);

        center_creations = findViewById(R.id.creation);
        center_creations.setOnClickListener(this);

        // The ad unit and listener are set before loadInterstitialAd, so the request uses this
        // unit and its callbacks reach FamilyAdListener.
        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
        interstitialAd.setAdListener(new FamilyAdListener(this));
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
    }
}
