package coloradjust;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour adjustments as one colour matrix. Brightness, contrast and saturation run from -100 to
 * 100 and hue from -180 to 180 degrees; 0 leaves colours as they are.
 */
public class ColorFilterUtils {

    public static ColorFilter createColorFilter(int brightness, int contrast, int saturation, int hue) {
        return new ColorMatrixColorFilter(createColorMatrix(brightness, contrast, saturation, hue));
    }

    public static ColorMatrix createColorMatrix(int brightness, int contrast, int saturation, int hue) {
        // Hue turns colours around the grey axis, keeping their luminance.
        float cos = (float) Math.cos(Math.toRadians(hue));
        float sin = (float) Math.sin(Math.toRadians(hue));
        // Luminance weights for red, green and blue. They sum to 1, so a grey pixel stays grey at
        // any hue.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
        // Saturation -100 leaves the grey of each colour; 100 doubles its distance from it.
        ColorMatrix saturate = new ColorMatrix();
        // For example, saturation 50 gives 1.5 and -100 gives 0.
        saturate.setSaturation(1 + saturation / 100f);
        // postConcat applies after what is already there: hue first, then saturation, then
        // contrast and brightness.
        matrix.postConcat(saturate);
        // Contrast spreads the channels around mid-grey, brightness adds to each channel.
        float scale = 1 + contrast / 100f;
        // The offset keeps 128 fixed while scaling. Contrast 50 gives scale 1.5 and offset -64,
        // and brightness 100 adds 255 more.
        float offset = 128 * (1 - scale) + brightness * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        return matrix;
    }
}
