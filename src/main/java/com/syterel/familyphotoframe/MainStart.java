/*
 * Runs the photo-frame editor screen. The photo in mSelectFrameActivity.croppedBitmap is shown in
 * previewImage under a frame image, and the user can change frames, apply filter types, move four
 * color sliders, and place image stickers and text stickers. Each tool has its own panel, shown
 * and hidden through switchPanels, and nearly every button goes through the one onClick switch.
 * Filters, the no-filter button and the blend overlay all start from originalBitmap, while the
 * sliders put a color filter on previewImage and keep their last value in four int fields. Saving
 * renders mainFrame, trims its transparent border, stores the result in SharedState.resultBitmap,
 * writes it through saveBitmap and only then opens ActShareImage.
 */
package com.syterel.familyphotoframe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import ads.AdRequest;
import ads.InterstitialAdHelper;

import com.syterel.familyphotoframe.SplashExit.ActShareImage;
import com.syterel.familyphotoframe.View.HorizontalListView;
import com.syterel.familyphotoframe.textdemonew.stickerview.StickerViewText;

import coloradjust.ColorFilterUtils;

import filters.FilterCatalog;
import filters.FilterProcessor;
import filters.RecyclerTouchListener;

import blend.ArtistAdapter;
import blend.ArtistData;
import blend.BlendAdapter;
import blend.ItemClickCallback;
import blend.SelectionHandler;

import editor.EditableStickerView;
import editor.InterstitialCallback;
import editor.StickerAdapter;

import frames.FrameRegistry;
import common.SharedState;

import gestures.ZoomTouchListener;

import frames.FrameAdapter;

import textstyle.ColorAdapter;
import textstyle.ColorItem;
import textstyle.EffectAdapter;
import textstyle.FontAdapter;
import textstyle.FontClickListener;
import textstyle.FontItem;
import textstyle.TextResources;

import textsticker.Sticker;
import textsticker.StickerTextView;

import utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements View.OnClickListener so a single onClick serves almost every button, and
 * ItemClickCallback, whose methods here hand out originalBitmap and show any bitmap passed back in
 * previewImage.
 */
public class MainStart extends BaseActivity implements View.OnClickListener, ItemClickCallback {

    public ImageView stickerButton;
    public LinearLayout blendButtonLayout;
    /**
     * The unfiltered photo. Every filter button, the no-filter button, getSourceBitmap and
     * applyFrameOverlay read from this bitmap, so filters replace one another instead of stacking.
     * It is assigned only in onCreate.
     */
    public Bitmap originalBitmap;
    /**
     * Mask decoded by applyFrameOverlay for frame indices 0 to 14. It keeps its last value when a
     * later call passes an index outside that range.
     */
    public Bitmap overlayBitmap;
    public LinearLayout saveLayout;
    /**
     * Frame picker. A click shows the chosen frame in frameImage and moves galleryLayout to the
     * matching side, but it does not write FrameRegistry.selectedIndex.
     */
    public HorizontalListView frameList;
    /**
     * Container that the save handler renders into a bitmap and that picked image stickers are
     * added to. Its width and height set the size of the saved image before trimming.
     */
    public FrameLayout mainFrame;
    public ImageView frameImage;
    public LinearLayout blendOptionsLayout;
    public LinearLayout backgroundOptionsLayout;
    public LinearLayout artistOptionsLayout;
    public RecyclerView filterRecycler;
    public RecyclerView blendRecycler;
    public ImageView noFilterButton;
    /**
     * Area holding the photo. Its gravity inside the parent follows the frame index, and touches
     * on it go to ZoomTouchListener.
     */
    public FrameLayout galleryLayout;
    /**
     * Created and loaded once in onCreate. The save handler shows it only when isAdLoaded returns
     * true, and loadInterstitialAd sends another request on this same helper.
     */
    public InterstitialAdHelper interstitialAd;
    public LinearLayout adjustLayout;
    public ImageView adjustButton;
    public TextView brightnessTab;
    public TextView hueTab;
    public TextView contrastTab;
    public TextView saturationTab;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public SeekBar hueSeekBar;
    public SeekBar saturationSeekBar;
    public ImageView adjustHideButton;
    public ImageView frameHideButton;
    public ImageView effectButton;
    public ImageView artistHideButton;
    public ImageView blendHideButton;
    public ImageView backgroundHideButton;
    public ArtistAdapter artistAdapter;
    public BlendAdapter blendAdapter;
    public SelectionHandler blendSelector;
    public LinearLayout frameOptionsLayout;
    public LinearLayout colorFilterLayout;
    /**
     * Shows the masked bitmap built by applyFrameOverlay. The no-filter button hides it, and
     * nothing in this class shows it again.
     */
    public ImageView magicImage;
    /**
     * Last committed progress of each adjustment slider, starting at the neutral value 50. Hue,
     * contrast and saturation pass progress minus 50 to ColorFilterUtils, which is 0 at 50;
     * brightness uses its own offsets. A value is stored only when the user lifts a finger, and it
     * is restored with setProgress when that tab is opened again.
     */
    public int brightnessValue = 50, hueValue = 50, contrastValue = 50, saturationValue = 50;
    /**
     * Shows the photo as changed by the latest filter button or callback. It also carries the
     * color filter from the latest slider move.
     */
    public ImageView previewImage;
    public LinearLayout mainOptionsLayout;
    public LinearLayout textOptionsLayout;
    public LinearLayout neonOptionsLayout;
    public LinearLayout shadowOptionsLayout;
    /**
     * Static, so every instance of this activity shares it. This class never assigns it, but when
     * it is non-null it clears its edit state on touches and before saving.
     */
    public static EditableStickerView activeSticker;
    /**
     * Each image sticker picked from the sticker dialog is appended here, in the order picked.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Drawable ids for the sticker dialog. The grid position the user picks is used directly as an
     * index into this list, so the order matters. Some ids are added more than once, and each copy
     * gets its own grid cell.
     */
    public ArrayList<Integer> stickerResIds = new ArrayList<>();
    /**
     * Image sticker now in edit mode. Picking a new sticker takes the previous one out of edit
     * mode before this reference is replaced, so the picker path leaves only one sticker in edit
     * mode.
     */
    public EditableStickerView currentSticker;
    /**
     * Drawable id of the most recent pick, read from stickerResIds by grid position.
     */
    public int selectedStickerRes;

    public ImageView textButton;
    /**
     * Holds the text stickers. Every text action works on its current sticker and does nothing
     * when that sticker is not a StickerTextView.
     */
    public StickerViewText stickerView;
    public ImageView neonHideButton;
    public ImageView shadowHideButton;
    public ImageView textHideButton;
    public ImageView textStyleHideButton;
    public LinearLayout alignLayout;
    public LinearLayout alignCenterLayout;
    public LinearLayout alignLeftLayout;
    public LinearLayout alignRightLayout;
    public ImageView textColorHideButton;
    public LinearLayout textColorLayout;
    public LinearLayout shadowLayout;
    public LinearLayout textStyleButtonLayout;
    public LinearLayout neonLayout;
    /**
     * Filled in onCreate from the default display.
     */
    public DisplayMetrics displayMetrics;
    /**
     * Rotation of the last sticker touched or zoomed, copied in the sticker event callbacks.
     */
    public float stickerRotation;
    /**
     * Reassigned from stickerView.getCurrentSticker at the start of each text edit, so it names
     * the sticker that the last text action changed.
     */
    public StickerTextView selectedTextSticker;

    public ImageView textAlignHideButton;
    public LinearLayout textAlignLayout;
    /**
     * Centre of the last touched, zoomed or dragged sticker's bounds. It is created in onCreate
     * before the sticker listener is installed, so the callbacks can write into it.
     */
    public PointF stickerCenter;
    public RecyclerView styleRecycler, colorRecycler, shadowRecycler, neonRecycler;
    /**
     * Text offered by the edit dialog. addTextSticker resets it to the default text. The dialog's
     * yes button and the 2000/1002 activity result store new text here.
     */
    public String stickerText;
    public LinearLayout effectLayout;

    public FrameAdapter frameAdapter;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    public EffectAdapter shadowAdapter;
    public EffectAdapter neonAdapter;
    /**
     * Holds the filter names added in onCreate. Its names list runs parallel to the static
     * FilterRegistry.types list.
     */
    public FilterCatalog.FilterRegistry filterRegistryInstance;
    /**
     * Runs a filter over a bitmap. onCreate gives it originalBitmap, and each filter case passes
     * originalBitmap again to apply.
     */
    public FilterProcessor filterProcessor;


