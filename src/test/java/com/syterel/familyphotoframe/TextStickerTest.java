/*
 * Robolectric tests drive the editor's text tool through its views: the text button adds one
 * selected sticker, which is then dragged, edited through the double-tap dialog, restyled by the
 * colour, font, shadow, neon and alignment pickers, and deleted by a tap on its first corner. The
 * second test deselects the sticker first and checks that a colour pick then leaves it untouched.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import textsticker.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    /** Opens a picker panel from the text panel, taps an item in its list and goes back. */
    private static void pick(MainStart main, View open, RecyclerView list, View close, int position) {
        open.performClick();
        Editor.idle();
        // getChildAt sees only rows the RecyclerView has already attached, so the tap comes after
        // Editor.idle, and position counts attached rows rather than adapter positions.
        list.getChildAt(position).performClick();
        close.performClick();
    }

    /**
     * Two taps at the sticker's centre make the double tap that opens the edit dialog; the dialog
     * read back is whichever one Robolectric recorded last.
     */
    private static Dialog doubleTap(MainStart main, StickerTextView sticker) {
        RectF bounds = sticker.getBounds();
        Editor.tap(main.stickerView, bounds.centerX(), bounds.centerY());
        Editor.tap(main.stickerView, bounds.centerX(), bounds.centerY());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void textStickerIsAddedMovedEditedStyledAndDeleted() {
        MainStart main = Editor.open(0, Editor.photo(300, 200, Color.GRAY, Color.RED));
        main.textButton.performClick();
        assertEquals(View.VISIBLE, main.textOptionsLayout.getVisibility());
        assertEquals(1, main.stickerView.getStickerCount());
        // The text button makes the new sticker current, which is what lets this cast succeed.
        StickerTextView sticker = (StickerTextView) main.stickerView.getCurrentSticker();
        assertTrue(sticker.selected);
        assertEquals("Double taps to edit !", sticker.text);
        assertEquals(10, sticker.fontIndex);

        RectF before = sticker.getBounds();
        Editor.touch(main.stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        // The drag moves 40 right and 30 down from the centre, so the bounds must shift by the
        // same amounts within half a pixel; a left edge at 100 ends near 140.
        Editor.touch(main.stickerView, MotionEvent.ACTION_MOVE, before.centerX() + 40, before.centerY() + 30);
        Editor.touch(main.stickerView, MotionEvent.ACTION_UP, before.centerX() + 40, before.centerY() + 30);
        assertEquals(before.left + 40, sticker.getBounds().left, 0.5);
        assertEquals(before.top + 30, sticker.getBounds().top, 0.5);

        Dialog dialog = doubleTap(main, sticker);
        EditText edit = dialog.findViewById(R.id.edtQuote);
        assertEquals("Double taps to edit !", edit.getText().toString());
        edit.setText("Hello");
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("Hello", sticker.text);
        dialog = doubleTap(main, sticker);
        ((EditText) dialog.findViewById(R.id.edtQuote)).setText("Bye");
        // btn_no must close the dialog and drop the typed Bye, so the sticker keeps the Hello that
        // btn_yes applied.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hello", sticker.text);

        pick(main, main.textColorLayout, main.colorRecycler, main.textColorHideButton, 2);
        assertEquals(main.getColor(R.color.text_red), sticker.textView.getCurrentTextColor());
        assertEquals(2, sticker.colorIndex);
        pick(main, main.textStyleButtonLayout, main.styleRecycler, main.textStyleHideButton, 3);
        assertEquals(3, sticker.fontIndex);
        pick(main, main.shadowLayout, main.shadowRecycler, main.shadowHideButton, 1);
        assertEquals(1, sticker.textView.getShadowRadius(), 0);
        assertEquals(main.getColor(R.color.effect_black), sticker.textView.getShadowColor());
        // Shadow and neon both write the text view's shadow, so this pick replaces radius 1 and
        // black with radius 8 and pink; the checks depend on this order.
        pick(main, main.neonLayout, main.neonRecycler, main.neonHideButton, 2);
        assertEquals(8, sticker.textView.getShadowRadius(), 0);
        assertEquals(main.getColor(R.color.effect_pink), sticker.textView.getShadowColor());
        assertEquals(2, sticker.neonIndex);
        main.alignLayout.performClick();
        main.alignRightLayout.performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.alignment);
        main.textAlignHideButton.performClick();

        // A tap at the first corner's x and y removes the sticker, which the count of 0 confirms.
        float[] corners = sticker.getCorners();
        Editor.tap(main.stickerView, corners[0], corners[1]);
        assertEquals(0, main.stickerView.getStickerCount());
    }

    @Test
    public void aColourPickWithNoTextStickerSelectedChangesNothing() {
        MainStart main = Editor.open(0, Editor.photo(300, 200, Color.GRAY, Color.RED));
        main.textButton.performClick();
        StickerTextView sticker = (StickerTextView) main.stickerView.getCurrentSticker();
        // Tapping the preview away from the sticker deselects it, so the colour pick below must
        // leave the text black and colorIndex at -1.
        Editor.tap(main.previewImage, 10, 10);
        assertFalse(sticker.selected);
        pick(main, main.textColorLayout, main.colorRecycler, main.textColorHideButton, 2);
        assertEquals(Color.BLACK, sticker.textView.getCurrentTextColor());
        assertEquals(-1, sticker.colorIndex);
    }
}
