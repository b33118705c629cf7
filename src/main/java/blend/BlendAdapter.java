/*
 * Shows each drawable id in items as a square image and reports the tapped position to the
 * SelectionHandler. Holder is a bare ViewHolder that ArtistAdapter also uses for its text rows.
 */
package blend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The blend thumbnails; a tap goes to the SelectionHandler.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.Holder> {
    public Context context;
    public SelectionHandler handler;
    public ArrayList<Integer> items;

    public BlendAdapter(Context context, SelectionHandler handler, ArrayList<Integer> items) {
        this.context = context;
        this.handler = handler;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 56 dp to pixels, truncating the result. For example, a density of 2.0 gives 112
        // px squares.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        final Holder holder = new Holder(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getAdapterPosition is read at tap time because the holder is rebound to other
                // positions as the list scrolls.
                handler.onSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in. If that list changes, RecyclerView only shows the
        // change after the adapter is notified.
        return items.size();
    }
}
