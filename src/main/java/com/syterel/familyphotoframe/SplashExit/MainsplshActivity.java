/*
 * Fills the AdManager statics when the launcher screen is created. It sets up the primary
 * interstitial with its unit id and a listener that reloads the ad each time it closes, and
 * creates the secondary ad; both start loading at once. DelayedAdRunnable and AdShownCallback read
 * these statics, so they depend on this screen having run first.
 */
package com.syterel.familyphotoframe.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import ads.AdRequest;
import ads.InterstitialAdHelper;
import ads.SecondaryAd;

import com.syterel.familyphotoframe.MainFamilyActiivty;
import com.syterel.familyphotoframe.R;

import admanager.AdManager;

/**
 * The launcher screen. It sets the shared ads loading; its Start button opens the home screen.
 */
public class MainsplshActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsplsh);

        // The primary interstitial loads again each time it closes.
        AdManager.admobInterstitial = new InterstitialAdHelper(this);
        // The unit id is set before the first load request below.
        AdManager.admobInterstitial.setAdUnitId(getString(R.string.admob_interstial_full));
        AdManager.admobInterstitial.setAdListener(new InterstitialAdHelper.AdListener() {
            @Override
            public void onAdClosed() {
                AdManager.admobInterstitial.loadAd(new AdRequest.AdRequestBuilder().build());
            }
        });
        AdManager.admobInterstitial.loadAd(new AdRequest.AdRequestBuilder().build());
        // Each onCreate replaces both shared ads with new instances, for example when the screen
        // is recreated.
        AdManager.secondaryAd = new SecondaryAd();
        AdManager.secondaryAd.loadAd(new AdRequest.AdRequestBuilder().build());

        findViewById(R.id.start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The launcher screen stays on the back stack under the home screen.
        startActivity(new Intent(this, MainFamilyActiivty.class));
    }
}
