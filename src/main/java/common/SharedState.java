package common;

import android.graphics.Bitmap;

/**
 * The last saved picture, handed from the editor to the share screen.
 */
public class SharedState {
    /**
     * Null when the picture comes from a file. The share screen then decodes imagePath.
     */
    public static Bitmap resultBitmap;
    public static String imagePath;
}
