/*
 * Rebuilds a zboi from a parcel written as tagged fields: validateObjectHeader gives the end
 * offset, each loop pass reads one header int and routes the field by id, and ensureAtEnd is
 * called with that offset after the loop. Ids 1 to 7 fill the seven constructor arguments in
 * order, and unknown ids are skipped, so extra fields do not stop reading.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbog;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;

import java.util.ArrayList;

public final class TextBlockCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelUtils2.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null objects and 0.0f numbers.
        float firstValue = 0.0f;
        float secondValue = 0.0f;
        String text = null;
        Rect boundingBox = null;
        ArrayList points = null;
        String secondText = null;
        ArrayList items = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readHeader) {
                case 1:
                    text = ParcelUtils2.createString(readHeader, parcel);
                    break;
                case 2:
                    boundingBox = (Rect) ParcelUtils2.createParcelable(parcel, readHeader, Rect.CREATOR);
                    break;
                case 3:
                    points = ParcelUtils2.createTypedList(parcel, readHeader, Point.CREATOR);
                    break;
                case 4:
                    secondText = ParcelUtils2.createString(readHeader, parcel);
                    break;
                case 5:
                    items = ParcelUtils2.createTypedList(parcel, readHeader, zbog.CREATOR);
                    break;
                case 6:
                    firstValue = ParcelUtils2.readFloat(readHeader, parcel);
                    break;
                case 7:
                    secondValue = ParcelUtils2.readFloat(readHeader, parcel);
                    break;
                default:
                    ParcelUtils2.skipUnknownField(readHeader, parcel);
                    break;
            }
        }
        ParcelUtils2.ensureAtEnd(validateObjectHeader, parcel);
        return new zboi(text, boundingBox, points, secondText, items, firstValue, secondValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed array of the requested size, which the platform uses when unparceling arrays.
        return new zboi[i];
    }
}
