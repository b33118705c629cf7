/*
 * Holds one colour resource id, which ColorAdapter resolves when a swatch is bound.
 */
package textstyle;

public class ColorItem {
    public int colorRes;

    public ColorItem(int colorRes) {
        this.colorRes = colorRes;
    }
}
