package ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's interstitial (the network is not served). There is no network: an
 * ad counts as loaded as soon as it is asked to load, and showing it displays nothing and reports
 * it closed at once to its listener.
 */
public class InterstitialAdHelper {

    public interface AdListener {
        void onAdClosed();
    }

    /** The network's own ad object. */
    public static class Ad {
        public boolean loaded;
        public AdListener listener;

        public void loadAd(AdRequest request) {
            loaded = true;
        }

        public void show() {
            loaded = false;
            Log.i("Ads", "interstitial shown");
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    public Ad ad = new Ad();
    public String adUnitId;

    public InterstitialAdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    public boolean isAdLoaded() {
        return ad.loaded;
    }

    public void showAd() {
        ad.show();
    }
}
