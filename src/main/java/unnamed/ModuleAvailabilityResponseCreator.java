/*
 * Reads a ModuleAvailabilityResponse from a Parcel laid out as tagged fields up to an end position
 * taken from the object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelUtils2.validateObjectHeader(parcel);
      // Fields missing from the parcel keep these defaults: not available, status 0.
      boolean available = false;
      int status = 0;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header: 1 is the availability flag, 2 is the
         // status, and unknown ids are skipped.
         switch(((char)header)) {
            case 1: {
               available = ParcelUtils2.readBoolean(header, parcel);
               break;
            }
            case 2: {
               status = ParcelUtils2.readInt(header, parcel);
               break;
            }
            default: {
               ParcelUtils2.skipUnknownField(header, parcel);
            }
         }
      }

      // Confirms reading stopped exactly at the end position from the header.
      ParcelUtils2.ensureAtEnd(end, parcel);
      return new ModuleAvailabilityResponse(available, status);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ModuleAvailabilityResponse[size];
   }
}
