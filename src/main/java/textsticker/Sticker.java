package textsticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Something drawn on the sticker view, placed by its matrix.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public boolean selected;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws in the sticker's own coordinates, before its matrix. */
    public abstract void draw(Canvas canvas);

    /** The rectangle it covers as placed. */
    public RectF getBounds() {
        // This is the axis-aligned box around the placed rectangle, so it is larger than the
        // sticker when it is rotated.
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    /** Its angle in degrees. */
    public float getRotation() {
        float[] values = new float[9];
        matrix.getValues(values);
        // For a scale-and-rotate matrix, skew Y is s·sin and scale X is s·cos, so the scale
        // cancels out. The result is from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** Its corners as placed: left top, right top, right bottom, left bottom (x, y pairs). */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The point is mapped back into sticker coordinates, so a rotated sticker is hit by its
        // own shape. Edges count as inside.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
