package listeners;

import ads.InterstitialAdHelper;

import com.syterel.familyphotoframe.MainFamilyActiivty;

/**
 * When the home screen's interstitial closes, the next one is loaded.
 */
public class FamilyAdListener implements InterstitialAdHelper.AdListener {
    public MainFamilyActiivty activity;

    public FamilyAdListener(MainFamilyActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Each close starts loading a fresh interstitial for the held activity.
        MainFamilyActiivty.loadInterstitialAd(activity);
    }
}