    /**
     * Builds the whole editor. It finds the views, loads the ad, sets the starting frame and
     * photo, and wires the frame list, text pickers, filter buttons and blend lists, then installs
     * the save handler. The order matters wherever a later step reads a view or bitmap found
     * earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window so the editor fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        saveLayout = findViewById(R.id.llSave);
        galleryLayout = findViewById(R.id.galleryLL);
        frameImage = findViewById(R.id.ivFrameImg);
        // frameLayout is declared further down in the class. A click on it opens the frame panel.
        frameLayout = findViewById(R.id.llFrame);
        frameLayout.setOnClickListener(this);
        frameList = findViewById(R.id.horizontalListViewFrame);
        frameHideButton = findViewById(R.id.img_gone_frame);
        frameHideButton.setOnClickListener(this);

        // The ad listener receives this activity. The first ad request goes out right away, so an
        // ad may be ready by the time the user saves.
        interstitialAd =new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
        interstitialAd.setAdListener(new InterstitialCallback(this));
        interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());

        // Source photo for the session. It must be non-null here, because bindViews shows it, the
        // thumbnail code reads its size, and every filter starts from it.
        originalBitmap = mSelectFrameActivity.croppedBitmap;

        // Starts with the frame stored in FrameRegistry.selectedIndex. bindViews applies the
        // matching photo gravity for the same index.
        frameImage.setImageResource(FrameRegistry.frames.get(FrameRegistry.selectedIndex).resId);

        // Touches on the photo area go to ZoomTouchListener.
        galleryLayout.setOnTouchListener(new ZoomTouchListener());

        frameAdapter = new FrameAdapter(this);
        frameList.setAdapter(frameAdapter);
        // Frame click moves the photo area to the place the frame leaves open. Positions 5 and 8
        // centre it; 1, 3, 4, 6, 11, 12 and 13 push it left; 0, 2, 7, 9, 10 and 14 push it right.
        // For example, position 7 sets Gravity.RIGHT. Any other position keeps the current
        // gravity. bindViews repeats the same grouping, so both must change together.
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position the photo area according to the chosen frame
                if (position == 8 || position == 5) {
                    // The params object is changed in place and set again so that the layout is
                    // redone with the new gravity.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryLayout.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    galleryLayout.setLayoutParams(layoutParams);

                } else if (position == 1 || position == 3 || position == 4 || position == 6 || position == 11 || position == 12 || position == 13) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryLayout.getLayoutParams();
                    layoutParams.gravity = Gravity.LEFT;
                    galleryLayout.setLayoutParams(layoutParams);
                } else if (position == 0 || position == 2 || position == 7 || position == 14 || position == 9 || position == 10) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryLayout.getLayoutParams();
                    layoutParams.gravity = Gravity.RIGHT;
                    galleryLayout.setLayoutParams(layoutParams);

                }
                // position must also be a valid index into FrameRegistry.frames, or get throws.
                frameImage.setImageResource(FrameRegistry.frames.get(position).resId);


            }
        });

        // Must run after galleryLayout is found and originalBitmap is set, because bindViews reads
        // galleryLayout's layout params and shows originalBitmap.
        bindViews();


        // Text tool panels. switchPanels moves between them, and each hide button found below goes
        // back one level.
        textOptionsLayout = findViewById(R.id.layout_option_text);
        textStyleOptionsLayout = findViewById(R.id.layout_option_text_2);
        textAlignLayout = findViewById(R.id.layout_option_text_align);
        textColorOptionsLayout = findViewById(R.id.layout_text_option_color);
        neonOptionsLayout = findViewById(R.id.layout_option_neon);
        shadowOptionsLayout = findViewById(R.id.layout_option_shadow);
        colorRecycler = findViewById(R.id.rcv_text_color);
        neonRecycler = findViewById(R.id.rcv_text_neon);
        shadowRecycler = findViewById(R.id.rcv_text_shadow);
        styleRecycler = findViewById(R.id.rcv_text_style);
        stickerView = findViewById(R.id.sticker_view);
        neonHideButton = findViewById(R.id.img_gone_neon);
        neonHideButton.setOnClickListener(this);
        shadowHideButton = findViewById(R.id.img_gone_shadow);
        shadowHideButton.setOnClickListener(this);
        textHideButton = findViewById(R.id.img_gone_text);
        textHideButton.setOnClickListener(this);
        textStyleHideButton = findViewById(R.id.img_gone_text_2);
        textStyleHideButton.setOnClickListener(this);
        textAlignHideButton = findViewById(R.id.img_gone_text_align);
        textAlignHideButton.setOnClickListener(this);
        LinearLayout layoutListTextColor = findViewById(R.id.layout_list_text_color);
        LinearLayout layout_rcv_text_shadow = findViewById(R.id.layout_rcv_text_shadow);
        LinearLayout layout_rcv_text_style = findViewById(R.id.layout_rcv_text_style);
        LinearLayout layout_text_neon = findViewById(R.id.layout_text_neon);
        // The align, color, style, shadow and neon entries of the text panel all go through
        // onClick. Each one opens the matching sub-panel or changes the current text sticker.
        alignLayout = findViewById(R.id.layout_align);
        alignLayout.setOnClickListener(this);
        alignCenterLayout = findViewById(R.id.layout_align_center);

        alignLeftLayout = findViewById(R.id.layout_align_left);
        alignLeftLayout.setOnClickListener(this);
        alignRightLayout = findViewById(R.id.layout_align_right);
        alignRightLayout.setOnClickListener(this);
        alignCenterLayout.setOnClickListener(this);
        shadowLayout = findViewById(R.id.layout_shadow);
        shadowLayout.setOnClickListener(this);
        textColorLayout = findViewById(R.id.layout_text_color);
        textColorLayout.setOnClickListener(this);
        textStyleButtonLayout = findViewById(R.id.layout_text_style);
        textStyleButtonLayout.setOnClickListener(this);
        textColorHideButton = findViewById(R.id.img_gone_text_color);
        textColorHideButton.setOnClickListener(this);
        neonLayout = findViewById(R.id.layout_neon);
        neonLayout.setOnClickListener(this);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        stickerCenter = new PointF();

        // Font picker: a horizontal list of the fonts from TextResources. Its clicks go to a
        // FontClickListener built with this activity.
        ArrayList<FontItem> fontList = TextResources.loadFonts(getApplicationContext());
        FontClickListener fontClickListener = new FontClickListener(this);
        fontAdapter = new FontAdapter(fontList, this, fontClickListener);
        styleRecycler.setAdapter(fontAdapter);
        styleRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        styleRecycler.setLayoutManager(layoutManager);

        //Initiate colorRecycler
        ArrayList<ColorItem> colorList = TextResources.getTextColors();
        // Text color picker. TextColorListener looks up TextResources.getTextColors by the clicked
        // position, so this adapter must list the same colors in the same order.
        TextColorListener colorClickListener = new TextColorListener();
        colorAdapter = new ColorAdapter(colorList, this, colorClickListener);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setHasFixedSize(true);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorLayoutManager);

        //Initiate shadowRecycler
        ArrayList<ColorItem> shadowList = TextResources.getEffectColors();
        // The shadow and neon pickers show the same effect palette but have separate adapters, so
        // each keeps its own selected position.
        ShadowColorListener shadowColorListener = new ShadowColorListener();
        shadowAdapter = new EffectAdapter(shadowList, this, shadowColorListener);
        shadowRecycler.setAdapter(shadowAdapter);
        shadowRecycler.setHasFixedSize(true);
        LinearLayoutManager shadowLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        shadowRecycler.setLayoutManager(shadowLayoutManager);

        //Initiate neonRecycler
        ArrayList<ColorItem> neonList = TextResources.getEffectColors();
        // Neon clicks go to NeonColorListener. It writes to the same text shadow layer as the
        // shadow picker.
        NeonColorListener neonColorListener = new NeonColorListener();
        neonAdapter = new EffectAdapter(neonList, this, neonColorListener);
        neonRecycler.setAdapter(neonAdapter);
        neonRecycler.setHasFixedSize(true);
        LinearLayoutManager neonLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        neonRecycler.setLayoutManager(neonLayoutManager);


        // Sticker events keep the pickers' highlights, the stored rotation and centre, and the
        // visible panel in step with the touched sticker.
        stickerView.setStickerActionListener(new StickerEventListener());

        // Builds the filter table. Names go to this instance and types go to the static
        // FilterRegistry.types list, both in the same order. The filter buttons read types by
        // fixed index, so this order decides what each button does; for example, index 17 is
        // CONTRAST and 32 is HIGHLIGHT_SHADOW. Those indices match only when types was empty
        // before this block.
        filterRegistryInstance = new FilterCatalog.FilterRegistry();

        filterRegistryInstance.names.add("1977");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_1977);
        filterRegistryInstance.names.add("Amaro");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_AMARO);
        filterRegistryInstance.names.add("Brannan");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_BRANNAN);
        filterRegistryInstance.names.add("Earlybird");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_EARLYBIRD);
        filterRegistryInstance.names.add("Hefe");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_HEFE);
        filterRegistryInstance.names.add("Hudson");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_HUDSON);
        filterRegistryInstance.names.add("Inkwell");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_INKWELL);
        filterRegistryInstance.names.add("Lomo");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_LOMO);
        filterRegistryInstance.names.add("LordKelvin");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_LORDKELVIN);
        filterRegistryInstance.names.add("Nashville");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_NASHVILLE);
        filterRegistryInstance.names.add("Rise");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_RISE);
        filterRegistryInstance.names.add("Sierra");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_SIERRA);
        filterRegistryInstance.names.add("sutro");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_SUTRO);
        filterRegistryInstance.names.add("Toaster");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_TOASTER);
        filterRegistryInstance.names.add("Valencia");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_VALENCIA);
        filterRegistryInstance.names.add("Walden");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_WALDEN);
        filterRegistryInstance.names.add("Xproll");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.I_XPROII);
        // Entries from here on start at index 17, the lowest index any filter button reads.
        // Reordering or inserting above this point changes what every button applies.
        filterRegistryInstance.names.add("Contrast");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.CONTRAST);
        filterRegistryInstance.names.add("Brightness");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.BRIGHTNESS);
        filterRegistryInstance.names.add("Sepia");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.SEPIA);
        filterRegistryInstance.names.add("Vignette");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.VIGNETTE);
        filterRegistryInstance.names.add("ToneCurve");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.TONE_CURVE);
        filterRegistryInstance.names.add("Lookup");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.LOOKUP_AMATORKA);
        filterRegistryInstance.names.add("SOBEL_EDGE_DETECTION");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.SOBEL_EDGE_DETECTION);
        filterRegistryInstance.names.add("SHARPEN");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.SHARPEN);
        filterRegistryInstance.names.add("GRAYSCALE");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.GRAYSCALE);
        filterRegistryInstance.names.add("FILTER_GROUP");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.FILTER_GROUP);
        filterRegistryInstance.names.add("Posterize");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.POSTERIZE);
        filterRegistryInstance.names.add("Invert");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.INVERT);
        filterRegistryInstance.names.add("Hue");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.HUE);
        filterRegistryInstance.names.add("Monochrome");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.MONOCHROME);
        filterRegistryInstance.names.add("Emboss");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.EMBOSS);
        filterRegistryInstance.names.add("Highlight Shadow");
        FilterCatalog.FilterRegistry.types.add(FilterCatalog.FilterType.HIGHLIGHT_SHADOW);

        // Fourteen filter buttons. Each id has its own case in onClick that applies one filter
        // type and shows one selection marker.
        findViewById(R.id.pcpe_hsv_img_18).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_19).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_20).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_22).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_23).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_24).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_25).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_26).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_27).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_28).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_29).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_30).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_31).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_32).setOnClickListener(this);

        // Background panel and its three sub-panels: blend, artist and color filter. Each entry
        // button opens a sub-panel, and each hide button returns to the background panel.
        backgroundOptionsLayout = findViewById(R.id.layout_option_background);
        frameOptionsLayout = findViewById(R.id.layout_option_frame);
        backgroundHideButton = findViewById(R.id.img_gone_background);
        backgroundHideButton.setOnClickListener(this);
        blendOptionsLayout = findViewById(R.id.layout_option_blend);
        blendOptionsLayout.setOnClickListener(this);
        blendHideButton = findViewById(R.id.img_gone_blend);
        blendHideButton.setOnClickListener(this);
        blendButtonLayout = findViewById(R.id.blend_filter_1);
        blendButtonLayout.setOnClickListener(this);
        artistOptionsLayout = findViewById(R.id.layout_option_artist);
        artistOptionsLayout.setOnClickListener(this);
        artistHideButton = findViewById(R.id.img_gone_artist);
        artistHideButton.setOnClickListener(this);
        artistButtonLayout = findViewById(R.id.blend_filter_2);
        artistButtonLayout.setOnClickListener(this);
        colorFilterLayout = findViewById(R.id.layout_colorfilter);
        colorFilterLayout.setOnClickListener(this);
        colorFilterHideButton = findViewById(R.id.img_gone_colorfilter);
        colorFilterHideButton.setOnClickListener(this);
        colorFilterButtonLayout = findViewById(R.id.blend_filter_3);
        colorFilterButtonLayout.setOnClickListener(this);

         // One selection marker per filter button. Each filter case shows its own marker and hides
         // the other thirteen.
         selectIndicator18 = findViewById(R.id.select18);
        selectIndicator19 = findViewById(R.id.select19);
        selectIndicator20 = findViewById(R.id.select20);
        selectIndicator22 = findViewById(R.id.select22);
        selectIndicator23 = findViewById(R.id.select23);
        selectIndicator24 = findViewById(R.id.select24);
        selectIndicator25 = findViewById(R.id.select25);
        selectIndicator26 = findViewById(R.id.select26);
        selectIndicator27 = findViewById(R.id.select27);
        selectIndicator28 = findViewById(R.id.select28);
        selectIndicator29 = findViewById(R.id.select29);
         selectIndicator30 = findViewById(R.id.select30);
         selectIndicator31 = findViewById(R.id.select31);
         selectIndicator32 = findViewById(R.id.select32);

        // The processor gets originalBitmap up front. Each filter case still passes originalBitmap
        // explicitly to apply.
        filterProcessor = new FilterProcessor(this);
        filterProcessor.setBitmap(originalBitmap);
         noFilterButton = findViewById(R.id.no_filter);
        // originalCopy refers to the same Bitmap object, not to a copy of its pixels.
        originalCopy = originalBitmap;
        try {
            // Thumbnail for the no-filter button: a bitmap with the photo's size and config, with
            // the photo painted into a rounded rectangle of radius 80 pixels so the corners stay
            // unpainted. Any exception here, such as one from a null photo, is caught and reported
            // with a toast, and the button keeps whatever image the layout gave it.
            noFilterThumbnail = Bitmap.createBitmap(originalCopy.getWidth(), originalCopy.getHeight(), originalCopy.getConfig());
            Canvas canvas = new Canvas(noFilterThumbnail);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(originalCopy, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, originalCopy.getWidth(), originalCopy.getHeight()), 80, 80, paint);
            noFilterButton.setImageBitmap(noFilterThumbnail);
        } catch (Exception unused) {
            Toast.makeText(this, "Something Wrong",  Toast.LENGTH_SHORT).show();
        }

        // Restores the unfiltered photo and hides the blend overlay. It does not clear the color
        // filter the sliders left on previewImage, and it does not hide the filter selection
        // markers.
        noFilterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Simply reset the preview image to the original bitmap
                previewImage.setImageBitmap(originalBitmap);
                magicImage.setVisibility(View.GONE);

            }
        });


        // The view named recycler shows the artist adapter, and recycler_blend shows the blend
        // adapter built from the ArtistData items. Both scroll horizontally.
        filterRecycler =  findViewById(R.id.recycler);

        blendRecycler = findViewById(R.id.recycler_blend);

        ArtistData blendData = new ArtistData(this);

        artistAdapter = new ArtistAdapter(this);
        // blendSelector is created once and shared with BlendAdapter, which uses it for its
        // selections.
        if (blendSelector == null) {
            blendSelector = new SelectionHandler(this );
        }
        blendAdapter = new BlendAdapter(this, blendSelector, blendData.items);

        filterRecycler.setAdapter(artistAdapter);
        blendRecycler.setAdapter(blendAdapter);

        filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        blendRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        filterRecycler.setHasFixedSize(true);
        blendRecycler.setHasFixedSize(true);


      filterRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, new RecyclerTouchListener.TouchCallback() {}));



        // Save handler. It ends every sticker selection so no edit handles are drawn, renders
        // mainFrame into a bitmap, trims the fully transparent border, writes a JPEG and opens the
        // share screen. Each step needs the one before it, and nothing after a failed write runs.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Clear sticker selections
                if (currentSticker != null) currentSticker.setInEdit(false);
                if (activeSticker != null) activeSticker.setInEdit(false);
                stickerView.clearSelection();

                // Prepare the bitmap of the current frame layout
                mainFrame.setDrawingCacheEnabled(true);
                // mainFrame must already be laid out, because a width or height of 0 makes
                // createBitmap throw. ARGB_8888 keeps the transparency that the trim below looks
                // for.
                Bitmap fullBitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(fullBitmap);
                canvas.drawColor(Color.TRANSPARENT); // Ensure transparency
                mainFrame.draw(canvas); // Draw the frame layout into the bitmap

                // Detect non-transparent pixels
                int[] pixels = new int[fullBitmap.getWidth() * fullBitmap.getHeight()];
                fullBitmap.getPixels(pixels, 0, fullBitmap.getWidth(), 0, 0, fullBitmap.getWidth(), fullBitmap.getHeight());

                // Initialize cropping boundaries
                int left = 0, top = 0, right = fullBitmap.getWidth(), bottom = fullBitmap.getHeight();

                // Detect leftmost non-transparent pixel
                for (int x = 0; x < fullBitmap.getWidth(); x++) {
                    boolean found = false;
                    for (int y = 0; y < fullBitmap.getHeight(); y++) {
                        if (pixels[y * fullBitmap.getWidth() + x] != 0) {
                            left = x;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }

                // Detect topmost non-transparent pixel
                for (int y = 0; y < fullBitmap.getHeight(); y++) {
                    boolean found = false;
                    for (int x = left; x < fullBitmap.getWidth(); x++) {
                        if (pixels[y * fullBitmap.getWidth() + x] != 0) {
                            top = y;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }

                // Detect rightmost non-transparent pixel
                for (int x = fullBitmap.getWidth() - 1; x >= left; x--) {
                    boolean found = false;
                    for (int y = fullBitmap.getHeight() - 1; y >= top; y--) {
                        if (pixels[y * fullBitmap.getWidth() + x] != 0) {
                            // right and bottom end just past the last content pixel, so
                            // right - left and bottom - top below are the content's size.
                            right = x + 1;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }

                // Detect bottommost non-transparent pixel
                for (int y = fullBitmap.getHeight() - 1; y >= top; y--) {
                    boolean found = false;
                    for (int x = fullBitmap.getWidth() - 1; x >= left; x--) {
                        if (pixels[y * fullBitmap.getWidth() + x] != 0) {
                            bottom = y + 1;
                            found = true;
                            break;
                        }
                    }
                    if (found) break;
                }

                // Crop the bitmap to remove transparent edges
                SharedState.resultBitmap = Bitmap.createBitmap(fullBitmap, left, top, right - left, bottom - top);

                // Save the resulting bitmap
                if (!saveBitmap(SharedState.resultBitmap)) return;

                // Reset sticker view selection state
                stickerView.resetSelection(true);

                // The share screen is started only after saveBitmap has written the file that
                // SharedState.imagePath names.
                startActivity(new Intent(MainStart.this, ActShareImage.class));
                // startActivity only queues the share screen and returns at once, so this reset
                // runs while this activity is still in front.
                stickerView.reset();

                // Show interstitial ad if loaded
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.showAd();
                }
            }
        });
    }

    /**
     * Hands the unfiltered photo to ItemClickCallback users, so their work also starts from
     * originalBitmap rather than from what previewImage shows.
     */
    @Override
    public Bitmap getSourceBitmap() {
        return this.originalBitmap;
    }

