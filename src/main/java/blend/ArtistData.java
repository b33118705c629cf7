/*
 * Holds a fixed list of 15 drawable ids for the blend thumbnail row. The order of the list, not
 * the numbers in the resource names, decides each thumbnail's position.
 */
package blend;

import android.content.Context;

import com.syterel.familyphotoframe.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 15 blend thumbnails: item N shows the mask that MainStart.applyFrameOverlay(N) uses.
 */
public class ArtistData {
    public ArrayList<Integer> items = new ArrayList<>(Arrays.asList(
            R.drawable.aaaaa7, R.drawable.aaaaa3, R.drawable.aaaaa2, R.drawable.aaaaa4, R.drawable.aaaaa5,
            R.drawable.aaaaa6, R.drawable.aaaaa1, R.drawable.aaaaa8, R.drawable.aaaaa9, R.drawable.aaaaa10,
            R.drawable.aaaaa11, R.drawable.aaaaa12, R.drawable.aaaaa13, R.drawable.aaaaa14, R.drawable.aaaaa15));

    /**
     * The context is not used, so the list is the same for every instance.
     */
    public ArtistData(Context context) {
    }
}
