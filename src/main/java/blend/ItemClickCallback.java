package blend;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the artist list needs from the editor: the photo, and where its result goes.
 */
public interface ItemClickCallback {
    /**
     * Called before the filter runs, even if it then fails.
     */
    void onProcessStart();

    void onMessage(String message);

    void onBitmapReady(Bitmap bitmap);

    Context getContext();

    Bitmap getSourceBitmap();
}
