package listeners;

import ads.InterstitialAdHelper;

import com.syterel.familyphotoframe.mSelectFrameActivity;

/**
 * When the frame picker's interstitial closes, the next one is loaded.
 */
public class FrameAdListener implements InterstitialAdHelper.AdListener {
    public mSelectFrameActivity activity;

    public FrameAdListener(mSelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Each close starts loading a fresh interstitial for the held activity.
        mSelectFrameActivity.loadInterstitialAd(activity);
    }
}
