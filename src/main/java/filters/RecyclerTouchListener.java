/*
 * Turns taps on a RecyclerView's items into callback calls. Each intercepted touch event is
 * offered to a GestureDetector. When the detector reports a tap, the child under the finger and
 * its adapter position go to TouchCallback.onClick, whose default does nothing.
 */
package filters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView item to its callback with the item's position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface TouchCallback {
        default void onClick(View view, int position) {
        }
    }

    public TouchCallback callback;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, TouchCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the lift that ends a single tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            callback.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Never intercepts, so scrolling and the items' own touch handling go on as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
