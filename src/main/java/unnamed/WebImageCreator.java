/*
 * Rebuilds a WebImage from a parcel. It reads tagged fields until the header's end offset, then
 * builds the image from whatever fields were found.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

public final class WebImageCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils2.beginHeader(parcel);
        Uri uri = null;
        // Absent fields keep these starting values: a null URI and zero for the numbers.
        int versionCode = 0;
        int width = 0;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id: 1 for version code, 2
            // for URI, 3 for width, 4 for height. Other ids are skipped, so unknown fields do not
            // stop the read.
            char c = (char) header;
            if (c == 1) {
                versionCode = ParcelUtils2.readIntField(header, parcel);
            } else if (c == 2) {
                uri = (Uri) ParcelUtils2.readParcelableField(parcel, header, Uri.CREATOR);
            } else if (c == 3) {
                width = ParcelUtils2.readIntField(header, parcel);
            } else if (c != 4) {
                ParcelUtils2.skipUnknownField(header, parcel);
            } else {
                height = ParcelUtils2.readIntField(header, parcel);
            }
        }
        // Uses the end offset that beginHeader returned before the loop.
        ParcelUtils2.finishHeader(end, parcel);
        return new WebImage(versionCode, uri, width, height);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new WebImage[i];
    }
}
