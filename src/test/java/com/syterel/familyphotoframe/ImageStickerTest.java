/*
 * Adds image stickers to the editor through the sticker dialog and works them by touch: moving,
 * scaling from a corner handle, leaving and re-entering edit mode, and deleting. getCorners
 * returns x, y pairs; the midpoint of pairs (0, 1) and (4, 5) is the sticker's centre.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import editor.EditableStickerView;

@RunWith(RobolectricTestRunner.class)
public class ImageStickerTest {

    /**
     * Opens the sticker dialog, checks the grid offers one cell per sticker resource, picks one,
     * and returns the new sticker once the dialog has closed and the looper has run.
     */
    private static EditableStickerView add(MainStart main, int position) {
        main.stickerButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        assertEquals(main.stickerResIds.size(), grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
        Editor.idle();
        return main.currentSticker;
    }

    @Test
    public void stickersAreAddedMovedScaledDeletedAndLeaveEditMode() {
        MainStart main = Editor.open(0, Editor.photo(300, 200, Color.GRAY, Color.RED));
        int children = main.mainFrame.getChildCount();
        EditableStickerView first = add(main, 0);
        EditableStickerView second = add(main, 1);
        assertEquals(children + 2, main.mainFrame.getChildCount());
        // Only the newest sticker is in edit mode; adding the second takes the first out of it.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);

        float[] c = second.getCorners();
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        // A new sticker is centred across the frame's width.
        assertEquals(main.mainFrame.getWidth() / 2f, x, 1);
        Editor.touch(second, MotionEvent.ACTION_DOWN, x, y);
        Editor.touch(second, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        Editor.touch(second, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(c[0] + 30, second.getCorners()[0], 0.5);
        assertEquals(c[1] + 20, second.getCorners()[1], 0.5);

        // Dragging the corner handle twice as far from the centre doubles the size.
        c = second.getCorners();
        x = (c[0] + c[4]) / 2;
        y = (c[1] + c[5]) / 2;
        Editor.touch(second, MotionEvent.ACTION_DOWN, c[4], c[5]);
        // The target is the centre plus twice the handle's offset: centre x 100 with the handle at
        // 150 gives 200, so the distance from the centre doubles.
        Editor.touch(second, MotionEvent.ACTION_MOVE, 2 * c[4] - x, 2 * c[5] - y);
        Editor.touch(second, MotionEvent.ACTION_UP, 2 * c[4] - x, 2 * c[5] - y);
        assertEquals(2 * (c[2] - c[0]), second.getCorners()[2] - second.getCorners()[0], 0.5);

        // A touch on the photo outside the sticker ends its edit mode.
        Editor.touch(main.previewImage, MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(second.inEdit);

        // A touch on the image puts it back in edit mode; then the delete handle removes it.
        c = second.getCorners();
        Editor.tap(second, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        assertTrue(second.inEdit);
        // A press on the first corner, the delete handle, removes the sticker from the frame.
        Editor.touch(second, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertNull(second.getParent());
        assertEquals(children + 1, main.mainFrame.getChildCount());
    }
}
