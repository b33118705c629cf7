package textstyle;

import android.content.Context;

import java.util.ArrayList;

/**
 * Colour swatches for the shadow and neon effects.
 */
public class EffectAdapter extends ColorAdapter {

    /**
     * Adds nothing, so an EffectAdapter behaves exactly like a ColorAdapter.
     */
    public interface EffectClickListener extends ColorClickListener {
    }

    public EffectAdapter(ArrayList<ColorItem> colors, Context context, EffectClickListener listener) {
        super(colors, context, listener);
    }
}
