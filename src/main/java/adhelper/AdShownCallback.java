package adhelper;

import android.app.Activity;

import ads.AdRequest;
import ads.InterstitialAdHelper;

import admanager.AdManager;

/**
 * When the secondary ad closes, the next one is loaded.
 */
public class AdShownCallback implements InterstitialAdHelper.AdListener {

    public AdShownCallback(Activity activity) {
    }

    @Override
    public void onAdClosed() {
        // Starts loading the shared secondary ad again after every close.
        AdManager.secondaryAd.loadAd(new AdRequest.AdRequestBuilder().build());
    }
}
