/*
 * Rebuilds a ModuleInstallResponse from a parcel. It reads field headers up to the end position
 * given by the parcel header: field 1 is an int, field 2 is a boolean, and any other field is
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelUtils2.validateHeader(parcel);
        boolean z = false;
        // A field missing from the parcel keeps its default of 0 or false.
        int i = 0;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header word hold the field id.
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelUtils2.readInt(readInt, parcel);
            } else if (c != 2) {
                ParcelUtils2.skipField(readInt, parcel);
            } else {
                z = ParcelUtils2.readBoolean(readInt, parcel);
            }
        }
        // Checks that reading stopped exactly at the end position declared by the header.
        ParcelUtils2.ensureAtEnd(x, parcel);
        return new ModuleInstallResponse(i, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallResponse[i];
    }
}
