/*
 * Checks the home screen's buttons, back key and the interstitial it shows on start, counting
 * shown ads by "Ads" log entries and reading analytics events from the "FirebaseAnalytics" tag.
 * Each test first runs the launcher screen, which starts the ad loading shared through AdManager.
 * The last two tests branch on whether the primary AdMob interstitial is loaded.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.syterel.familyphotoframe.SplashExit.ActMyCreation;
import com.syterel.familyphotoframe.SplashExit.MainsplshActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import admanager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void launch() {
        // The launcher screen sets the shared ads loading, as it does when the app starts.
        Robolectric.buildActivity(MainsplshActivity.class).setup();
    }

    /**
     * Each shown ad writes one entry under this tag, so the difference between two counts gives
     * how many ads were shown.
     */
    private static int adsShown() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    /**
     * Message of the newest analytics entry; throws IndexOutOfBoundsException if none was logged.
     */
    private static String lastEvent() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").get(ShadowLog.getLogsForTag("FirebaseAnalytics").size() - 1).msg;
    }

    @Test
    public void buttonsOpenTheirScreensLogAndShowTheLoadedInterstitial() {
        MainFamilyActiivty home = Robolectric.buildActivity(MainFamilyActiivty.class).setup().get();
        int shown = adsShown();

        home.findViewById(R.id.selectframe).performClick();
        assertEquals(mSelectFrameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lastEvent().startsWith("SelectFrame Clicked Bundle[{ButtonID=" + R.id.selectframe));
        // The click shows the home screen's loaded interstitial, and its listener loads the next
        // one.
        assertEquals(shown + 1, adsShown());
        assertTrue("FamilyAdListener loads the next one", home.interstitialAd.isAdLoaded());

        home.findViewById(R.id.creation).performClick();
        assertEquals(ActMyCreation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lastEvent().startsWith("Creation Clicked"));
        assertEquals(shown + 2, adsShown());
    }

    @Test
    public void backOpensTheLauncher() {
        MainFamilyActiivty home = Robolectric.buildActivity(MainFamilyActiivty.class).setup().get();
        home.onBackPressed();
        assertEquals(MainsplshActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadedPrimaryAdShowsAfterTheLoadingDialog() {
        int shown = adsShown();
        Robolectric.buildActivity(MainFamilyActiivty.class).setup();
        // With the primary ad loaded, a progress dialog that cannot be cancelled shows first and
        // no ad is shown yet.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(shown, adsShown());

        // After three seconds of looper time the dialog is gone and the primary ad has been shown
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(dialog.isShowing());
        assertEquals(shown + 1, adsShown());
        assertTrue(AdManager.admobInterstitial.isAdLoaded());
    }

    @Test
    public void otherwiseTheReadySecondaryAdShows() {
        // Marking the primary ad as not loaded makes the screen skip the dialog and show the
        // secondary ad at once.
        AdManager.admobInterstitial.ad.loaded = false;
        int shown = adsShown();
        Robolectric.buildActivity(MainFamilyActiivty.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(shown + 1, adsShown());
        assertTrue("AdShownCallback loads the next one", AdManager.secondaryAd.isReady());
    }
}
