/*
 * Opens the launcher screen and checks that its start button launches the home screen,
 * MainFamilyActiivty.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.syterel.familyphotoframe.SplashExit.MainsplshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensAndStartOpensHome() {
        Activity splash = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        // Robolectric records the launch instead of running it, so the test reads the target class
        // from the started intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFamilyActiivty.class.getName(), next.getComponent().getClassName());
    }
}
