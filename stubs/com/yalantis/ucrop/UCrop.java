package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the uCrop library, which no registry serves: it hands the source and destination to
 * UCropActivity and reads its result. Only the keys mSelectFrameActivity uses are here.
 */
public class UCrop {
    /**
     * This stub uses 10 as the request code, while uCrop's own REQUEST_CROP is 69, and its extra
     * keys below are short crop.* names instead of uCrop's package-prefixed ones.
     */
    public static final int REQUEST_CROP = 10;
    public static final String EXTRA_INPUT_URI = "crop.inputUri";
    public static final String EXTRA_OUTPUT_URI = "crop.outputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "crop.aspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "crop.aspectRatioY";

    public static class Options {
        public static final String EXTRA_COMPRESSION_FORMAT_NAME = "crop.compressionFormatName";
        public static final String EXTRA_COMPRESSION_QUALITY = "crop.compressionQuality";
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = "crop.hideBottomControls";
        public static final String EXTRA_FREE_STYLE_CROP = "crop.freeStyleCrop";
        public static final String EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT = "crop.aspectRatioSelectedByDefault";
        public static final String EXTRA_ASPECT_RATIO_OPTIONS = "crop.aspectRatioOptions";
    }

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public Intent getIntent(Context context) {
        intent.setClass(context, UCropActivity.class);
        return intent;
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