    /**
     * Takes new text back from another screen. Only request code 2000 with result code 1002 is
     * handled, and the returned data must carry an edittext extra. The text goes to the current
     * sticker only when it is a StickerTextView; otherwise the result is dropped and stickerText
     * is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==2000&&resultCode==1002){
            if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                stickerText= data.getStringExtra("edittext");
                selectedTextSticker.text=stickerText;
                selectedTextSticker.refresh();
                stickerView.invalidate();
            }
        }
    }



    /**
     * onProcessStart and onMessage are required by ItemClickCallback and do nothing here.
     */
    @Override
    public void onProcessStart() {

    }

    @Override
    public void onMessage(String string) {

    }

    /**
     * Shows a bitmap passed back through ItemClickCallback. It replaces the preview but leaves
     * magicImage and the filter markers as they are.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        previewImage.setImageBitmap(bitmap);
    }

    /**
     * Gives ItemClickCallback users the activity itself as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Receives sticker events from stickerView and keeps the activity's state in step with the
     * touched sticker.
     */
    public class StickerEventListener implements StickerViewText.StickerActionListener {
        /**
         * On touch down of a text sticker, the four pickers are set to the indices that sticker
         * stored when it was styled, so the highlighted color, font, shadow and neon match it. For
         * any sticker, its rotation and bounds centre are then recorded and it is marked selected.
         */
        @Override
        public void onStickerTouchedDown(Sticker sticker) {
             Log.d(" ", "onStickerTouchedDown");

            if (sticker instanceof StickerTextView) {
                StickerTextView stickerTextView = (StickerTextView) sticker;
                colorAdapter.selectedPosition = stickerTextView.colorIndex;
                colorAdapter.notifyDataSetChanged();
                fontAdapter.selectedPosition = stickerTextView.fontIndex;
                fontAdapter.notifyDataSetChanged();
                shadowAdapter.selectedPosition = stickerTextView.shadowIndex;
                shadowAdapter.notifyDataSetChanged();
                neonAdapter.selectedPosition = stickerTextView.neonIndex;
                neonAdapter.notifyDataSetChanged();

            }


            stickerRotation = sticker.getRotation();
            sticker.selected = true;
            RectF boundPoints = sticker.getBounds();
            stickerCenter.x = boundPoints.centerX();
            stickerCenter.y = boundPoints.centerY();

        }

