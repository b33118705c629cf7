/*
 * Builds pixel filters that rewrite an ARGB int array in place, with rows laid end to end and
 * width as the stride. getFilter picks a factory for each type. The looks go through grade into
 * matrix, which applies one colour matrix to each pixel. The rest use a tone curve, posterize
 * steps, a vignette, a 3x3 kernel, Sobel edges or group, which runs filters in turn over one
 * array. Every written channel passes through argb and clamp, so it is rounded into 0..255, and
 * each pixel's alpha is carried over.
 */
package filters;

import android.graphics.Color;
import android.graphics.ColorMatrix;

import coloradjust.ColorFilterUtils;

import java.util.ArrayList;

/**
 * The photo filters, computed on the CPU from a bitmap's pixels.
 */
public class FilterCatalog {

    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII,
        CONTRAST, BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION,
        SHARPEN, GRAYSCALE, FILTER_GROUP, POSTERIZE, INVERT, HUE, MONOCHROME, EMBOSS, HIGHLIGHT_SHADOW
    }

    /** The filters offered, in the order the editor registers them. */
    public static class FilterRegistry {
        public ArrayList<String> names = new ArrayList<>();
        public static ArrayList<FilterType> types = new ArrayList<>();
    }

    /** Changes ARGB pixels in place. */
    public interface Filter {
        /**
         * pixels must hold width * height values; vignette, kernel and sobel index by width and
         * height, while the other filters use only pixels.length.
         */
        void apply(int[] pixels, int width, int height);
    }

    /**
     * Returns a new Filter on each call. FILTER_GROUP calls back here for its parts, which run in
     * the order contrast, greyscale, vignette. A type with no case here throws
     * IllegalArgumentException.
     */
    public static Filter getFilter(FilterType type) {
        switch (type) {
            // The looks: a colour grading each (channel gains, then brightness, contrast,
            // saturation and hue as the adjust panel has them).
            case I_1977: return grade(1.10f, 0.95f, 1.00f, 10, 10, 0, 0);
            case I_AMARO: return grade(1.00f, 1.00f, 1.10f, 10, 10, 10, 0);
            case I_BRANNAN: return grade(1.10f, 1.00f, 0.85f, 0, 25, -30, 0);
            case I_EARLYBIRD: return grade(1.15f, 1.00f, 0.80f, 5, -10, -20, 0);
            case I_HEFE: return grade(1.10f, 1.00f, 0.90f, 0, 30, 20, 0);
            case I_HUDSON: return grade(0.90f, 1.00f, 1.15f, 10, 10, -10, 0);
            case I_INKWELL: return grade(1, 1, 1, 0, 20, -100, 0);
            case I_LOMO: return grade(1.05f, 1.05f, 0.90f, -5, 40, 20, 0);
            case I_LORDKELVIN: return grade(1.25f, 1.05f, 0.80f, 5, 10, 0, 0);
            case I_NASHVILLE: return grade(1.15f, 1.00f, 0.90f, 10, -10, -20, 0);
            case I_RISE: return grade(1.10f, 1.05f, 0.95f, 15, -15, -10, 0);
            case I_SIERRA: return grade(1.05f, 1.00f, 0.95f, 5, -20, -30, 0);
            case I_SUTRO: return grade(1.00f, 0.90f, 1.00f, -15, 10, -40, 0);
            case I_TOASTER: return grade(1.20f, 1.00f, 0.85f, 0, 20, -10, 0);
            case I_VALENCIA: return grade(1.10f, 1.00f, 0.95f, 5, -5, -15, 0);
            case I_WALDEN: return grade(1.00f, 1.10f, 0.85f, 15, -10, -10, 0);
            case I_XPROII: return grade(1.00f, 1.05f, 0.85f, 0, 30, 10, 0);
            case CONTRAST: return grade(1, 1, 1, 0, 50, 0, 0);
            case GRAYSCALE: return grade(1, 1, 1, 0, 0, -100, 0);
            case HUE: return grade(1, 1, 1, 0, 0, 0, 90);
            case INVERT: return matrix(new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
            case SEPIA: return matrix(new ColorMatrix(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}));
            case MONOCHROME: return matrix(new ColorMatrix(new float[]{
                    0.26f, 0.86f, 0.09f, 0, 0, 0.21f, 0.72f, 0.07f, 0, 0, 0.15f, 0.5f, 0.05f, 0, 0, 0, 0, 0, 1, 0}));
            case TONE_CURVE: return curve(-1);
            case HIGHLIGHT_SHADOW: return curve(1);
            // The first argument is the bias, followed by nine weights row by row. On a flat area
            // the weights sum to 5 - 4 = 1, so the pixel is unchanged, while a pixel brighter than
            // its four side neighbours gets brighter still.
            case SHARPEN: return kernel(0, 0, -1, 0, -1, 5, -1, 0, -1, 0);
            // The weights sum to zero, so a flat area lands on the bias of 128, a mid grey; a rise
            // toward the bottom right reads above 128 and a fall reads below it.
            case EMBOSS: return kernel(128, -1, -1, 0, -1, 0, 1, 0, 1, 1);
            case SOBEL_EDGE_DETECTION: return sobel();
            case POSTERIZE: return posterize(4);
            case VIGNETTE: return vignette();
            case FILTER_GROUP: return group(getFilter(FilterType.CONTRAST), getFilter(FilterType.GRAYSCALE), getFilter(FilterType.VIGNETTE));
            default: throw new IllegalArgumentException("No filter for " + type);
        }
    }

    /**
     * setScale puts the channel gains in a fresh matrix, and postConcat multiplies the adjust
     * matrix onto it afterwards, so a pixel is scaled first and adjusted second; for example,
     * INKWELL keeps gains of 1 and only adds contrast 20 and saturation -100.
     */
    static Filter grade(float red, float green, float blue, int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        matrix.postConcat(ColorFilterUtils.createColorMatrix(brightness, contrast, saturation, hue));
        return matrix(matrix);
    }

    static Filter matrix(ColorMatrix colorMatrix) {
        // getArray gives the 4x5 matrix row by row. Only the first three weights and the offset
        // (entries 4, 9 and 14) of the red, green and blue rows are read.
        final float[] m = colorMatrix.getArray();
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    int c = pixels[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                    pixels[i] = argb(Color.alpha(c), m[0] * r + m[1] * g + m[2] * b + m[4],
                            m[5] * r + m[6] * g + m[7] * b + m[9], m[10] * r + m[11] * g + m[12] * b + m[14]);
                }
            }
        };
    }

    /** Each channel t (0..1) becomes t + k t (1 - t) (1 - 2t): k -1 an S-curve, k 1 lifts shadows and dims highlights. */
    static Filter curve(final float k) {
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    int c = pixels[i];
                    pixels[i] = argb(Color.alpha(c), curve(k, Color.red(c)), curve(k, Color.green(c)), curve(k, Color.blue(c)));
                }
            }
        };
    }

    static float curve(float k, int channel) {
        float t = channel / 255f;
        // The ends and the middle stay fixed (t = 0, 0.5 and 1 give 0, 127.5 and 255). At t =
        // 0.25, k = -1 gives 0.156 (about 40) and k = 1 gives 0.344 (about 88).
        return 255 * (t + k * t * (1 - t) * (1 - 2 * t));
    }

    static Filter posterize(final int levels) {
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                // With 4 levels the step is 255 / 3 = 85, so channel 100 rounds to 85 and channel
                // 200 rounds to 170.
                float step = 255f / (levels - 1);
                for (int i = 0; i < pixels.length; i++) {
                    int c = pixels[i];
                    pixels[i] = argb(Color.alpha(c), Math.round(Color.red(c) / step) * step,
                            Math.round(Color.green(c) / step) * step, Math.round(Color.blue(c) / step) * step);
                }
            }
        };
    }

    /** Darkens toward the corners: a corner keeps a quarter of its light, the centre all of it. */
    static Filter vignette() {
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                // This is the centre of the pixel grid, so on a 5-wide image cx is 2 and columns 0
                // and 4 sit at dx -1 and 1; Math.max stops a 1-pixel side from dividing by zero.
                float cx = (width - 1) / 2f, cy = (height - 1) / 2f;
                for (int i = 0; i < pixels.length; i++) {
                    float dx = (i % width - cx) / Math.max(cx, 1), dy = (i / width - cy) / Math.max(cy, 1);
                    // dx² + dy² runs from 0 at the centre to 2 in a corner, so f runs from 1 down
                    // to 0.25; the middle of an edge gets 0.625.
                    float f = 1 - 0.75f * (dx * dx + dy * dy) / 2;
                    int c = pixels[i];
                    pixels[i] = argb(Color.alpha(c), Color.red(c) * f, Color.green(c) * f, Color.blue(c) * f);
                }
            }
        };
    }

    /** A 3x3 convolution of each channel, plus bias; edge pixels repeat outward. */
    static Filter kernel(final float bias, final float... k) {
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                // The copy holds the unfiltered pixels, so each output sums original neighbours
                // rather than ones already rewritten earlier in this pass.
                int[] source = pixels.clone();
                for (int i = 0; i < pixels.length; i++) {
                    float r = bias, g = bias, b = bias;
                    for (int j = 0; j < 9; j++) {
                        int c = neighbour(source, width, height, i, j);
                        r += k[j] * Color.red(c);
                        g += k[j] * Color.green(c);
                        b += k[j] * Color.blue(c);
                    }
                    pixels[i] = argb(Color.alpha(source[i]), r, g, b);
                }
            }
        };
    }

    /** Edge strength of the grey image: |Gx| + |Gy| of the Sobel kernels, white on black. */
    static Filter sobel() {
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                // The grey copy comes from the GRAYSCALE grade and is kept apart from pixels; its
                // green channel serves as the grey value.
                int[] grey = pixels.clone();
                getFilter(FilterType.GRAYSCALE).apply(grey, width, height);
                int[] gx = {-1, 0, 1, -2, 0, 2, -1, 0, 1}, gy = {-1, -2, -1, 0, 0, 0, 1, 2, 1};
                for (int i = 0; i < pixels.length; i++) {
                    float x = 0, y = 0;
                    for (int j = 0; j < 9; j++) {
                        int v = Color.green(neighbour(grey, width, height, i, j));
                        x += gx[j] * v;
                        y += gy[j] * v;
                    }
                    // |Gx| + |Gy| can exceed 255 and is then clamped. A hard vertical step from 0
                    // to 255 gives Gx = 4 * 255 = 1020, which comes out white.
                    float edge = Math.abs(x) + Math.abs(y);
                    pixels[i] = argb(Color.alpha(pixels[i]), edge, edge, edge);
                }
            }
        };
    }

    static Filter group(final Filter... filters) {
        return new Filter() {
            public void apply(int[] pixels, int width, int height) {
                for (Filter filter : filters) {
                    filter.apply(pixels, width, height);
                }
            }
        };
    }

    /** Neighbour j (0..8, row by row) of pixel i in its 3x3 block. */
    static int neighbour(int[] pixels, int width, int height, int i, int j) {
        // j % 3 - 1 and j / 3 - 1 give offsets from -1 to 1, and clamping to the image repeats the
        // edge pixels; for i = 0 and j = 0, both coordinates clamp to 0.
        int x = Math.max(0, Math.min(width - 1, i % width + j % 3 - 1));
        int y = Math.max(0, Math.min(height - 1, i / width + j / 3 - 1));
        return pixels[y * width + x];
    }

    static int argb(int alpha, float red, float green, float blue) {
        return Color.argb(alpha, clamp(red), clamp(green), clamp(blue));
    }

    static int clamp(float value) {
        // Rounds to the nearest integer, then clamps: 300.4 gives 255, -3 gives 0 and 127.5 gives
        // 128.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
