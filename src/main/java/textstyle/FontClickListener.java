package textstyle;

import android.view.View;

import com.syterel.familyphotoframe.MainStart;

/**
 * A tap on a font gives the selected text sticker that font.
 */
public class FontClickListener {
    public MainStart activity;

    public FontClickListener(MainStart activity) {
        this.activity = activity;
    }

    /**
     * Passes the adapter position straight on, so it indexes the font list and may be -1.
     */
    public void onItemClick(View view, int position) {
        activity.applyTextStyle(position);
    }
}
