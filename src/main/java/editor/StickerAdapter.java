/*
 * Turns a list of drawable ids into square 64 dp image views for a grid. A recycled view passed in
 * is reused, and only its image is set.
 */
package editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Image thumbnails from drawable ids: the sticker dialog's grid.
 */
public class StickerAdapter extends BaseAdapter {
    public Context context;
    /**
     * Read directly on every call, so the count and the items follow the list as it stands.
     */
    public ArrayList<Integer> stickerResIds;

    public StickerAdapter(Context context, ArrayList<Integer> stickerResIds) {
        this.context = context;
        this.stickerResIds = stickerResIds;
    }

    @Override
    public int getCount() {
        return stickerResIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerResIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on convertView being an ImageView created by this adapter.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 64 dp converted to pixels, set once when the view is created; a reused view keeps
            // its size.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        imageView.setImageResource(stickerResIds.get(position));
        return imageView;
    }
}
