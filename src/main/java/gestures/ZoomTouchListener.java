package gestures;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with a two-finger pinch.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    /**
     * NaN means no drag is under way. The next single-finger move then only records where the
     * finger is.
     */
    public float lastX = Float.NaN, lastY;
    public float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX is in the view's own scaled units, so multiplying by scaleX gives screen
                // distance.
                startSpacing = spacing(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Fingers 100 apart at scale 2 make 200. Spread to 150 at scale 2, that makes
                    // 300, so the scale becomes 2 * 300 / 200 = 3.
                    float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!Float.isNaN(lastX)) {
                    // Raw screen coordinates are used because view coordinates shift as the view
                    // itself moves.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                if (event.getPointerCount() == 1) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                return true;
        }
        // A new first finger, or one left after a pinch, starts its drag where it is.
        lastX = event.getActionMasked() == MotionEvent.ACTION_DOWN ? event.getRawX() : Float.NaN;
        lastY = event.getRawY();
        return true;
    }

    /** The fingers' distance in the view's own, scaled units. */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
