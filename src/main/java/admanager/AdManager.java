package admanager;

import android.app.Activity;
import android.app.ProgressDialog;

import ads.InterstitialAdHelper;
import ads.SecondaryAd;

/**
 * The ads shared by the screens. The launcher screen creates both and has them loading.
 */
public class AdManager {
    public static Activity currentActivity;
    /**
     * Static, so every screen shares one instance. Null until the launcher screen has created it.
     */
    public static InterstitialAdHelper admobInterstitial;
    public static ProgressDialog loadingDialog;
    public static SecondaryAd secondaryAd;
}
