/*
 * Draws one bitmap through a matrix and centres it the first time the view gets a size. In edit
 * mode it also draws a border through the mapped corners, a red circle on the top-left corner and
 * a blue circle on the bottom-right one. A touch on the red circle removes the view from its
 * parent and tells the listener. A touch on the blue circle scales and rotates the image about its
 * centre. A touch inside the image moves it, and first turns edit mode on and reports onEdit if it
 * was off. Every move is applied to the matrix saved at the down event.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An image sticker, centred at first. In edit mode it shows a border, a delete handle (top left)
 * and a scale-and-rotate handle (bottom right); one finger on the image moves it.
 */
public class EditableStickerView extends View {

    /**
     * Both callbacks have empty defaults, so a listener needs to override only the ones it uses.
     */
    public interface StickerOperationListener {
        default void onDeleteClick() {
        }

        default void onEdit(EditableStickerView stickerView) {
        }
    }

    /**
     * Must be set before the view is sized, drawn or touched, since all of those read its width
     * and height.
     */
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * The matrix at the down event; every move starts again from it.
     */
    public Matrix downMatrix = new Matrix();
    public boolean inEdit, dragging, scaling;
    public float downX, downY, downDistance, downAngle;
    /**
     * The image's centre in view coordinates, taken at the down event as the midpoint of the
     * top-left and bottom-right corners.
     */
    public float[] centre = new float[2];
    /**
     * 12 dp in pixels, used as both the drawn radius and the touch radius of the two handles.
     */
    public float handleRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public StickerOperationListener operationListener;

    public EditableStickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    public void setImageResource(int resId) {
        // Replaces the image but keeps the matrix, so a new bitmap of another size is not
        // recentred.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The image's corners as placed: left top, right top, right bottom, left bottom. */
    public float[] getCorners() {
        // Corners in bitmap coordinates, mapped in place to view coordinates. For example, a
        // 100x50 bitmap translated by (10, 20) gives (10,20), (110,20), (110,70) and (10,70).
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first sizing, when the old width is 0, centres the image, so later size changes
        // keep its placement. For example, a 200x100 bitmap in a 1000x600 view starts at (400,
        // 250).
        if (oldw == 0) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = getCorners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            // Red marks corner 0 (top left), the delete handle, and blue marks corner 2 (bottom
            // right), the scale handle. These match the hit tests in onTouchEvent.
            paint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] c = getCorners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked first and only in edit mode. After the removal the
                // listener is called directly, so it must be set.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= handleRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    operationListener.onDeleteClick();
                    return true;
                }
                // The midpoint of two opposite corners stays the image's centre under any scale,
                // rotation or move.
                centre[0] = (c[0] + c[4]) / 2;
                centre[1] = (c[1] + c[5]) / 2;
                // Where the scale handle overlaps the image body, the handle wins.
                scaling = inEdit && Math.hypot(x - c[4], y - c[5]) <= handleRadius;
                // Hit-tests the image body by mapping the touch back into bitmap coordinates,
                // which works for a rotated or scaled image. For example, with only a scale of 2,
                // a touch 50 px right of the left edge maps to x = 25.
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] point = {x, y};
                inverse.mapPoints(point);
                dragging = !scaling && point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
                if (!scaling && !dragging) {
                    // Touches outside the image and its handles are declined, so views below can
                    // take them.
                    return false;
                }
                // The first touch on the body of a sticker that is not in edit mode turns edit
                // mode on and reports onEdit. The same touch also starts a drag.
                if (!inEdit) {
                    setInEdit(true);
                    operationListener.onEdit(this);
                }
                downMatrix.set(matrix);
                downX = x;
                downY = y;
                // Distance and angle from the centre to the finger at the down event; scaling
                // compares later finger positions against these.
                downDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                downAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                return true;
            case MotionEvent.ACTION_MOVE:
                // Every move restarts from the down matrix, so scale, rotation and translation are
                // measured from the start of the gesture.
                matrix.set(downMatrix);
                if (scaling) {
                    // For example, a finger 80 px from the centre at the down event and 120 px now
                    // gives a scale of 1.5. The change in the finger's angle around the centre
                    // becomes the rotation.
                    float scale = (float) Math.hypot(x - centre[0], y - centre[1]) / downDistance;
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])) - downAngle, centre[0], centre[1]);
                } else if (dragging) {
                    matrix.postTranslate(x - downX, y - downY);
                }
                invalidate();
                return true;
        }
        // Up and any other actions are consumed only while a drag or a scale is active. The flags
        // are not cleared on up; the next down sets them again.
        return dragging || scaling;
    }
}
