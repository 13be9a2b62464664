/*
 * Rebuilds a ClientIdentity from a Parcel in the header-delimited field layout. readHeader gives
 * the end position, then each field header is read and dispatched by id until that position.
 * Fields with other ids are skipped, so such parcels still parse.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

public final class ClientIdentityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.readHeader(parcel);
        // Fields absent from the parcel keep these defaults, so a parcel with only field 2 yields
        // id 0 and the read name.
        int id = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header carry the field id.
            switch (65535 & header) {
                case 1:
                    id = ParcelUtils2.readIntField(header, parcel);
                    break;
                case 2:
                    name = ParcelUtils2.readStringField(header, parcel);
                    break;
                default:
                    ParcelUtils2.skipField(header, parcel);
                    break;
            }
        }
        // Runs after the loop, so the end position from the header is checked against where
        // reading stopped.
        ParcelUtils2.checkEnd(end, parcel);
        return new ClientIdentity(id, name);
    }
}
