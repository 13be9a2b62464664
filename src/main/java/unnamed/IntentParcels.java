/*
 * Rebuilds a SafeParcelable stored as a byte array extra in an Intent, returning null when the
 * extra is absent.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class IntentParcels {
	public static SafeParcelable getParcelableExtra(Intent intent, String name, Parcelable.Creator creator) {
		byte[] byteArrayExtra = intent.getByteArrayExtra(name);
		if (byteArrayExtra == null) {
			return null;
		}

		ArgumentChecks.checkNotNull(creator);
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
		// unmarshall leaves the read position at the end of the data, so it is rewound before the
		// creator reads.
		parcel.setDataPosition(0);
		SafeParcelable safeParcelable = (SafeParcelable) creator.createFromParcel(parcel);
		// Hands the Parcel back to the platform pool once the object is built.
		parcel.recycle();
		return safeParcelable;
	}
}
