package frames;

import android.content.Context;

import editor.StickerAdapter;

import java.util.ArrayList;

/**
 * The frame thumbnails, for the picker's grid and the editor's frame list.
 */
public class FrameAdapter extends StickerAdapter {

    /**
     * Adds each frame's drawable in FrameRegistry order, so a grid position matches its index in
     * frames.
     */
    public FrameAdapter(Context context) {
        super(context, new ArrayList<Integer>());
        for (FrameRegistry frame : FrameRegistry.frames) {
            stickerResIds.add(frame.resId);
        }
    }
}
