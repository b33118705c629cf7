package com.syterel.familyphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import frames.FrameRegistry;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the editor opened as the picker opens it, touch events, and drawn pixels. */
public class Editor {

    /** A photo of the given size, its left half one colour and its right half another. */
    public static Bitmap photo(int width, int height, int left, int right) {
        // The right colour fills the whole bitmap first, then the left half is painted over it.
        // For an odd width the extra column stays right: width 301 gives 150 left columns and 151
        // right.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(right);
        int[] half = new int[width / 2 * height];
        java.util.Arrays.fill(half, left);
        photo.setPixels(half, 0, width / 2, 0, 0, width / 2, height);
        return photo;
    }

    /**
     * The two statics are set before the activity is built, as the picker sets them before it
     * starts the editor. The data URI matches the cache file the picker passes.
     */
    public static MainStart open(int frame, Bitmap photo) {
        mSelectFrameActivity.croppedBitmap = photo;
        FrameRegistry.selectedIndex = frame;
        Intent intent = new Intent().setData(Uri.parse("file:///cache/SampleCropImage.jpg"));
        return Robolectric.buildActivity(MainStart.class, intent).setup().get();
    }

    /** Lets the main looper run, so that views shown since are laid out. */
    public static void idle() {
        // Runs tasks already queued and any delayed ones due within 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Sends one touch event with a pointer at each (x, y) pair. */
    public static boolean touch(View view, int action, float... xy) {
        // Values come in x, y pairs, so an odd last value is ignored. Pointer ids run from 0 to
        // count - 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Meta state, buttons, device, edge flags, source
        // and flags are all 0, and precision is 1.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        return view.dispatchTouchEvent(event);
    }

    /** A tap: down and up at one point. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** The view as drawn, colour filters included. */
    public static Bitmap drawn(View view) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
