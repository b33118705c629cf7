/*
 * Helpers that set a TextView's colour from a colour resource and append a file extension to a
 * name.
 */
package utils;

import android.content.Context;
import android.widget.TextView;

public class UiUtils {

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static String withExtension(String name, String extension) {
        return name + extension;
    }
}
