package ads;

/**
 * Stand-in for the second ad network's interstitial, which AdManager.secondaryAd holds (the network
 * is not served): ready once asked to load; showing it displays nothing and reports it closed at
 * once.
 */
public class SecondaryAd extends InterstitialAdHelper.Ad {

    public boolean isReady() {
        return loaded;
    }

    public void showAd(InterstitialAdHelper.AdListener listener) {
        this.listener = listener;
        show();
    }
}
