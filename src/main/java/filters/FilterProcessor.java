/*
 * Copies a bitmap's pixels into an int array and lets the filter rewrite them in place. It then
 * builds a new ARGB_8888 bitmap from the result, and the source bitmap is not written to.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies a FilterCatalog filter to a bitmap, giving a new bitmap.
 */
public class FilterProcessor {
    public Context context;
    public Bitmap bitmap;

    public FilterProcessor(Context context) {
        this.context = context;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap apply(Bitmap source, FilterCatalog.Filter filter) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        // A stride equal to width gives the row-by-row layout that the spatial filters index by.
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.apply(pixels, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
