/*
 * An AdapterView that creates one child per adapter item up front and lays them out left to right.
 * Each child is as tall as the view, and as wide as its layout width or, when that is not
 * positive, as wide as the view is tall. Scrolling is a pixel offset, scrollOffset, which a drag
 * changes and onLayout subtracts from every child's x. An up event with no drag since the down
 * counts as a tap and clicks the child under the finger.
 */
package com.syterel.familyphotoframe.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The adapter's views in one row, scrolled sideways by a drag; a tap on an item goes to the
 * OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Kept here because setAdapter builds every child at once and does not listen for data
     * changes.
     */
    public ListAdapter adapter;
    /**
     * How many pixels the row is shifted left. It stays between 0 and the distance the last child
     * reaches past the right edge.
     */
    public int scrollOffset;
    public float downX;
    public int downOffset;
    public boolean dragged;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Old children are dropped so a new adapter starts from an empty row; scrollOffset keeps
        // its old value.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            // Children without layout params get the defaults, so onLayout can always read a
            // width.
            addViewInLayout(child, i, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, in a 120 px tall view a child whose width is MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) becomes a 120 px square, while a width of 200 px is kept.
            int width = child.getLayoutParams().width > 0 ? child.getLayoutParams().width : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + width, height);
            x += width;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = scrollOffset;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // The drag flag is sticky: once the finger has left the touch slop, coming back
                // near the start still counts as a drag.
                dragged |= Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged && getChildCount() > 0) {
                    // The last child's right edge plus scrollOffset is the full width of the row.
                    // For example, five 120 px children in a 400 px view give a max of 200.
                    int max = Math.max(0, getChildAt(getChildCount() - 1).getRight() + scrollOffset - getWidth());
                    // The offset is measured from the one saved at the down event. For example, a
                    // down offset of 50 and a 30 px drag to the left (dx = -30) give 80, which is
                    // then clamped to 0..max.
                    scrollOffset = Math.max(0, Math.min(max, downOffset - (int) dx));
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a tap, with no drag, clicks. The child whose span holds the up x gets
                // performItemClick with its position and the adapter's id.
                for (int i = 0; !dragged && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
