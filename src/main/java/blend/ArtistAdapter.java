/*
 * Shows the first 17 entries of FilterCatalog.FilterRegistry.types as text rows, reusing
 * BlendAdapter.Holder. A tap filters the callback's source bitmap with the tapped entry's filter.
 * The callback is first told the work has started. It then receives either the filtered bitmap or
 * the message of any exception thrown along the way.
 */
package blend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filters.FilterCatalog;
import filters.FilterProcessor;

/**
 * The 17 looks registered first in FilterCatalog.FilterRegistry.types. A tap applies one to the
 * callback's photo and hands the result back.
 */
public class ArtistAdapter extends RecyclerView.Adapter<BlendAdapter.Holder> {
    public ItemClickCallback callback;

    public ArtistAdapter(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public BlendAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(callback.getContext());
        textView.setPadding(16, 16, 16, 16);
        final BlendAdapter.Holder holder = new BlendAdapter.Holder(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                callback.onProcessStart();
                try {
                    // The position is read from the holder when the tap happens, because the
                    // holder is made once and then rebound to other positions as the list scrolls.
                    FilterCatalog.FilterType type = FilterCatalog.FilterRegistry.types.get(holder.getAdapterPosition());
                    callback.onBitmapReady(new FilterProcessor(callback.getContext())
                            .apply(callback.getSourceBitmap(), FilterCatalog.getFilter(type)));
                } catch (Exception e) {
                    // Any exception from the lookup, the filter or the processing ends here, and
                    // only its message is passed on.
                    callback.onMessage(e.getMessage());
                }
            }
        });
        return holder;
    }

    /**
     * The label is the type's enum name without its first two characters, so a five-character name
     * shows its last three.
     */
    @Override
    public void onBindViewHolder(BlendAdapter.Holder holder, int position) {
        ((TextView) holder.itemView).setText(FilterCatalog.FilterRegistry.types.get(position).name().substring(2));
    }

    @Override
    public int getItemCount() {
        // This count is fixed rather than taken from the registry, so only the first 17 types
        // appear. The registry must hold at least that many, or binding throws.
        return 17;
    }
}
