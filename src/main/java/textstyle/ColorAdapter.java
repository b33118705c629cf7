/*
 * Shows one square swatch per ColorItem and tracks a single selected position. A click records the
 * position, rebinds every item so that only that swatch has a dark background, and then tells the
 * listener.
 */
package textstyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import blend.BlendAdapter;

import java.util.ArrayList;

/**
 * Colour swatches; the selected one is framed.
 */
public class ColorAdapter extends RecyclerView.Adapter<BlendAdapter.Holder> {

    public interface ColorClickListener {
        void onItemClick(View view, int position);
    }

    public ArrayList<ColorItem> colors;
    public Context context;
    public ColorClickListener listener;
    public int selectedPosition = -1;

    public ColorAdapter(ArrayList<ColorItem> colors, Context context, ColorClickListener listener) {
        this.colors = colors;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BlendAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is 40 dp in pixels: at density 2 the swatch is 80 px square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The padding leaves a ring where the background colour shows around the swatch, and that
        // ring is how the selection is framed.
        imageView.setPadding(6, 6, 6, 6);
        final BlendAdapter.Holder holder = new BlendAdapter.Holder(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at click time so that it is current; it is -1 (NO_POSITION)
                // if the item is no longer in the adapter, and that value still reaches the
                // listener.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onItemClick(view, selectedPosition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BlendAdapter.Holder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // colorRes is a colour resource id, which is resolved here each time the swatch is bound.
        imageView.setImageDrawable(new ColorDrawable(context.getResources().getColor(colors.get(position).colorRes)));
        imageView.setBackgroundColor(position == selectedPosition ? Color.DKGRAY : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