        /**
         * After a zoom, the rotation and the bounds centre are read again and the sticker is
         * marked selected.
         */
        @Override
        public void onStickerZoomFinished(Sticker sticker) {
             Log.d(" ", "onStickerZoomFinished");
            stickerRotation = sticker.getRotation();
            sticker.selected = true;
            RectF boundPoints = sticker.getBounds();
            stickerCenter.x = boundPoints.centerX();
            stickerCenter.y = boundPoints.centerY();
        }

        /**
         * Only the centre is refreshed after a drag; stickerRotation keeps its last value.
         */
        @Override
        public void onStickerDragFinished(Sticker sticker) {
             Log.d("", "onStickerDragFinished");
            RectF boundPoints = sticker.getBounds();
            stickerCenter.x = boundPoints.centerX();
            stickerCenter.y = boundPoints.centerY();
        }

        @Override
        public void onStickerDeleted(Sticker sticker) {
             Log.d("", "onStickerDeleted");
        }

        @Override
        public void onStickerAdded(Sticker sticker) {
             Log.d("", "onStickerAdded");
        }

        /**
         * A click opens the text panel only from the main panel. If any other panel is showing,
         * nothing changes.
         */
        @Override
        public void onStickerClicked(Sticker sticker) {
            Log.d("", "onStickerClicked");
            if (mainOptionsLayout.getVisibility() == View.VISIBLE) {
                switchPanels(mainOptionsLayout, textOptionsLayout);
            }
        }

        /**
         * A double tap opens the edit dialog. The dialog changes whatever text sticker is current
         * when yes is pressed.
         */
        @Override
        public void onStickerDoubleTapped(Sticker sticker) {
            showTextEditDialog();
        }
    }

    /**
     * Entry button for the frame panel, found in onCreate.
     */
    public LinearLayout frameLayout;

