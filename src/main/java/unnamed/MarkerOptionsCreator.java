/*
 * Rebuilds a map MarkerOptions from a Parcel holding a sequence of tagged fields. createFromParcel
 * reads the header to learn where the data ends, then reads each field header and dispatches on
 * its field id to the matching reader. Unknown ids are skipped, so any extra fields are passed
 * over. Values are kept in locals until the loop ends; then every field of the new MarkerOptions
 * is assigned from them. newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = ParcelUtils2.readHeader(parcel);
        boolean flat = false, visible = false, f2 = false;
        // Defaults for fields missing from the parcel: f4 starts at 0.5 and f6 at 1.0, every other
        // float at 0, and the three booleans at false.
        float f1 = 0.0f, oBoolean = 0.0f, f3 = 0.0f, f4 = 0.5f, f5 = 0.0f, f6 = 1.0f, f7 = 0.0f;
        LatLng latLng = null;
        String t = null;
        String s = null;
        IBinder iBinder = null;
        while (parcel.dataPosition() < p) {
            int w = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, and the cases match those
            // bits; the full header w is still passed to each reader.
            switch ((char) w) {
                case 2:
                    latLng = (LatLng) ParcelUtils2.readParcelable(parcel, w, LatLng.CREATOR);
                    break;
                case 3:
                    t = ParcelUtils2.readString(w, parcel);
                    break;
                case 4:
                    s = ParcelUtils2.readString(w, parcel);
                    break;
                case 5:
                    iBinder = ParcelUtils2.readBinder(w, parcel);
                    break;
                case 6:
                    f1 = ParcelUtils2.readFloat(w, parcel);
                    break;
                case 7:
                    oBoolean = ParcelUtils2.readFloat(w, parcel);
                    break;
                case '\b':
                    flat = ParcelUtils2.readBoolean(w, parcel);
                    break;
                case '\t':
                    visible = ParcelUtils2.readBoolean(w, parcel);
                    break;
                case '\n':
                    f2 = ParcelUtils2.readBoolean(w, parcel);
                    break;
                case 11:
                    f3 = ParcelUtils2.readFloat(w, parcel);
                    break;
                case '\f':
                    f4 = ParcelUtils2.readFloat(w, parcel);
                    break;
                case '\r':
                    f5 = ParcelUtils2.readFloat(w, parcel);
                    break;
                case 14:
                    f6 = ParcelUtils2.readFloat(w, parcel);
                    break;
                case 15:
                    f7 = ParcelUtils2.readFloat(w, parcel);
                    break;
                default:
                    ParcelUtils2.skipUnknown(w, parcel);
                    break;
            }
        }
        ParcelUtils2.finishHeader(p, parcel);
        // The first batch of assignments (e, f, h, i, j, k, l, m) is overwritten below, so the
        // local defaults above are what take effect. For example, a parcel without field 9 leaves
        // h false, not true.
        MarkerOptions markerOptions = new MarkerOptions(0);
        markerOptions.e = 0.5f;
        markerOptions.f = 1.0f;
        markerOptions.h = true;
        markerOptions.i = false;
        markerOptions.j = 0.0f;
        markerOptions.k = 0.5f;
        markerOptions.l = 0.0f;
        markerOptions.m = 1.0f;
        markerOptions.a = latLng;
        markerOptions.b = t;
        markerOptions.c = s;
        h70 descriptor;
        // A missing field 5 leaves descriptor null; otherwise the binder is wrapped through
        // BitmapDescriptorStub.fromBinder.
        if (iBinder == null) {
            descriptor = null;
        } else {
            descriptor = new h70(BitmapDescriptorStub.fromBinder(iBinder));
        }
        markerOptions.d = descriptor;
        markerOptions.e = f1;
        markerOptions.f = oBoolean;
        markerOptions.g = flat;
        markerOptions.h = visible;
        markerOptions.i = f2;
        markerOptions.j = f3;
        markerOptions.k = f4;
        markerOptions.l = f5;
        markerOptions.m = f6;
        markerOptions.n = f7;
        return markerOptions;
    }

    @Override
    public final Object[] newArray(int i) {
        return new MarkerOptions[i];
    }
}
