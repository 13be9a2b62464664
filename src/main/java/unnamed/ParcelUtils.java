/*
 * Helpers for a nullable-value Parcel format in which an int flag precedes the value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

	public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
		// A nonzero flag means a value follows and is read by the creator; zero yields null
		// without reading further.
		return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
	}

	public static void writeNullableBundle(int flags, Bundle bundle, Parcel parcel) {
		// Writes 1 then the bundle, or just 0 for null.
		if (bundle != null) {
			parcel.writeInt(1);
			bundle.writeToParcel(parcel, flags);
		} else {
			parcel.writeInt(0);
		}
	}
}
