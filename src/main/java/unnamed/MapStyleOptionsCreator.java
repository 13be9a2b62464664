/*
 * Parcelable creator that rebuilds MapStyleOptions from a parcel. It reads the object header to
 * get the end position, walks each field, keeps field 2 as the style string and skips the rest.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.MapStyleOptions;

public final class MapStyleOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // x is the end position of this object's data, and the loop stops there; if field 2 is
        // absent, the options get a null string.
        int x = ParcelUtils2.readHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            // Field id 2 holds the style JSON
            if ((65535 & readInt) != 2) {
                ParcelUtils2.skipField(readInt, parcel);
            } else {
                str = ParcelUtils2.readString(readInt, parcel);
            }
        }
        ParcelUtils2.checkEnd(x, parcel);
        return new MapStyleOptions(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MapStyleOptions[i];
    }
}
