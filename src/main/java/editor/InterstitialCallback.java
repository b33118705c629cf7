package editor;

import ads.InterstitialAdHelper;

import com.syterel.familyphotoframe.MainStart;

/**
 * When the editor's interstitial closes, the next one is loaded.
 */
public class InterstitialCallback implements InterstitialAdHelper.AdListener {
    public MainStart activity;

    public InterstitialCallback(MainStart activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Reloading goes through MainStart with the activity held since construction.
        MainStart.loadInterstitialAd(activity);
    }
}
