/*
 * Rebuilds PolylineOptions from a Parcel as its Parcelable.Creator. createFromParcel reads the end
 * position from the object header, then reads field headers until that position. Each header's
 * field id picks which local it fills, and the locals start at defaults. Unknown ids are skipped.
 * After the loop, end goes to ensureAtEnd, and the gathered values go to the PolylineOptions
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public final class PolylineOptionsCreator implements Parcelable.Creator {

    public PolylineOptionsCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        // Only allocates the array; every slot starts null.
        return new PolylineOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.validateHeader(parcel);
        // Fields absent from the parcel keep these defaults: null lists and caps, zero numbers and
        // false flags.
        ArrayList<LatLng> list = null;
        Cap startCap = null;
        Cap endCap = null;
        ArrayList patterns = null;
        float width = 0.0f;
        float zIndex = 0.0f;
        int color = 0;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        int jointType = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; a header whose
            // low half is 3, for example, selects width. The whole header still goes to each
            // reader. The cases written as '\t', '\n' and '\f' are simply ids 9, 10 and 12.
            switch ((char) header) {
                case 2:
                    list = ParcelUtils2.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    width = ParcelUtils2.readFloat(header, parcel);
                    break;
                case 4:
                    color = ParcelUtils2.readInt(header, parcel);
                    break;
                case 5:
                    zIndex = ParcelUtils2.readFloat(header, parcel);
                    break;
                case 6:
                    visible = ParcelUtils2.readBoolean(header, parcel);
                    break;
                case 7:
                    geodesic = ParcelUtils2.readBoolean(header, parcel);
                    break;
                case 8:
                    clickable = ParcelUtils2.readBoolean(header, parcel);
                    break;
                case '\t':
                    startCap = (Cap) ParcelUtils2.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case '\n':
                    endCap = (Cap) ParcelUtils2.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 11:
                    jointType = ParcelUtils2.readInt(header, parcel);
                    break;
                case '\f':
                    patterns = ParcelUtils2.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    // Skipping an unknown field keeps the reader aligned on the next header, so
                    // ids this code does not read do not break decoding.
                    ParcelUtils2.skipUnknownField(header, parcel);
            }
        }
        ParcelUtils2.ensureAtEnd(end, parcel);
        return new PolylineOptions(list, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, patterns);
    }
}
