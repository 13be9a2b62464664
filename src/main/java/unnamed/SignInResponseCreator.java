/*
 * Rebuilds a zai object from a parcel. It reads fields up to the header's end position: field 1 is
 * an int, field 2 is a nested zat built through zat.CREATOR, and any other field is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelUtils2.validateHeader(parcel);
        int i = 0;
        // Stays null when field 2 is absent, and is passed on as null.
        zat response = null;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelUtils2.readInt(readInt, parcel);
            } else if (c != 2) {
                ParcelUtils2.skipField(readInt, parcel);
            } else {
                response = (zat) ParcelUtils2.createParcelable(parcel, readInt, zat.CREATOR);
            }
        }
        // Checks that reading ended exactly at the declared end position.
        ParcelUtils2.ensureAtEnd(x, parcel);
        return new zai(i, response);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zai[i];
    }
}