    /**
     * Finds the main editor views and wires their clicks, shows the photo, and moves galleryLayout
     * for FrameRegistry.selectedIndex. It then fills the sticker list and installs touch listeners
     * that end sticker editing. It appends to stickerResIds each time it runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindViews() {

        magicImage = findViewById(R.id.magic);
        mainFrame = findViewById(R.id.main_fram);
        adjustHideButton = findViewById(R.id.adjust_gone_background);
        adjustLayout = findViewById(R.id.layout_adjust);
        effectLayout = findViewById(R.id.effectlayout);
        mainOptionsLayout = findViewById(R.id.linear);
        brightnessTab = findViewById(R.id.brithness);
        hueTab = findViewById(R.id.hue);
        contrastTab = findViewById(R.id.constrant);
        saturationTab = findViewById(R.id.situration);
        adjustButton = findViewById(R.id.adjust);

        textButton = findViewById(R.id.text);
        stickerButton = findViewById(R.id.sticker);
        effectButton = findViewById(R.id.effect);

        brightnessSeekBar = findViewById(R.id.seekbar_brightness);
        contrastSeekBar = findViewById(R.id.seekbar_constrnt);
        hueSeekBar = findViewById(R.id.seekbar_hue);
        saturationSeekBar = findViewById(R.id.seekbar_situration);

        previewImage = findViewById(R.id.image1);
        mainFrame.setOnClickListener(this);
        adjustLayout.setOnClickListener(this);
        adjustHideButton.setOnClickListener(this);
        mainOptionsLayout.setOnClickListener(this);
        effectLayout.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        brightnessSeekBar.setOnClickListener(this);
        contrastSeekBar.setOnClickListener(this);
        hueSeekBar.setOnClickListener(this);
        saturationSeekBar.setOnClickListener(this);
        brightnessTab.setOnClickListener(this);
        hueTab.setOnClickListener(this);
        contrastTab.setOnClickListener(this);
        saturationTab.setOnClickListener(this);

        // Shows the unfiltered photo before any filter is chosen.
        previewImage.setImageBitmap(originalBitmap);
        // Same gravity grouping as the frame list click, applied to the frame chosen before this
        // screen. The three sets do not overlap, so at most one of these ifs runs. An index
        // outside 0 to 14 leaves the gravity from the layout.
        if (FrameRegistry.selectedIndex == 8 || FrameRegistry.selectedIndex == 5) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryLayout.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            galleryLayout.setLayoutParams(layoutParams);

        }
        if (FrameRegistry.selectedIndex == 1 || FrameRegistry.selectedIndex == 3 || FrameRegistry.selectedIndex == 4 || FrameRegistry.selectedIndex == 6 || FrameRegistry.selectedIndex == 11 || FrameRegistry.selectedIndex == 12 || FrameRegistry.selectedIndex == 13) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryLayout.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            galleryLayout.setLayoutParams(layoutParams);
        }
        if (FrameRegistry.selectedIndex == 0 || FrameRegistry.selectedIndex == 2 || FrameRegistry.selectedIndex == 7 || FrameRegistry.selectedIndex == 14 || FrameRegistry.selectedIndex == 9 || FrameRegistry.selectedIndex == 10) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryLayout.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            galleryLayout.setLayoutParams(layoutParams);

        }
        // Sticker order as seen in the picker grid: grid position n loads entry n.
        stickerResIds.add(R.drawable.sticker1);
        stickerResIds.add(R.drawable.sticker2);
        stickerResIds.add(R.drawable.sticker3);
        stickerResIds.add(R.drawable.sticker4);
        stickerResIds.add(R.drawable.sticker5);
        stickerResIds.add(R.drawable.sticker1);
        stickerResIds.add(R.drawable.sticker2);
        stickerResIds.add(R.drawable.sticker3);
        stickerResIds.add(R.drawable.sticker4);
        stickerResIds.add(R.drawable.sticker5);
        stickerResIds.add(R.drawable.sticker6);
        stickerResIds.add(R.drawable.sticker7);
        stickerResIds.add(R.drawable.sticker8);
        stickerResIds.add(R.drawable.sticker9);
        stickerResIds.add(R.drawable.sticker10);
        stickerResIds.add(R.drawable.sticker11);
        stickerResIds.add(R.drawable.sticker12);
        stickerResIds.add(R.drawable.sticker13);
        stickerResIds.add(R.drawable.sticker14);
        stickerResIds.add(R.drawable.sticker15);
        stickerResIds.add(R.drawable.sticker16);
        stickerResIds.add(R.drawable.sticker17);
        stickerResIds.add(R.drawable.sticker18);
        stickerResIds.add(R.drawable.sticker19);
        stickerResIds.add(R.drawable.sticker20);
        stickerResIds.add(R.drawable.sticker21);
        stickerResIds.add(R.drawable.sticker22);
        stickerResIds.add(R.drawable.sticker23);
        stickerResIds.add(R.drawable.sticker24);
        stickerResIds.add(R.drawable.sticker25);
        stickerResIds.add(R.drawable.sticker26);
        stickerResIds.add(R.drawable.sticker27);
        stickerResIds.add(R.drawable.sticker28);
        stickerResIds.add(R.drawable.sticker29);
        stickerResIds.add(R.drawable.sticker30);
        stickerResIds.add(R.drawable.sticker31);
        stickerResIds.add(R.drawable.sticker32);
        stickerResIds.add(R.drawable.sticker33);
        stickerResIds.add(R.drawable.sticker34);
        stickerResIds.add(R.drawable.sticker35);
        stickerResIds.add(R.drawable.sticker36);
        stickerResIds.add(R.drawable.sticker37);
        stickerResIds.add(R.drawable.sticker38);
        stickerResIds.add(R.drawable.sticker39);
        stickerResIds.add(R.drawable.sticker40);
        stickerResIds.add(R.drawable.sticker42);
        stickerResIds.add(R.drawable.sticker43);
        stickerResIds.add(R.drawable.sticker44);
        stickerResIds.add(R.drawable.sticker45);
        stickerResIds.add(R.drawable.sticker46);
        stickerResIds.add(R.drawable.sticker48);
        stickerResIds.add(R.drawable.sticker49);
        stickerResIds.add(R.drawable.sticker50);
        stickerResIds.add(R.drawable.sticker51);
        stickerResIds.add(R.drawable.sticker52);
        stickerResIds.add(R.drawable.sticker58);
        stickerResIds.add(R.drawable.sticker59);
        stickerResIds.add(R.drawable.sticker60);
        stickerResIds.add(R.drawable.sticker61);
        stickerResIds.add(R.drawable.sticker62);
        stickerResIds.add(R.drawable.sticker58);
        stickerResIds.add(R.drawable.sticker59);
        stickerResIds.add(R.drawable.sticker60);
        stickerResIds.add(R.drawable.sticker61);
        stickerResIds.add(R.drawable.sticker62);
        stickerResIds.add(R.drawable.sticker63);
        stickerResIds.add(R.drawable.sticker64);
        stickerResIds.add(R.drawable.sticker65);
        stickerResIds.add(R.drawable.sticker66);
        stickerResIds.add(R.drawable.sticker67);
        stickerResIds.add(R.drawable.sticker68);
        stickerResIds.add(R.drawable.sticker69);
        stickerResIds.add(R.drawable.sticker70);
        stickerResIds.add(R.drawable.sticker71);
        stickerResIds.add(R.drawable.sticker72);
        stickerResIds.add(R.drawable.sticker75);
        stickerResIds.add(R.drawable.sticker76);
        stickerResIds.add(R.drawable.sticker77);
        stickerResIds.add(R.drawable.sticker73);
        stickerResIds.add(R.drawable.sticker74);
        stickerResIds.add(R.drawable.sticker75);
        stickerResIds.add(R.drawable.sticker76);
        stickerResIds.add(R.drawable.sticker77);
        stickerResIds.add(R.drawable.sticker78);
        stickerResIds.add(R.drawable.sticker79);
        stickerResIds.add(R.drawable.sticker80);
        stickerResIds.add(R.drawable.sticker81);
        stickerResIds.add(R.drawable.sticker82);
        stickerResIds.add(R.drawable.sticker83);
        stickerResIds.add(R.drawable.sticker84);
        stickerResIds.add(R.drawable.sticker85);
        stickerResIds.add(R.drawable.sticker86);
        stickerResIds.add(R.drawable.sticker87);
        stickerResIds.add(R.drawable.sticker88);
        stickerResIds.add(R.drawable.sticker89);
        stickerResIds.add(R.drawable.sticker90);
        stickerResIds.add(R.drawable.sticker91);
        stickerResIds.add(R.drawable.sticker92);
        stickerResIds.add(R.drawable.sticker94);
        stickerResIds.add(R.drawable.sticker95);


        stickerResIds.add(R.drawable.sticker96);
        stickerResIds.add(R.drawable.sticker97);
        stickerResIds.add(R.drawable.sticker98);
        stickerResIds.add(R.drawable.sticker99);
        stickerResIds.add(R.drawable.sticker100);


        stickerResIds.add(R.drawable.sticker96);
        stickerResIds.add(R.drawable.sticker97);
        stickerResIds.add(R.drawable.sticker98);
        stickerResIds.add(R.drawable.sticker99);
        stickerResIds.add(R.drawable.sticker100);
        stickerResIds.add(R.drawable.sticker101);
        stickerResIds.add(R.drawable.sticker102);
        stickerResIds.add(R.drawable.sticker103);
        stickerResIds.add(R.drawable.sticker104);
        stickerResIds.add(R.drawable.sticker105);
        stickerResIds.add(R.drawable.sticker106);
        stickerResIds.add(R.drawable.sticker107);
        stickerResIds.add(R.drawable.sticker108);
        stickerResIds.add(R.drawable.sticker109);
        stickerResIds.add(R.drawable.sticker110);

        stickerResIds.add(R.drawable.sticker111);
        stickerResIds.add(R.drawable.sticker112);
        stickerResIds.add(R.drawable.sticker113);
        stickerResIds.add(R.drawable.sticker114);
        stickerResIds.add(R.drawable.sticker189);

        stickerResIds.add(R.drawable.sticker115);
        stickerResIds.add(R.drawable.sticker116);
        stickerResIds.add(R.drawable.sticker117);
        stickerResIds.add(R.drawable.sticker118);
        stickerResIds.add(R.drawable.sticker119);

        stickerResIds.add(R.drawable.sticker115);
        stickerResIds.add(R.drawable.sticker116);
        stickerResIds.add(R.drawable.sticker117);
        stickerResIds.add(R.drawable.sticker118);
        stickerResIds.add(R.drawable.sticker119);
        stickerResIds.add(R.drawable.sticker145);

        stickerResIds.add(R.drawable.sticker120);
        stickerResIds.add(R.drawable.sticker121);
        stickerResIds.add(R.drawable.sticker122);
       stickerResIds.add(R.drawable.sticker123);
        stickerResIds.add(R.drawable.sticker124);
        stickerResIds.add(R.drawable.sticker143);


        stickerResIds.add(R.drawable.sticker142);

        stickerResIds.add(R.drawable.sticker125);
        stickerResIds.add(R.drawable.sticker126);
        stickerResIds.add(R.drawable.sticker128);
        stickerResIds.add(R.drawable.sticker129);
        stickerResIds.add(R.drawable.sticker130);
        stickerResIds.add(R.drawable.sticker131);
        stickerResIds.add(R.drawable.sticker132);

        stickerResIds.add(R.drawable.sticker128);
        stickerResIds.add(R.drawable.sticker129);
        stickerResIds.add(R.drawable.sticker130);
        stickerResIds.add(R.drawable.sticker131);
        stickerResIds.add(R.drawable.sticker132);
        stickerResIds.add(R.drawable.sticker133);



        stickerResIds.add(R.drawable.sticker134);
        stickerResIds.add(R.drawable.sticker135);
        stickerResIds.add(R.drawable.sticker136);
        stickerResIds.add(R.drawable.sticker137);
        stickerResIds.add(R.drawable.sticker138);

        stickerResIds.add(R.drawable.sticker139);
        stickerResIds.add(R.drawable.sticker140);
        stickerResIds.add(R.drawable.sticker141);
        stickerResIds.add(R.drawable.sticker148);

        // Touching the photo ends editing on every sticker. Returning false leaves the touch
        // unconsumed, so the view's own handling still runs.
        previewImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                stickerView.resetSelection(true);
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                return false;
            }
        });

        // Does the same for the frame container. Because the listener returns false, the click
        // listener set on mainFrame earlier in this method still fires.
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                stickerView.resetSelection(true);
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                return false;
            }
        });


    }

    /**
     * Dispatches every click wired to this activity by view id. Text panel cases return and the
     * rest break; nothing follows the switch, so both end the handler.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            // For panel moves, switchPanels hides its first argument and shows its second, so each
            // hide button reverses the pair used by the entry that opened it. For example,
            // layout_neon goes from the text panel to the neon panel, and img_gone_neon goes back.
            case R.id.layout_neon:
                switchPanels(textOptionsLayout, neonOptionsLayout);
                return;
            case R.id.layout_text_style:
                switchPanels(textOptionsLayout, textStyleOptionsLayout);
                return;
            case R.id.img_gone_neon:

                switchPanels(neonOptionsLayout, textOptionsLayout);
                return;
            case R.id.img_gone_shadow:
                switchPanels(shadowOptionsLayout, textOptionsLayout);
                return;
            case R.id.layout_text_color:
                switchPanels(textOptionsLayout, textColorOptionsLayout);
                return;
            case R.id.img_gone_text_color:
                switchPanels(textColorOptionsLayout, textOptionsLayout);
                return;
            case R.id.layout_shadow:
                switchPanels(textOptionsLayout, shadowOptionsLayout);
                return;


            case R.id.layout_align:
                switchPanels(textOptionsLayout, textAlignLayout);
                return;
            // Alignment changes only the current text sticker. Left uses ALIGN_NORMAL and right
            // uses ALIGN_OPPOSITE, so both follow the text direction rather than fixed sides.
            case R.id.layout_align_center:
                if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                    selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                    selectedTextSticker.alignment = Layout.Alignment.ALIGN_CENTER;//Center alignment
                    selectedTextSticker.refresh();
                    stickerView.invalidate();
                }
                return;
            case R.id.layout_align_left:
                if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                    selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                    selectedTextSticker.alignment = Layout.Alignment.ALIGN_NORMAL;// alignment Left
                    selectedTextSticker.refresh();
                    stickerView.invalidate();
                }
                return;
            case R.id.layout_align_right:
                if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                    selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                    selectedTextSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;// alignment Right
                    selectedTextSticker.refresh();
                    stickerView.invalidate();
                }
                return;

            case R.id.img_gone_text_align:

                switchPanels(textAlignLayout, textOptionsLayout);
                return;


            case R.id.img_gone_text:

                switchPanels(textOptionsLayout, mainOptionsLayout);
                return;
            case R.id.img_gone_text_2:
                switchPanels(textStyleOptionsLayout, textOptionsLayout);
                return;
            // The text button opens the text panel and always adds a new default text sticker, so
            // every tap adds another one.
            case R.id.text: {
                switchPanels(mainOptionsLayout, textOptionsLayout);

                addTextSticker(true);
                return;
            }
            case R.id.llFrame:

                switchPanels(mainOptionsLayout, frameOptionsLayout);
                break;
            // Opens a full-screen dialog that lists stickerResIds in a grid. Picking one adds it
            // to mainFrame and closes the dialog.
            case R.id.sticker:
                final Dialog dialog = new Dialog(MainStart.this, R.style.MyTheme);

                dialog.setContentView(R.layout.frames);

                GridView gridView = dialog.findViewById(R.id.gridview);

                gridView.setAdapter(new StickerAdapter(MainStart.this, stickerResIds));



                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView <?> parent, View v, int position, long id) {

                        // A new sticker view is created on every pick, so picking the same
                        // drawable twice gives two separate stickers.
                        EditableStickerView newSticker = new EditableStickerView(MainStart.this);

                        selectedStickerRes = stickerResIds.get(position);
                        newSticker.setImageResource(selectedStickerRes);

                        newSticker.setOperationListener(new EditableStickerView.StickerOperationListener() {});

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        newSticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

                        // Add the sticker view to the parent layout
                        mainFrame.addView(newSticker, layoutParams);

                        // Store the view in the stickerViews list
                        stickerViews.add(newSticker);

                        // Set the current sticker being edited
                        if (currentSticker != null) {
                            currentSticker.setInEdit(false);
                        }
                        // Only the newly picked sticker stays in edit mode through this path.
                        currentSticker = newSticker;
                        newSticker.setInEdit(true);

                        // Close the dialog
                        dialog.dismiss();
                    }
                });

                dialog.show();



                break;


            // Hue tab: the slider is restored to hueValue and shown alone, and its tab is
            // highlighted. A fresh listener replaces any earlier one on each tap. Because
            // setProgress runs before the new listener is set, it can only trigger a listener left
            // from an earlier tap.
            case R.id.hue:
                hueSeekBar.setProgress(hueValue);

                saturationSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.VISIBLE);
                brightnessSeekBar.setVisibility(View.GONE);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, brightnessTab);
                UiUtils.setTextColorRes(this, R.color.colorAccent, hueTab);
                hueTab.setBackground(getResources().getDrawable(R.drawable.seekround1));
                brightnessTab.setBackground(null);
                contrastTab.setBackground(null);
                saturationTab.setBackground(null);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, contrastTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, saturationTab);

                hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Every branch passes progress minus 50 as the fourth argument, with 0, 0
                        // and 1 before it; the branches differ only in the 100 ms vibration at
                        // exactly 50. For example, 80 gives 30 and 20 gives -30. setColorFilter
                        // replaces the view's whole filter, so this drops the effect of any other
                        // slider.
                        if (progress > 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, 0, 1, (progress - 50)));
                        } else if (progress < 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, 0, 1, (progress - 50)));
                        } else if (progress == 50) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, 0, 1, (progress - 50)));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Stored only when the finger lifts, so setProgress calls never change
                        // hueValue.
                        hueValue = hueSeekBar.getProgress();
                    }
                });
                break;
            // Brightness tab: the other three sliders are hidden, the slider is restored to
            // brightnessValue, and only this tab is highlighted before its listener is set.
            case R.id.brithness:
                saturationSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.VISIBLE);
                brightnessSeekBar.setProgress(brightnessValue);
                UiUtils.setTextColorRes(this, R.color.colorAccent, brightnessTab);
                brightnessTab.setBackground(getResources().getDrawable(R.drawable.seekround1));
                hueTab.setBackground(null);
                contrastTab.setBackground(null);
                saturationTab.setBackground(null);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, hueTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, contrastTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, saturationTab);

                brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Brightness uses different offsets on each side. Above 50 the first
                        // argument is progress minus 10, below 50 it is progress minus 60, and at
                        // 50 it is 0. So 70 gives 60, 51 gives 41, 49 gives -11 and 30 gives -30;
                        // values just either side of 50 land well away from 0.
                        if (progress > 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(progress - 10, 0, 1, 1));
                        } else if (progress < 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(progress - 60, 0, 1, 1));
                        } else if (progress == 50) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(progress - progress, 0, 1, 1));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Stored only on finger lift, like the other sliders.
                        brightnessValue = brightnessSeekBar.getProgress();
                    }
                });
                break;
            // Contrast tab: same steps as the others, restoring contrastValue and highlighting
            // only this tab.
            case R.id.constrant:
                saturationSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.VISIBLE);
                hueSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setProgress(contrastValue);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, brightnessTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, hueTab);
                UiUtils.setTextColorRes(this, R.color.colorAccent, contrastTab);
                contrastTab.setBackground(getResources().getDrawable(R.drawable.seekround1));
                hueTab.setBackground(null);
                brightnessTab.setBackground(null);
                saturationTab.setBackground(null);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, saturationTab);

                contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The second argument is progress minus 50, with the third and fourth
                        // fixed at 1. For example, 75 gives 25 and 25 gives -25. Like every
                        // slider, it replaces the whole color filter on previewImage.
                        if (progress > 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, progress - 50, 1, 1));
                        } else if (progress < 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, progress - 50, 1, 1));
                        } else if (progress == 50) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, progress - 50, 1, 1));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        contrastValue = contrastSeekBar.getProgress();
                    }
                });
                break;
            // Saturation tab: same steps, restoring saturationValue and highlighting only this
            // tab.
            case R.id.situration:
                saturationSeekBar.setVisibility(View.VISIBLE);
                contrastSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                saturationSeekBar.setProgress(saturationValue);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, brightnessTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, hueTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, contrastTab);
                UiUtils.setTextColorRes(this, R.color.colorAccent, saturationTab);
                saturationTab.setBackground(getResources().getDrawable(R.drawable.seekround1));
                hueTab.setBackground(null);
                contrastTab.setBackground(null);
                brightnessTab.setBackground(null);

                saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The third argument is progress minus 50 and the fourth is 1. So 50 gives
                        // 0, 90 gives 40 and 10 gives -40.
                        if (progress > 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, 0, progress - 50, 1));
                        } else if (progress < 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, 0, progress - 50, 1));
                        } else if (progress == 50) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(0, 0, progress - 50, 1));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        saturationValue = saturationSeekBar.getProgress();
                    }
                });
                break;

            // The effect button opens the background panel. The blend, artist and color filter
            // panels are reached from there.
            case R.id.effect:
                switchPanels(mainOptionsLayout, backgroundOptionsLayout);
                break;
            case R.id.adjust_gone_background:
                switchPanels(adjustLayout, mainOptionsLayout);
                break;
            // The adjust panel always opens on the brightness tab, with the same steps and the
            // same listener mapping as the brightness case.
            case R.id.adjust:
                switchPanels(mainOptionsLayout, adjustLayout);
                saturationSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.VISIBLE);
                brightnessSeekBar.setProgress(brightnessValue);
                UiUtils.setTextColorRes(this, R.color.colorAccent, brightnessTab);
                brightnessTab.setBackground(getResources().getDrawable(R.drawable.seekround1));
                hueTab.setBackground(null);
                contrastTab.setBackground(null);
                saturationTab.setBackground(null);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, hueTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, contrastTab);
                UiUtils.setTextColorRes(this, R.color.colorPrimary, saturationTab);

                brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (progress > 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(progress - 10, 0, 1, 1));
                        } else if (progress < 50) {
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(progress - 60, 0, 1, 1));
                        } else if (progress == 50) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                            previewImage.setColorFilter(ColorFilterUtils.createColorFilter(progress - progress, 0, 1, 1));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        brightnessValue = brightnessSeekBar.getProgress();
                    }
                });
                break;
            // Hides the frame panel and returns to the main panel.
            case R.id.img_gone_frame:
                switchPanels(frameOptionsLayout, mainOptionsLayout);
                break;

            // blend_filter_1, 2 and 3 open the blend, artist and color filter panels from the
            // background panel, and their hide buttons go back to it.
            case R.id.img_gone_blend:
                switchPanels(blendOptionsLayout, backgroundOptionsLayout);
                return;

            case R.id.blend_filter_1:
                switchPanels(backgroundOptionsLayout, blendOptionsLayout);
                return;

            case R.id.img_gone_background:
                switchPanels(backgroundOptionsLayout, mainOptionsLayout);
                return;
            case R.id.img_gone_artist:
                switchPanels(artistOptionsLayout, backgroundOptionsLayout);
                return;

            case R.id.blend_filter_2:
                switchPanels(backgroundOptionsLayout, artistOptionsLayout);
                return;

            case R.id.img_gone_colorfilter:
                switchPanels(colorFilterLayout, backgroundOptionsLayout);
                return;

            case R.id.blend_filter_3:
                switchPanels(backgroundOptionsLayout, colorFilterLayout);
                return;

            // Filter buttons. Each case filters originalBitmap, not the current preview, so
            // filters never stack, and then shows only its own marker. If getFilter or apply
            // throws, setImageBitmap has not run and the markers stay as they were, because the
            // exception is swallowed. This case reads types index 17, CONTRAST in the onCreate
            // order.
            case R.id.pcpe_hsv_img_18:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(17))));
                    selectIndicator18.setVisibility(View.VISIBLE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 19, which the onCreate order makes SEPIA.
            case R.id.pcpe_hsv_img_19:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(19))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.VISIBLE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 20, which the onCreate order makes VIGNETTE.
            case R.id.pcpe_hsv_img_20:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(20))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.VISIBLE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // The id ends in 22, but the case reads types index 21, which the onCreate order makes
            // TONE_CURVE.
            case R.id.pcpe_hsv_img_22:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(21))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.VISIBLE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 23, which the onCreate order makes SOBEL_EDGE_DETECTION.
            case R.id.pcpe_hsv_img_23:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(23))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.VISIBLE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 24, which the onCreate order makes SHARPEN.
            case R.id.pcpe_hsv_img_24:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(24))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.VISIBLE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 25, which the onCreate order makes GRAYSCALE.
            case R.id.pcpe_hsv_img_25:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(25))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.VISIBLE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 26, which the onCreate order makes FILTER_GROUP.
            case R.id.pcpe_hsv_img_26:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(26))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.VISIBLE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 27, which the onCreate order makes POSTERIZE.
            case R.id.pcpe_hsv_img_27:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(27))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.VISIBLE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 28, which the onCreate order makes INVERT.
            case R.id.pcpe_hsv_img_28:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(28))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.VISIBLE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 29, which the onCreate order makes HUE.
            case R.id.pcpe_hsv_img_29:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(29))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.VISIBLE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 30, which the onCreate order makes MONOCHROME.
            case R.id.pcpe_hsv_img_30:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(30))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.VISIBLE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 31, which the onCreate order makes EMBOSS.
            case R.id.pcpe_hsv_img_31:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(31))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.VISIBLE);
                    selectIndicator32.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
            // Reads types index 32, the last entry added in onCreate, HIGHLIGHT_SHADOW.
            case R.id.pcpe_hsv_img_32:
                try {
                    previewImage.setImageBitmap(filterProcessor.apply(originalBitmap, FilterCatalog.getFilter(FilterCatalog.FilterRegistry.types.get(32))));
                    selectIndicator18.setVisibility(View.GONE);
                    selectIndicator19.setVisibility(View.GONE);
                    selectIndicator20.setVisibility(View.GONE);
                    selectIndicator22.setVisibility(View.GONE);
                    selectIndicator23.setVisibility(View.GONE);
                    selectIndicator24.setVisibility(View.GONE);
                    selectIndicator25.setVisibility(View.GONE);
                    selectIndicator26.setVisibility(View.GONE);
                    selectIndicator27.setVisibility(View.GONE);
                    selectIndicator28.setVisibility(View.GONE);
                    selectIndicator29.setVisibility(View.GONE);
                    selectIndicator30.setVisibility(View.GONE);
                    selectIndicator31.setVisibility(View.GONE);
                    selectIndicator32.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Handle exception
                }
                break;
        }


    }

    /**
     * Opens the text edit dialog filled with stickerText, or with the default text when it is
     * null, and puts the cursor at the end. Yes writes the edited text into whatever text sticker
     * is current at that moment and stores it in stickerText; if the current sticker is not text,
     * the edit is dropped. Both buttons close the dialog, and a touch outside cancels it.
     */
    public void showTextEditDialog() {
        Dialog dialog = new Dialog(MainStart.this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.textdialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        if(stickerText==null){
            stickerText="Double taps to edit !";
        }
        EditText editText = dialog.findViewById(R.id.edtQuote);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        TextView textView = dialog.findViewById(R.id.textview);
        // The dialog's title font is loaded from assets every time the dialog opens.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "f33_angelline.ttf");
        textView.setTypeface(typeface);

        editText.setText(stickerText);
        editText.setSelection(editText.getText().length());

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                    selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                    stickerText = editText.getText().toString();
                    selectedTextSticker.text =stickerText;
                    selectedTextSticker.refresh();
                    stickerView.invalidate();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Hides view and shows view2. The move-up animation on view2 starts 250 ms after the move-down
     * on view. Both visibility changes take effect at once; only the drawing is animated.
     */
    public void switchPanels(View view, View view2) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_movedown));
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_moveup);
        loadAnimation.setStartOffset(250);
        view2.startAnimation(loadAnimation);
        view2.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    /**
     * Static, so it is called with the activity passed in. It sends another interstitial request
     * on that activity's existing helper.
     */
    public static void loadInterstitialAd(MainStart activity) {
        activity.interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
    }

    /**
     * Builds the blend overlay for frames 0 to 14 by keeping the photo only where the mask
     * drawable is opaque. SRC_IN keeps the photo's pixels where both overlap. Any other index keeps
     * the previous overlayBitmap, which is null on first use.
     */
    public void applyFrameOverlay(int frameIndex) {
        // Pick the mask drawable for the given index
        switch (frameIndex) {
            // The drawable does not follow the index. Indices 3 to 5 and 7 to 14 use the drawable
            // numbered one higher, while 0, 1, 2 and 6 use aaaaa7, aaaaa3, aaaaa2 and aaaaa1.
            // Check each case when adding frames.
            case 0:
                // decodeResource scales the mask for the screen density, so its pixel size can
                // differ from both the file and the photo.
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa7);
                break;
            case 1:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa3);
                break;
            case 2:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa2);
                break;
            case 3:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa4);
                break;
            case 4:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa5);
                break;
            case 5:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa6);
                break;
            case 6:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa1);
                break;
            case 7:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa8);
                break;
            case 8:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa9);
                break;
            case 9:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa10);
                break;
            case 10:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa11);
                break;
            case 11:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa12);
                break;
            case 12:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa13);
                break;
            case 13:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa14);
                break;
            case 14:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aaaaa15);
                break;
            default:
                break;
        }

        // The blend always starts from the unfiltered photo, so a filter shown in previewImage is
        // not carried into the overlay.
        blendBaseBitmap = originalBitmap;

        // Create the final masked image by using PorterDuff mode
        Bitmap maskedBitmap = Bitmap.createBitmap(blendBaseBitmap.getWidth(), blendBaseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Apply the mask
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Draw the mask first, then the base image through it
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
        canvas.drawBitmap(blendBaseBitmap, 0, 0, paint);

        // Reset Xfermode
        paint.setXfermode(null);

        // Set the resulting bitmap on the main image
        magicImage.setImageBitmap(maskedBitmap);
    }

    /**
     * When always is true, a text sticker is always added. When it is false, one is added only if
     * the view holds no stickers. Either way the default text is reset first. New text starts with
     * font index 10, and that index is kept on the sticker so the font picker can show it.
     */
    public final void addTextSticker(boolean always) {
        // The default text is reset even when no sticker is added, so the next edit dialog opens
        // with it.
        stickerText = "Double taps to edit !";
        if (always || this.stickerView.getStickerCount() == 0) {
            StickerTextView stickerTextView = new StickerTextView(this);
            stickerTextView.text =stickerText;
            stickerTextView.refresh();
            // Index 10 must exist in TextResources.fontNames. The typeface is loaded from assets
            // on every call.
            Typeface typeface = Typeface.createFromAsset(getAssets(), TextResources.fontNames[10]);
            stickerTextView.fontIndex = 10;
            stickerTextView.textView.setTypeface(typeface);
            this.stickerView.addSticker(stickerTextView);
            // Called after addSticker so that the selection state takes the new sticker into
            // account.
            this.stickerView.refreshSelection();
        }
    }

    /**
     * Colors the current text sticker with the color at the clicked position. It stores that
     * position as colorIndex, which the touch-down handler later gives back to the color picker.
     */
    public class TextColorListener implements ColorAdapter.ColorClickListener {
        @Override
        public void onItemClick(View view, int position) {
            if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                // getTextColors is called again on each click, so it must return the same list in
                // the same order as the one given to colorAdapter.
                selectedTextSticker.textView.setTextColor(getResources().getColor(TextResources.getTextColors().get(position).colorRes));
                selectedTextSticker.colorIndex = position;
                selectedTextSticker.refresh();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Shadow picker: a blur radius of 1 pixel, offset 1 pixel right and down. A TextView has a
     * single shadow layer, so this replaces any neon glow, although the sticker keeps both
     * shadowIndex and neonIndex.
     */
    public class ShadowColorListener implements EffectAdapter.EffectClickListener {
        @Override
        public void onItemClick(View view, int position) {
            if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                int color = getResources().getColor(TextResources.getEffectColors().get(position).colorRes);

                selectedTextSticker.textView.setShadowLayer(1, 1, 1, color);

                selectedTextSticker.shadowIndex = position;
                selectedTextSticker.refresh();
                stickerView.invalidate();
            }
        }
    }


    /**
     * Neon picker: radius 8 with no offset, so the color spreads evenly around the glyphs. It
     * shares the single shadow layer with the shadow picker, so whichever was picked last is the
     * one shown.
     */
    public class NeonColorListener implements EffectAdapter.EffectClickListener {
        @Override
        public void onItemClick(View view, int position) {
            if (stickerView.getCurrentSticker() instanceof StickerTextView) {
                selectedTextSticker = (StickerTextView) stickerView.getCurrentSticker();
                int color = getResources().getColor(TextResources.getEffectColors().get(position).colorRes);

                selectedTextSticker.textView.setShadowLayer(8, 0, 0, color);

                selectedTextSticker.neonIndex = position;
                selectedTextSticker.refresh();
                stickerView.invalidate();
            }
        }
    }

    public LinearLayout textColorOptionsLayout;
    public LinearLayout textStyleOptionsLayout;
    public LinearLayout artistButtonLayout;
    public ImageView colorFilterHideButton;
    public LinearLayout colorFilterButtonLayout;
    public ImageView selectIndicator18;
    public ImageView selectIndicator19;
    public ImageView selectIndicator20;
    public ImageView selectIndicator22;
    public ImageView selectIndicator23;
    public ImageView selectIndicator24;
    public ImageView selectIndicator25;
    public ImageView selectIndicator26;
    public ImageView selectIndicator27;
    public ImageView selectIndicator28;
    public ImageView selectIndicator29;
    public ImageView selectIndicator30;
    public ImageView selectIndicator31;
    public ImageView selectIndicator32;

    /**
     * A second reference to originalBitmap, set in onCreate before the thumbnail is drawn from it.
     */
    public Bitmap originalCopy;
    /**
     * Rounded thumbnail shown on the no-filter button. It stays null if drawing it threw.
     */
    public Bitmap noFilterThumbnail;
    /**
     * Set to originalBitmap by applyFrameOverlay just before the mask is applied.
     */
    public Bitmap blendBaseBitmap;


    /**
     * Writes a full-quality JPEG, named from the current time, to a FamilyPhotoFrame folder at the
     * root of external storage. Two saves within the same second use the same name. The media scan
     * is requested once the file is written. Returns false when it could not be written.
     */
    public final boolean saveBitmap(Bitmap bitmap) {
        // The folder sits at the root of shared external storage. The mkdirs result is not
        // checked; if the folder is missing, the FileOutputStream below throws and the method
        // returns false.
        File storageDir = Environment.getExternalStorageDirectory();
        File folder = new File(storageDir.getAbsolutePath() + "/FamilyPhotoFrame");
        folder.mkdirs();
        // The name is the local time in the form yyyyMMdd_HHmmss, 15 characters, passed together
        // with .jpg to UiUtils.withExtension.
        String fileName = UiUtils.withExtension(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
        File imageFile = new File(folder, fileName);
        // imagePath is set before the write, so after a failed write it still names the file that
        // was not written.
        SharedState.imagePath = imageFile.getAbsolutePath();
        String cacheUri = "file://" + SharedState.imagePath;
        Log.d("cache uri=", cacheUri);
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (OutputStream outputStream = new FileOutputStream(imageFile)) {
            // JPEG has no alpha channel, so any transparency left inside the trimmed image is
            // flattened. Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The scan runs asynchronously and its completion callback does nothing, so the toast
        // below can show before the image is indexed.
        MediaScannerConnection.scanFile(this, new String[]{SharedState.imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * fontIndex is used both as an index into TextResources.fontNames and as the font index
     * stored on the sticker. It must be in range for that array.
     */
    public final void applyTextStyle(int fontIndex) {
        if (stickerView.getCurrentSticker() instanceof StickerTextView) {
            StickerTextView stickerTextView = (StickerTextView) stickerView.getCurrentSticker();
            this.selectedTextSticker = stickerTextView;
            // The typeface is read from assets on each call. An index outside fontNames throws
            // ArrayIndexOutOfBoundsException before the sticker changes.
            Typeface typeface = Typeface.createFromAsset(getAssets(), TextResources.fontNames[fontIndex]);
            // Stored so the touch-down handler can point the font picker back at this font.
            stickerTextView.fontIndex = fontIndex;
            stickerTextView.textView.setTypeface(typeface);
            this.selectedTextSticker.refresh();
            this.stickerView.invalidate();
        }
    }

}
