/*
 * Lists one sample text per FontItem, drawn in that item's typeface, and tracks one selected
 * position. A click records the position, rebinds all items so that only that row is light grey,
 * and passes the position to FontClickListener.
 */
package textstyle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import blend.BlendAdapter;

import java.util.ArrayList;

/**
 * The fonts, each shown in itself; the selected one is marked.
 */
public class FontAdapter extends RecyclerView.Adapter<BlendAdapter.Holder> {
    public ArrayList<FontItem> fonts;
    public Context context;
    public FontClickListener listener;
    public int selectedPosition = -1;

    public FontAdapter(ArrayList<FontItem> fonts, Context context, FontClickListener listener) {
        this.fonts = fonts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BlendAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setPadding(16, 16, 16, 16);
        // With no unit given, this size is in sp.
        textView.setTextSize(20);
        final BlendAdapter.Holder holder = new BlendAdapter.Holder(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Taken at click time, so it is -1 (NO_POSITION) if the item has left the adapter;
                // that value still reaches the listener.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onItemClick(view, selectedPosition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BlendAdapter.Holder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // Every row shows the same sample, so the rows differ only by typeface.
        textView.setText("Abc");
        textView.setTypeface(fonts.get(position).typeface);
        textView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
