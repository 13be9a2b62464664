/*
 * Rebuilds a PatternItem from a parcel by reading tagged fields up to the header's end. Field 2 is
 * the type, field 3 is the optional length, and any other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.PatternItem;

public final class PatternItemCreator implements Parcelable.Creator {
	@Override  // android.os.Parcelable$Creator
	public final Object createFromParcel(Parcel parcel) {
		int type = 0;
		int end = ParcelUtils2.readHeaderEnd(parcel);
		Float length = null;
		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The field id is the header's low 16 bits, taken by the char cast.
			switch(((char)header)) {
			case 2: {
				type = ParcelUtils2.readIntField(header, parcel);
				break;
			}
			case 3: {
				length = ParcelUtils2.readFloatField(header, parcel);
				break;
			}
			default: {
				ParcelUtils2.skipField(header, parcel);
			}
			}
		}
		ParcelUtils2.finishHeader(end, parcel);
		return new PatternItem(type, length);
	}

	@Override  // android.os.Parcelable$Creator
	public final Object[] newArray(int i) {
		return new PatternItem[i];
	}
}
