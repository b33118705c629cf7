package adhelper;

import admanager.AdManager;

/**
 * Runs when the "Loading Ads" delay is over: closes the dialog and shows the primary interstitial.
 */
public class DelayedAdRunnable implements Runnable {

    @Override
    public void run() {
        // Closes the "Loading Ads" dialog before the primary interstitial is shown.
        AdManager.loadingDialog.dismiss();
        AdManager.admobInterstitial.showAd();
    }
}
