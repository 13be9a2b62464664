/*
 * A Parcelable creator that reads a header to find where the object ends, then reads tagged fields
 * up to that position. Ids 1 to 4 fill four ints, id 5 fills a long, and any other id is skipped.
 * checkEnd runs after the loop, and the five values build a zzuq.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzuq;

public final class ParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzuq[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.readHeader(parcel);
        int c = 0;
        int c2 = 0;
        int c3 = 0;
        int c4 = 0;
        long j = 0;
        // Fields missing from the parcel keep 0, and a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int i2 = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) i2) {
                case 1:
                    // The whole header int goes to the reader, not just the id. For example, a
                    // header whose low 16 bits are 3 fills c3 whatever its upper bits hold.
                    c = ParcelUtils2.readInt(i2, parcel);
                    break;
                case 2:
                    c2 = ParcelUtils2.readInt(i2, parcel);
                    break;
                case 3:
                    c3 = ParcelUtils2.readInt(i2, parcel);
                    break;
                case 4:
                    c4 = ParcelUtils2.readInt(i2, parcel);
                    break;
                case 5:
                    j = ParcelUtils2.readLong(i2, parcel);
                    break;
                default:
                    ParcelUtils2.skipField(i2, parcel);
                    break;
            }
        }
        ParcelUtils2.checkEnd(end, parcel);
        return new zzuq(c, c2, c3, c4, j);
    }
}
