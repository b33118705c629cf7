/*
 * Frame picker screen that turns a user photo into a cropped image for the next screen. Tapping a
 * grid cell stores its index in FrameRegistry, then opens a JPEG/PNG chooser with request code 1.
 * onActivityResult sends the chosen URI to startCrop with cropMode 1, which starts uCrop with a
 * fixed cache file as output. The crop result is decoded into the static croppedBitmap, and its
 * URI is passed to MainStart, followed by the interstitial if it has loaded. croppedBitmap,
 * cropMode and firstRequestCode are static, so they outlive this screen and are shared by all of
 * its instances.
 */
package com.syterel.familyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import base.BaseActivity;

import ads.AdRequest;
import ads.InterstitialAdHelper;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import adhelper.NativeBannerLoader;

import frames.FrameAdapter;

import frames.FrameRegistry;

import listeners.FrameAdListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import crop.AspectRatio;

public class mSelectFrameActivity extends base.BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recent crop. It is replaced only when a crop result decodes successfully.
     */
    public static Bitmap croppedBitmap = null;
    /**
     * Records the first nonzero request code seen since the class loaded; later results leave it
     * unchanged.
     */
    public static int firstRequestCode = 0;
    /**
     * Chooses the option set in startCrop. The pick path always sets it to 1.
     */
    public static int cropMode;
    public ImageView back_arrow;
    public FrameLayout bannerParent, parentAd;
    public GridView frameGrid;
    public FrameAdapter frameAdapter;
    /**
     * Must equal the 1 tested in onActivityResult, or picked images would not reach the crop step.
     */
    public int pickRequestCode = 1;
    public InterstitialAdHelper interstitialAd;

    public static void launchPicker(mSelectFrameActivity activity) {
        activity.pickImage();
    }

    public static void loadInterstitialAd(mSelectFrameActivity activity) {
        activity.loadInterstitialAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (firstRequestCode == 0) {
            firstRequestCode = requestCode;
        }
        // A picked image counts only with RESULT_OK and code 1, so a cancelled chooser skips this
        // branch. Codes 2 to 4 pass without a result check, and code 5 needs a data URI.
        if ((resultCode == Activity.RESULT_OK && requestCode == 1)
                || requestCode == 2
                || requestCode == 3
                || requestCode == 4
                || (requestCode == 5 && result != null && result.getData() != null)) {

            // The outer catch handles any exception here, including a null result intent.
            try {
                Uri uri = result.getData();
                if (uri != null) {
                    // Forces the free-ratio option set, so the aspect-ratio presets in cases 2 and
                    // 3 are never reached from this path.
                    cropMode = 1;
                    startCrop(result.getData());
                } else {
                    Toast.makeText(this, "toast_cannot_retrieve_selected_image", Toast.LENGTH_SHORT).show();
                }
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            try {
                final Uri resultUri = UCrop.getOutput(result);
                if (resultUri != null) {
                    try {
                        // If decoding fails, the previous croppedBitmap stays in place, but
                        // navigation below still happens with the new URI.
                        croppedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    goToMainStart(resultUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cropped file's URI travels as the intent data. The interstitial is shown after MainStart
     * starts, and only if it is loaded.
     */
    public void goToMainStart(Uri uri) {
        Intent i = new Intent(mSelectFrameActivity.this, MainStart.class);
        i.setData(uri);
        startActivity(i);
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.showAd();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The back arrow reuses onBackPressed, so it behaves exactly like the system back key.
            case R.id.ivBackArrowSf:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_slct_frame);

        back_arrow = findViewById(R.id.ivBackArrowSf);
        back_arrow.setOnClickListener(this);

        frameGrid = findViewById(R.id.gridFrame);

        bannerParent = findViewById(R.id.banner_layout);
        parentAd = findViewById(R.id.smallnativeContainer);
        NativeBannerLoader nativeBannerLoader = new NativeBannerLoader(this, parentAd, bannerParent);

        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
        interstitialAd.setAdListener(new FrameAdListener(this));
        loadInterstitialAd();

        frameAdapter = new FrameAdapter(mSelectFrameActivity.this);
        frameGrid.setAdapter(frameAdapter);

        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position is stored in static state before the chooser opens, so it
                // stays set while this screen waits for results.
                FrameRegistry.selectedIndex = position;
                launchPicker(mSelectFrameActivity.this);

            }
        });
    }

    public final void pickImage() {

        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, which the
        // later bitmap decode needs.
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        String pickTitle = "Select Image";
        Intent chooserIntent = Intent.createChooser(pickIntent, pickTitle);

        startActivityForResult(chooserIntent, pickRequestCode);
    }

    /**
     * Every crop writes to the same cache file, so each one overwrites the last. Modes 1 to 4 fill
     * the extras bundle; any other cropMode leaves it empty, and uCrop's built-in options apply.
     */
    public final void startCrop(Uri uri) {
        String destinationFileName = "SampleCropImage.jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

        Intent cropIntent;
        Bundle optionsBundle = new Bundle();
        Bundle bundle = new Bundle();
        switch (cropMode) {
            case 1:
                // Both ratio axes are set to 0 rather than to a fixed ratio.
                bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
                bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
                optionsBundle.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                optionsBundle.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
                // Options are copied into the same bundle, which is merged into the crop intent at
                // launch.
                bundle.putAll(optionsBundle);

                break;
            case 4:
                optionsBundle.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                optionsBundle.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true);
                bundle.putAll(optionsBundle);

                break;
            case 3:
                optionsBundle.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                optionsBundle.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                // Landscape presets. With the default index 2 below, "2:1" is preselected.
                final AspectRatio[] ASPECT_RATIOS = new AspectRatio[]{
                        new AspectRatio("4:3", 4, 3),
                        new AspectRatio("16:9", 16, 9),
                        new AspectRatio("2:1", 2, 1),
                        new AspectRatio("7:3", 7, 3),
                        new AspectRatio("24:9", 24, 9)
                };
                int selectedByDefault = 2;                // SELECT ASPECT RATIO BY DEFAULT

                // With index 2 and five options, 2 > 5 is false, so this never throws unless the
                // list or index changes.
                if (selectedByDefault > ASPECT_RATIOS.length) {
                    throw new IllegalArgumentException(String.format(Locale.US,
                            "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                            selectedByDefault, ASPECT_RATIOS.length));
                }

                optionsBundle.putInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, selectedByDefault);
                optionsBundle.putParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS, new ArrayList<>(Arrays.asList(ASPECT_RATIOS)));

                bundle.putAll(optionsBundle);
                break;
            case 2:
                optionsBundle.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
                optionsBundle.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
                optionsBundle.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);

                // Portrait mirror of the landscape list. Index 2 preselects "1:2".
                final AspectRatio[] ap = new AspectRatio[]{
                        new AspectRatio("3:4", 3, 4),
                        new AspectRatio("9:16", 9, 16),
                        new AspectRatio("1:2", 1, 2),
                        new AspectRatio("3:7", 3, 7),
                        new AspectRatio("9:24", 9, 24)
                };
                int selectedBy = 2;                // SELECT ASPECT RATIO BY DEFAULT

                if (selectedBy > ap.length) {
                    throw new IllegalArgumentException(String.format(Locale.US,
                            "Index [selectedByDefault = %d] cannot be higher than aspect ratio options count [count = %d].",
                            selectedBy, ap.length));
                }

                optionsBundle.putInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, selectedBy);
                optionsBundle.putParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS, new ArrayList<>(Arrays.asList(ap)));

                bundle.putAll(optionsBundle);
                break;
        }

        // getIntent carries the source and destination URIs. setClass fixes the target activity,
        // and putExtras layers the chosen options on top.
        cropIntent = uCrop.getIntent(mSelectFrameActivity.this);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(bundle);
        // The result comes back to onActivityResult under UCrop.REQUEST_CROP, which leads to
        // goToMainStart.
        startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
    }
}
