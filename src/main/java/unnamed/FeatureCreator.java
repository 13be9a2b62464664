/*
 * Parcelable creator that rebuilds a Feature by reading tagged fields up to the end position taken
 * from the object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Feature[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.validateObjectHeader(parcel);
        String name = null;
        int oldVersion = 0;
        // Defaults apply when a field is absent: a null name, 0 for field 2 and -1 for field 3.
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the field; the whole header still goes to
            // the reader.
            char c = (char) header;
            if (c == 1) {
                name = ParcelUtils2.createString(header, parcel);
            } else if (c == 2) {
                oldVersion = ParcelUtils2.readInt(header, parcel);
            } else if (c != 3) {
                // Ids other than 1, 2 and 3 are skipped rather than rejected.
                ParcelUtils2.skipUnknownField(header, parcel);
            } else {
                version = ParcelUtils2.readLong(header, parcel);
            }
        }
        ParcelUtils2.ensureAtEnd(end, parcel);
        return new Feature(name, oldVersion, version);
    }
}
