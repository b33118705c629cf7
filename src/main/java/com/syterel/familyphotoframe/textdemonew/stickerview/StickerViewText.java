/*
 * Draws a list of Sticker objects, each through its own matrix, in list order so later ones lie on
 * top. A touch is hit-tested from the top, and the touched sticker becomes current and selected.
 * One finger then translates it, while a second finger scales and rotates it about the fingers'
 * midpoint; each change is applied to the matrix saved when the gesture started. The red circle on
 * the first corner of the selected current sticker deletes it. Every gesture outcome goes to the
 * StickerActionListener, which must be set before stickers are added or touched.
 */
package com.syterel.familyphotoframe.textdemonew.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import textsticker.Sticker;
import textsticker.StickerTextView;

import java.util.ArrayList;

/**
 * Holds the text stickers. A touch selects one; one finger moves it, two zoom and rotate it; the
 * delete mark on its corner removes it; a tap and a double tap are reported to the listener.
 */
public class StickerViewText extends View {

    /**
     * One callback per gesture outcome; each receives the sticker concerned.
     */
    public interface StickerActionListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * Sets both draw order and hit-test order: the last element is drawn on top and is tested
     * first.
     */
    public ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * The sticker that gestures act on; it is null when nothing is current.
     */
    public Sticker currentSticker;
    public StickerActionListener listener;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float deleteRadius;
    /**
     * dragging marks a one-finger gesture on a sticker and zooming a two-finger one. moved records
     * whether the drag has passed the touch slop, which decides between a drag and a tap on
     * release.
     */
    public boolean dragging, zooming, moved;
    /**
     * The sticker's matrix when the gesture started. Each move rebuilds from it, so changes do not
     * pile up from one move to the next.
     */
    public Matrix downMatrix = new Matrix();
    public float downX, downY, startSpacing, startAngle;
    public float[] mid = new float[2];
    /**
     * The sticker and event time of the last single tap, used to detect a double tap on the same
     * sticker.
     */
    public Sticker lastTapSticker;
    public long lastTapTime;

