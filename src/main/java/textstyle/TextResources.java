/*
 * Lists the font files and colour resources that the text style pickers show. Each call builds new
 * lists, and loadFonts loads every typeface from assets again.
 */
package textstyle;

import android.content.Context;
import android.graphics.Typeface;

import com.syterel.familyphotoframe.R;

import java.util.ArrayList;

/**
 * The fonts (files in assets) and the colours offered for text stickers.
 */
public class TextResources {
    /**
     * The names are asset paths at the assets root, and their order is the font order the pickers
     * show.
     */
    public static String[] fontNames = {
            "DejaVuSans.ttf", "DejaVuSans-Bold.ttf", "DejaVuSans-Oblique.ttf", "DejaVuSans-ExtraLight.ttf",
            "DejaVuSansCondensed.ttf", "DejaVuSansMono.ttf", "DejaVuSansMono-Bold.ttf", "DejaVuSerif.ttf",
            "DejaVuSerif-Bold.ttf", "DejaVuSerifCondensed.ttf", "DejaVuSerif-Italic.ttf"};

    public static ArrayList<FontItem> loadFonts(Context context) {
        ArrayList<FontItem> fonts = new ArrayList<>();
        for (String name : fontNames) {
            // Typeface.createFromAsset throws a RuntimeException when the asset is missing, so one
            // absent file stops the whole list.
            fonts.add(new FontItem(name, Typeface.createFromAsset(context.getAssets(), name)));
        }
        return fonts;
    }

    public static ArrayList<ColorItem> getTextColors() {
        return colors(R.color.text_white, R.color.text_black, R.color.text_red, R.color.text_orange,
                R.color.text_yellow, R.color.text_green, R.color.text_blue, R.color.text_purple);
    }

    public static ArrayList<ColorItem> getEffectColors() {
        return colors(R.color.effect_white, R.color.effect_black, R.color.effect_pink, R.color.effect_cyan,
                R.color.effect_lime, R.color.effect_gold);
    }

    /**
     * Wraps each id in a ColorItem, keeping the given order.
     */
    private static ArrayList<ColorItem> colors(int... colorRes) {
        ArrayList<ColorItem> colors = new ArrayList<>();
        for (int res : colorRes) {
            colors.add(new ColorItem(res));
        }
        return colors;
    }
}
