/*
 * Pairs a font's asset file name with the typeface loaded from it.
 */
package textstyle;

import android.graphics.Typeface;

public class FontItem {
    public String name;
    public Typeface typeface;

    public FontItem(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}