    public StickerViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels. It is both the drawn radius of the delete circle and its touch radius.
        deleteRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        deletePaint.setColor(Color.RED);
    }

    public void setStickerActionListener(StickerActionListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker in the middle of the view and makes it the current one. */
    public void addSticker(Sticker sticker) {
        // Text stickers are refreshed first, so the getWidth and getHeight calls below reflect
        // their current text.
        if (sticker instanceof StickerTextView) {
            ((StickerTextView) sticker).refresh();
        }
        // Centres the sticker by replacing its matrix with a translation, which drops any earlier
        // scale or rotation. For example, a 200x100 sticker in a 1000x800 view lands at (400,
        // 350).
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        // The listener is called directly here, so it must be set before any sticker is added.
        listener.onStickerAdded(sticker);
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void clearSelection() {
        resetSelection(true);
    }

    /** No sticker stays selected or current; redraws when asked. */
    public void resetSelection(boolean redraw) {
        for (Sticker sticker : stickers) {
            sticker.selected = false;
        }
        currentSticker = null;
        // With redraw false, the cleared state appears only at the next redraw requested from
        // elsewhere.
        if (redraw) {
            invalidate();
        }
    }

    /** Only the current sticker is marked selected. */
    public void refreshSelection() {
        for (Sticker sticker : stickers) {
            // This is a reference comparison, so at most one sticker ends up selected, and none
            // when currentSticker is null.
            sticker.selected = sticker == currentSticker;
        }
        invalidate();
    }

    /**
     * Removes every sticker without notifying the listener.
     */
    public void reset() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            // The sticker draws in its own coordinates and its matrix places it. save and restore
            // keep that matrix from affecting the stickers drawn after it.
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
            if (sticker.selected) {
                // Corners come back already in view coordinates, so the border and the delete mark
                // are drawn without the matrix.
                float[] c = sticker.getCorners();
                for (int i = 0; i < 8; i += 2) {
                    // Joins each corner to the next; the % 8 wraps the last corner (indices 6, 7)
                    // back to the first (0, 1).
                    canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
                }
                canvas.drawCircle(c[0], c[1], deleteRadius, deletePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete mark is live only on a sticker that is both current and selected. It
                // is checked before the hit test, so it wins even where it overlaps another
                // sticker.
                if (currentSticker != null && currentSticker.selected) {
                    float[] c = currentSticker.getCorners();
                    if (Math.hypot(x - c[0], y - c[1]) <= deleteRadius) {
                        Sticker deleted = currentSticker;
                        stickers.remove(deleted);
                        currentSticker = null;
                        listener.onStickerDeleted(deleted);
                        invalidate();
                        return true;
                    }
                }
                Sticker touched = null;
                // Walks from the end of the list, the topmost sticker, and stops at the first one
                // that contains the point.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    touched = stickers.get(i).contains(x, y) ? stickers.get(i) : null;
                }
                if (touched == null) {
                    // Returning false on empty space lets the down event reach views behind this
                    // one, and this view then gets no more events from that gesture. The current
                    // selection is left unchanged.
                    return false;
                }
                currentSticker = touched;
                refreshSelection();
                listener.onStickerTouchedDown(touched);
                dragging = true;
                moved = false;
                downX = x;
                downY = y;
                // Snapshot of the touched sticker's matrix; drag moves translate from it.
                downMatrix.set(touched.matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the drag and starts a zoom on the current sticker, even
                // when that finger lands outside it.
                if (currentSticker != null) {
                    dragging = false;
                    zooming = true;
                    // Spacing and angle between pointers 0 and 1; later moves are compared against
                    // these values.
                    startSpacing = spacing(event);
                    startAngle = angle(event);
                    mid[0] = (event.getX(0) + event.getX(1)) / 2;
                    mid[1] = (event.getY(0) + event.getY(1)) / 2;
                    downMatrix.set(currentSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Sticky like the drag threshold: once past the slop, the gesture is a drag
                    // and not a tap.
                    moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (moved) {
                        currentSticker.matrix.set(downMatrix);
                        currentSticker.matrix.postTranslate(x - downX, y - downY);
                    }
                } else if (zooming && event.getPointerCount() > 1) {
                    // Scale is the ratio of finger spacings; for example, 100 px at the start and
                    // 150 px now give 1.5. Both scale and rotation pivot on the midpoint fixed
                    // when the second finger went down, not the current midpoint.
                    float scale = spacing(event) / startSpacing;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, mid[0], mid[1]);
                    currentSticker.matrix.postRotate(angle(event) - startAngle, mid[0], mid[1]);
                }
                // The view redraws on every move, even when nothing changed.
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom. Since dragging is already false, the
                // remaining finger does not move the sticker.
                if (zooming) {
                    zooming = false;
                    listener.onStickerZoomFinished(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after a zoom finds dragging false, so it reports neither a drag nor a
                // tap.
                if (dragging && moved) {
                    listener.onStickerDragFinished(currentSticker);
                } else if (dragging) {
                    // This is a second tap on the same sticker within the double-tap timeout; the
                    // first tap was already reported as a click. lastTapSticker is cleared, so a
                    // third tap counts as a new single tap.
                    if (lastTapSticker == currentSticker && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapSticker = null;
                        listener.onStickerDoubleTapped(currentSticker);
                    } else {
                        lastTapSticker = currentSticker;
                        lastTapTime = event.getEventTime();
                        listener.onStickerClicked(currentSticker);
                    }
                }
                dragging = false;
                return true;
        }
        // Any other action is consumed as well.
        return true;
    }

    /**
     * Distance between the first two pointers; the event must hold at least two.
     */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Angle in degrees of the line from pointer 0 to pointer 1. For example, pointer 1 straight
     * below pointer 0 gives 90, because y grows downward.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
