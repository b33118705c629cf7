/*
 * Holds the frame drawables as a fixed list, plus the shared index of the chosen frame, which the
 * picker writes and the editor reads.
 */
package frames;

import com.syterel.familyphotoframe.R;

import java.util.Arrays;
import java.util.List;

/**
 * The 15 frames. The picker stores the chosen index; the editor reads it.
 */
public class FrameRegistry {
    /**
     * This is static state shared across screens, and it must stay within 0..14 to index frames.
     */
    public static int selectedIndex = 0;
    /**
     * Arrays.asList gives a fixed-size list, so frames cannot be added or removed.
     */
    public static List<FrameRegistry> frames = Arrays.asList(
            new FrameRegistry(R.drawable.frame1), new FrameRegistry(R.drawable.frame2),
            new FrameRegistry(R.drawable.frame3), new FrameRegistry(R.drawable.frame4),
            new FrameRegistry(R.drawable.frame5), new FrameRegistry(R.drawable.frame6),
            new FrameRegistry(R.drawable.frame7), new FrameRegistry(R.drawable.frame8),
            new FrameRegistry(R.drawable.frame9), new FrameRegistry(R.drawable.frame10),
            new FrameRegistry(R.drawable.frame11), new FrameRegistry(R.drawable.frame12),
            new FrameRegistry(R.drawable.frame13), new FrameRegistry(R.drawable.frame14),
            new FrameRegistry(R.drawable.frame15));

    public int resId;

    public FrameRegistry(int resId) {
        this.resId = resId;
    }
}
