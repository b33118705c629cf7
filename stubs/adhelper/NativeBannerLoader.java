package adhelper;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's native banner (the network is not served): it shows nothing.
 */
public class NativeBannerLoader {

    public NativeBannerLoader(Activity activity, FrameLayout adContainer, FrameLayout bannerParent) {
    }
}
