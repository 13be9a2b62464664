/*
 * Rebuilds a UserAddress from a parcel laid out as tagged fields. The header check gives the end
 * offset, then the low 16 bits of each field header choose what to read: ids 2 to 13, 15 and 16 as
 * strings, id 14 as a boolean. Values whose ids never appear stay null, or false for id 14. After
 * the end check the values are assigned to the address in id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class UserAddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Offset where this object's data ends; the loop reads field headers until the parcel
        // position reaches it.
        int end = ParcelReader.validateHeader(parcel);

        boolean field14 = false;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        String field12 = null;
        String field13 = null;
        String field15 = null;
        String field16 = null;

        while (parcel.dataPosition() < end) {
            // Each pass reads one header int; the read call in the chosen case then consumes that
            // field's payload.
            int header = parcel.readInt();
            // Casting to char keeps only the header's low 16 bits as the field id, e.g. 0x00050003
            // selects id 3.
            switch ((char) header) {
                case 2: {
                    field2 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 3: {
                    field3 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 4: {
                    field4 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 5: {
                    field5 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 6: {
                    field6 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 7: {
                    field7 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 8: {
                    field8 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 9: {
                    field9 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 10: {
                    field10 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 11: {
                    field11 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 12: {
                    field12 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 13: {
                    field13 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 14: {
                    field14 = ParcelReader.readBoolean(header, parcel);
                    break;
                }
                case 15: {
                    field15 = ParcelReader.readString(header, parcel);
                    break;
                }
                case 16: {
                    field16 = ParcelReader.readString(header, parcel);
                    break;
                }
                // Ids without a case, including 1 and anything above 16, are handed to skipField
                // instead of being stored.
                default: {
                    ParcelReader.skipField(header, parcel);
                    break;
                }
            }
        }

        ParcelReader.ensureAtEnd(end, parcel);
        // Assignment follows id order: id 2 goes to a, through id 13 to l, id 14 to m, and ids 15
        // and 16 to n and o.
        UserAddress address = new UserAddress();
        address.a = field2;
        address.b = field3;
        address.c = field4;
        address.d = field5;
        address.e = field6;
        address.f = field7;
        address.g = field8;
        address.h = field9;
        address.i = field10;
        address.j = field11;
        address.k = field12;
        address.l = field13;
        address.m = field14;
        address.n = field15;
        address.o = field16;
        return address;
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed so callers receive a UserAddress array rather than a plain Object array.
        return new UserAddress[size];
    }
}
