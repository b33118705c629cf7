/*
 * Robolectric tests of the adjust panel and of ColorFilterUtils. The first test drives the panel's
 * tabs and seek bars on an opened editor and samples the drawn preview. The second runs single
 * colours through the colour filter on a canvas and checks each setting's limits.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coloradjust.ColorFilterUtils;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {
    static final int GREY = Color.rgb(128, 128, 128), RED = Color.rgb(200, 40, 40);

    /** Moves the bar and returns image1's pixels as drawn: the grey half's, then the red half's. */
    private static int[] slide(MainStart main, SeekBar bar, int progress) {
        bar.setProgress(progress);
        Bitmap drawn = Editor.drawn(main.previewImage);
        // On the 300 x 200 photo, x = 50 lies in the grey left half and x = 250 in the red right
        // half, both on the middle row.
        return new int[]{drawn.getPixel(50, 100), drawn.getPixel(250, 100)};
    }

    private static float saturation(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[1];
    }

    @Test
    public void barsTintThePhotoAndReleasedValuesComeBack() {
        MainStart main = Editor.open(0, Editor.photo(300, 200, GREY, RED));
        main.adjustButton.performClick();
        assertEquals(View.VISIBLE, main.adjustLayout.getVisibility());
        assertEquals(View.VISIBLE, main.brightnessSeekBar.getVisibility());
        assertEquals(main.getColor(R.color.colorAccent), main.brightnessTab.getCurrentTextColor());
        // Progress 80 must lift the grey above 128 and progress 20 must drop it below, so the bar
        // has to move brightness both ways.
        assertTrue(Color.red(slide(main, main.brightnessSeekBar, 80)[0]) > 128);
        assertTrue(Color.red(slide(main, main.brightnessSeekBar, 20)[0]) < 128);

        main.saturationTab.performClick();
        assertEquals(View.VISIBLE, main.saturationSeekBar.getVisibility());
        assertEquals(View.GONE, main.brightnessSeekBar.getVisibility());
        // Progress 0 must take at least 0.1 of saturation from the red half.
        assertTrue(saturation(slide(main, main.saturationSeekBar, 0)[1]) < saturation(RED) - 0.1f);

        main.hueTab.performClick();
        int turned = slide(main, main.hueSeekBar, 100)[1];
        float[] hsv = new float[3];
        Color.colorToHSV(turned, hsv);
        // Red starts at a hue of about 0, so landing inside 20..340 means the hue bar turned it by
        // at least 20 degrees in one direction or the other.
        assertTrue("hue " + hsv[0], hsv[0] > 20 && hsv[0] < 340);

        main.contrastTab.performClick();
        main.contrastSeekBar.setProgress(70);
        // setProgress does not fire the release callback, so the test calls it directly, and 70
        // becomes the released contrast value.
        shadowOf(main.contrastSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(main.contrastSeekBar);
        main.brightnessTab.performClick();
        // 10 is set while another tab is showing and is never released, so going back to the
        // contrast tab must bring back 70.
        main.contrastSeekBar.setProgress(10);
        main.contrastTab.performClick();
        assertEquals(70, main.contrastSeekBar.getProgress());

        main.adjustHideButton.performClick();
        assertEquals(View.GONE, main.adjustLayout.getVisibility());
    }

    private static int filtered(int color, int brightness, int contrast, int saturation, int hue) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(ColorFilterUtils.createColorFilter(brightness, contrast, saturation, hue));
        bitmap.eraseColor(color);
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out.getPixel(0, 0);
    }

    private static void assertColor(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red, each within 2; alpha is not checked.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 255, (actual >> shift) & 255, 2);
        }
    }

    @Test
    public void colorFilterRules() {
        assertColor(RED, filtered(RED, 0, 0, 0, 0));
        assertColor(Color.WHITE, filtered(GREY, 100, 0, 0, 0));
        assertColor(Color.BLACK, filtered(GREY, -100, 0, 0, 0));
        // Contrast -100 must flatten red to mid grey, and contrast 100 must push red's 200 and 40
        // out to 255 and 0.
        assertColor(Color.rgb(128, 128, 128), filtered(RED, 0, -100, 0, 0));
        assertColor(Color.rgb(255, 0, 0), filtered(RED, 0, 100, 0, 0));
        int grey = filtered(RED, 0, 0, -100, 0);
        assertColor(Color.rgb(Color.red(grey), Color.red(grey), Color.red(grey)), grey);
        assertTrue(saturation(filtered(RED, 0, 0, 100, 0)) > saturation(RED));
        float[] hsv = new float[3];
        Color.colorToHSV(filtered(Color.RED, 0, 0, 0, 180), hsv);
        assertEquals(180, hsv[0], 20);
        // Hue 180 and hue -180 are the same turn, so both must give the same colour.
        assertColor(filtered(RED, 0, 0, 0, 180), filtered(RED, 0, 0, 0, -180));
    }
}
