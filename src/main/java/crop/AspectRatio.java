/*
 * Holds a titled crop ratio as its x and y parts and writes it to a Parcel as title, then x, then
 * y.
 */
package crop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One crop ratio offered to the crop screen.
 */
public class AspectRatio implements Parcelable {
    public String title;
    public float x;
    public float y;

    public AspectRatio(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any reader of this parcel must read title, x and y in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }
}
