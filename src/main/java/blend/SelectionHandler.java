package blend;

import android.view.View;

import com.syterel.familyphotoframe.MainStart;

/**
 * A tap on blend item N shows the photo through mask N in the editor's magic image.
 */
public class SelectionHandler {
    public MainStart activity;

    public SelectionHandler(MainStart activity) {
        this.activity = activity;
    }

    public void onSelected(int position) {
        // Applies mask N first, then makes the magic image visible.
        activity.applyFrameOverlay(position);
        activity.magicImage.setVisibility(View.VISIBLE);
    }
}
