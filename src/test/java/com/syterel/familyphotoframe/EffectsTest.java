/*
 * Drives the editor's effect panels through MainStart's buttons and checks the pixels they
 * produce, then runs FilterCatalog filters directly on small pixel arrays. The photo from
 * Editor.photo is grey on its left half and red on its right, so pixel (250, 100) samples the red
 * half and (100, 100) the grey half. Each filter works in place on a packed ARGB array, so every
 * small array is both input and result.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import filters.FilterCatalog;
import filters.FilterCatalog.FilterType;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    static final int GREY = Color.rgb(128, 128, 128), RED = Color.rgb(200, 40, 40);

    /**
     * Casts the drawable to BitmapDrawable, so it throws ClassCastException if the image was set
     * some other way; returning the bitmap itself lets assertSame check identity.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void colorFiltersBlendsAndArtistLooksChangeThePhoto() {
        MainStart main = Editor.open(0, Editor.photo(300, 200, GREY, RED));
        main.effectButton.performClick();
        assertEquals(View.VISIBLE, main.backgroundOptionsLayout.getVisibility());

        main.colorFilterButtonLayout.performClick();
        assertEquals(View.VISIBLE, main.colorFilterLayout.getVisibility());
        // One colour tile turns the red half into the exact colour below, and of the fourteen
        // selection markers checked only select28 stays visible.
        main.findViewById(R.id.pcpe_hsv_img_28).performClick();
        assertEquals(Color.rgb(55, 215, 215), shown(main.previewImage).getPixel(250, 100));
        for (int id : new int[]{R.id.select18, R.id.select19, R.id.select20, R.id.select22, R.id.select23, R.id.select24,
                R.id.select25, R.id.select26, R.id.select27, R.id.select28, R.id.select29, R.id.select30, R.id.select31, R.id.select32}) {
            assertEquals(id == R.id.select28 ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
        // The no-filter button puts the very same original bitmap back, not a copy.
        main.noFilterButton.performClick();
        assertSame(main.originalBitmap, shown(main.previewImage));
        main.colorFilterHideButton.performClick();

        main.blendButtonLayout.performClick();
        // The blend list is a RecyclerView, which has no children until the looper runs a layout
        // pass.
        Editor.idle();
        main.blendRecycler.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, main.magicImage.getVisibility());
        // The first blend masks the photo: a point in the grey half keeps its colour, while a
        // corner and the red half come out fully transparent.
        Bitmap masked = shown(main.magicImage);
        assertEquals(GREY, masked.getPixel(100, 100));
        assertEquals(0, Color.alpha(masked.getPixel(5, 5)));
        assertEquals(0, Color.alpha(masked.getPixel(250, 100)));
        main.noFilterButton.performClick();
        assertEquals(View.GONE, main.magicImage.getVisibility());
        main.blendHideButton.performClick();

        main.artistButtonLayout.performClick();
        // Position 6 may lie off screen; scrolling and idling binds its view holder, which would
        // otherwise be null.
        main.filterRecycler.scrollToPosition(6);
        Editor.idle();
        main.filterRecycler.findViewHolderForAdapterPosition(6).itemView.performClick();
        int inkwell = shown(main.previewImage).getPixel(250, 100);
        assertEquals(Color.red(inkwell), Color.green(inkwell));
        assertEquals(Color.red(inkwell), Color.blue(inkwell));
    }

    /**
     * The height is pixels.length / width, so 25 pixels at width 5 make a 5x5 image and 1 pixel at
     * width 1 a single pixel.
     */
    private static int[] apply(FilterType type, int width, int... pixels) {
        FilterCatalog.getFilter(type).apply(pixels, width, pixels.length / width);
        return pixels;
    }

    private static int grey(int v) {
        return Color.rgb(v, v, v);
    }

    @Test
    public void filterRules() {
        // Invert takes each channel from 255: 255 - 10 = 245, 255 - 20 = 235, 255 - 30 = 225.
        assertEquals(Color.rgb(245, 235, 225), apply(FilterType.INVERT, 1, Color.rgb(10, 20, 30))[0]);
        // Contrast keeps mid grey at 128 (within 1) and pushes 200 up and 50 down, away from the
        // middle.
        int[] contrast = apply(FilterType.CONTRAST, 3, grey(128), grey(200), grey(50));
        assertEquals(128, Color.red(contrast[0]), 1);
        assertTrue(Color.red(contrast[1]) > 200 && Color.red(contrast[2]) < 50);
        int gray = apply(FilterType.GRAYSCALE, 1, RED)[0];
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        int sepia = apply(FilterType.SEPIA, 1, GREY)[0];
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        int hue = apply(FilterType.HUE, 1, Color.RED)[0];
        assertTrue(Color.green(hue) > Color.red(hue));
        // Two different colours must come out as nearly the same monochrome value; the packed ints
        // are compared as numbers within 0x030303.
        int[] mono = apply(FilterType.MONOCHROME, 2, Color.rgb(180, 0, 0), Color.rgb(0, 54, 0));
        assertEquals(mono[0], mono[1], 0x030303);
        // Posterize moves each channel onto a multiple of 85: 100 to 85, 150 to 170, 240 to 255.
        assertEquals(Color.rgb(85, 170, 255), apply(FilterType.POSTERIZE, 1, Color.rgb(100, 150, 240))[0]);
        int[] tone = apply(FilterType.TONE_CURVE, 3, grey(64), grey(128), grey(192));
        assertTrue(Color.red(tone[0]) < 64 && Color.red(tone[1]) == 128 && Color.red(tone[2]) > 192);
        int[] light = apply(FilterType.HIGHLIGHT_SHADOW, 2, grey(64), grey(192));
        assertTrue(Color.red(light[0]) > 64 && Color.red(light[1]) < 192);

        int[] flat = new int[25];
        java.util.Arrays.fill(flat, Color.WHITE);
        // On a flat white 5x5 image index 12 is the centre pixel (row 2, column 2); vignette
        // leaves it white and darkens corner 0 below 100.
        int[] vignette = apply(FilterType.VIGNETTE, 5, flat.clone());
        assertEquals(Color.WHITE, vignette[12]);
        assertTrue(Color.red(vignette[0]) < 100);
        // On flat input sharpen keeps white, emboss gives mid grey 128, and Sobel finds no edge,
        // so black.
        assertEquals(Color.WHITE, apply(FilterType.SHARPEN, 5, flat.clone())[12]);
        assertEquals(grey(128), apply(FilterType.EMBOSS, 5, flat.clone())[12]);
        assertEquals(Color.BLACK, apply(FilterType.SOBEL_EDGE_DETECTION, 5, flat.clone())[12]);
        int[] group = apply(FilterType.FILTER_GROUP, 5, flat.clone());
        assertTrue(group[12] == Color.WHITE && Color.red(group[0]) < 100);

        // A bright dot on grey: sharpen makes it brighter; a dark-to-light edge is found by Sobel.
        int[] dot = {GREY, GREY, GREY, GREY, grey(160), GREY, GREY, GREY, GREY};
        assertTrue(Color.red(apply(FilterType.SHARPEN, 3, dot)[4]) > 160);
        int[] edge = apply(FilterType.SOBEL_EDGE_DETECTION, 3, Color.BLACK, Color.BLACK, Color.WHITE,
                Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE);
        assertEquals(Color.WHITE, edge[4]);
        assertNotEquals(grey(128), apply(FilterType.EMBOSS, 3, edge.clone())[4]);

        // Each of the first 17 FilterType constants must change a pure red pixel; the constant's
        // name is the failure message.
        for (int i = 0; i < 17; i++) {
            FilterType look = FilterType.values()[i];
            assertNotEquals(look.name(), RED, apply(look, 1, RED)[0]);
        }
        int inkwell = apply(FilterType.I_INKWELL, 1, RED)[0];
        assertTrue(Color.red(inkwell) == Color.green(inkwell) && Color.green(inkwell) == Color.blue(inkwell));
    }
}
