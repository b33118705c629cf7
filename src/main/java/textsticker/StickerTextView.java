/*
 * A text sticker whose size comes from a StaticLayout, rebuilt by refresh from the text, the
 * alignment and the textView's paint. getWidth, getHeight and draw all read that cached layout, so
 * refresh must follow any change to those inputs.
 */
package textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text sticker. Its textView holds the paint: typeface, colour and shadow layer.
 */
public class StickerTextView extends Sticker {
    public String text = "";
    public TextView textView;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public int colorIndex = -1, fontIndex = -1, shadowIndex = -1, neonIndex = -1;
    public StaticLayout layout;

    public StickerTextView(Context context) {
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        textView.setTextColor(Color.BLACK);
        refresh();
    }

    /** Lays the text out again, as wide as its longest line. */
    public void refresh() {
        TextPaint paint = textView.getPaint();
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // An empty text measures 0, so the width is held at 1 or more.
        layout = new StaticLayout(text, paint, Math.max(1, width), alignment, 1, 0, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The layout draws with the paint's colour, so the view's current text colour is copied
        // into the paint first.
        textView.getPaint().setColor(textView.getCurrentTextColor());
        layout.draw(canvas);
    }
}
