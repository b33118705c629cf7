/*
 * Opens the editor with a chosen frame and checks the frame panel and touch handling on the photo.
 * The first test follows the panel from the main row through the frame list and back, reading
 * which frame is shown from Robolectric's record of the drawable's resource id. The second checks
 * that a one-finger drag translates galleryLayout and a two-finger pinch scales it.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import frames.FrameRegistry;

@RunWith(RobolectricTestRunner.class)
public class FramePanelTest {

    /**
     * The photo container's gravity inside its FrameLayout parent; the cast fails if its layout
     * parameters are of another type.
     */
    private static int gravity(MainStart main) {
        return ((FrameLayout.LayoutParams) main.galleryLayout.getLayoutParams()).gravity;
    }

    private static int shownFrame(MainStart main) {
        return shadowOf(main.frameImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void photoInItsFrameAndTheFramePanelsListChangesIt() {
        MainStart main = Editor.open(8, Editor.photo(300, 200, Color.RED, Color.BLUE));
        assertSame(main.originalBitmap, ((BitmapDrawable) main.previewImage.getDrawable()).getBitmap());
        assertEquals(FrameRegistry.frames.get(8).resId, shownFrame(main));
        // Frame 8 centres the photo; picking frame 1 below switches it to LEFT.
        assertEquals(Gravity.CENTER, gravity(main));

        // Each of the main row's six entries lies inside the window, so a user can tap it.
        int window = main.getWindow().getDecorView().getWidth();
        for (int i = 0; i < 6; i++) {
            View entry = main.mainOptionsLayout.getChildAt(i);
            int[] at = new int[2];
            entry.getLocationOnScreen(at);
            assertTrue("entry " + i, at[0] >= 0 && entry.getWidth() > 0 && at[0] + entry.getWidth() <= window);
        }

        main.frameLayout.performClick();
        assertEquals(View.VISIBLE, main.frameOptionsLayout.getVisibility());
        assertEquals(View.GONE, main.mainOptionsLayout.getVisibility());
        // Lets the frame list lay out its children before they are read.
        Editor.idle();

        View item1 = main.frameList.getChildAt(1);
        Editor.tap(main.frameList, item1.getLeft() + 10, 10);
        assertEquals(FrameRegistry.frames.get(1).resId, shownFrame(main));
        assertEquals(Gravity.LEFT, gravity(main));

        // A drag of 200 px scrolls the list; a tap then lands on the item under the finger.
        Editor.touch(main.frameList, MotionEvent.ACTION_DOWN, 250, 10);
        Editor.touch(main.frameList, MotionEvent.ACTION_MOVE, 50, 10);
        Editor.touch(main.frameList, MotionEvent.ACTION_UP, 50, 10);
        Editor.idle();
        int width = item1.getWidth();
        Editor.tap(main.frameList, 10, 10);
        // Assumes items of equal width starting at the list's left edge: after a 200 px scroll, x
        // = 10 sits at content x 210, so with items 100 px wide the tap lands on item 2.
        int under = (10 + 200) / width;
        assertEquals(FrameRegistry.frames.get(under).resId, shownFrame(main));

        main.frameHideButton.performClick();
        assertEquals(View.GONE, main.frameOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, main.mainOptionsLayout.getVisibility());
    }

    @Test
    public void aDragMovesThePhotoAndAPinchScalesIt() {
        MainStart main = Editor.open(0, Editor.photo(300, 200, Color.RED, Color.BLUE));
        View gallery = main.galleryLayout;
        Editor.touch(gallery, MotionEvent.ACTION_DOWN, 100, 100);
        Editor.touch(gallery, MotionEvent.ACTION_MOVE, 130, 120);
        Editor.touch(gallery, MotionEvent.ACTION_UP, 130, 120);
        // The container moves by the finger's offset: 130 - 100 = 30 and 120 - 100 = 20.
        assertEquals(30, gallery.getTranslationX(), 0.01);
        assertEquals(20, gallery.getTranslationY(), 0.01);

        Editor.touch(gallery, MotionEvent.ACTION_DOWN, 100, 100);
        // The action carries the new pointer's index, 1, in its pointer-index bits.
        Editor.touch(gallery, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        // The gap between the fingers grows from 50 px (100 to 150) to 100 px (75 to 175), so the
        // scale becomes 100 / 50 = 2.
        Editor.touch(gallery, MotionEvent.ACTION_MOVE, 75, 100, 175, 100);
        assertEquals(2, gallery.getScaleX(), 0.01);
        assertEquals(2, gallery.getScaleY(), 0.01);
    }
}
