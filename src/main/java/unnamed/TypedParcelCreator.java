/*
 * Single Parcelable.Creator serving many parcelable classes: the int type chosen at construction
 * selects which class createFromParcel rebuilds and which array type newArray allocates. Both
 * methods use the same numbering, 0 to 17 for specific classes and BinderWrapper for every other
 * value. Some branches hand the parcel to the class's own constructor, while others build an empty
 * object and set its fields from successive reads. Because a Parcel is read sequentially, each
 * read sequence has to mirror the order in which the data was written.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.PostalAddress;
import com.braintreepayments.api.ThreeDSecureLookup;
import com.braintreepayments.api.ThreeDSecurePostalAddress;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.ThreeDSecureV1UiCustomization;
import com.braintreepayments.api.ThreeDSecureV2BaseCustomization;
import com.braintreepayments.api.ThreeDSecureV2ButtonCustomization;
import com.braintreepayments.api.ThreeDSecureV2LabelCustomization;
import com.braintreepayments.api.ThreeDSecureV2TextBoxCustomization;
import com.braintreepayments.api.ThreeDSecureV2ToolbarCustomization;
import com.braintreepayments.api.ThreeDSecureV2UiCustomization;
import com.braintreepayments.api.UnionPayCapabilities;
import com.braintreepayments.api.VenmoAccountNonce;
import com.braintreepayments.api.VenmoLineItem;
import com.braintreepayments.api.VenmoRequest;
import com.facebook.login.WebViewLoginMethodHandler;
import com.google.android.gms.cloudmessaging.zze;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.util.Timer;

// Creates the parcelable selected by type.
public final class TypedParcelCreator implements Parcelable.Creator {
   /**
    * Fixed at construction and read by both methods, so one instance builds and allocates a single
    * class; for example, type 10 gives Timer objects and Timer arrays.
    */
   public final int type;

   public TypedParcelCreator(int type) {
      this.type = type;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Nested parcelables are read with their own class's loader so Parcel can instantiate them.
      // Branches that fill fields read in a fixed order, because a Parcel stores no field names.
      switch (this.type) {
         case 0:
            // Types 0, 1, 5 to 8, 11, 12, 15 and 16 hand the whole parcel to the class's own
            // constructor, which decides what to read.
            return new ThreeDSecurePostalAddress(parcel);
         case 1:
            return new ThreeDSecureRequest(parcel);
         case 2: {
            // Reads a parcelable, a string, then another parcelable; reordering these reads would
            // misinterpret the bytes that follow.
            ThreeDSecureResult result = new ThreeDSecureResult();
            result.a = (CardNonce) parcel.readParcelable(CardNonce.class.getClassLoader());
            result.b = parcel.readString();
            result.c = (ThreeDSecureLookup) parcel.readParcelable(ThreeDSecureLookup.class.getClassLoader());
            return result;
         }
         case 3: {
            // Two strings in sequence, after construction with argument 0.
            ThreeDSecureV1UiCustomization customization = new ThreeDSecureV1UiCustomization(0);
            customization.a = parcel.readString();
            customization.b = parcel.readString();
            return customization;
         }
         case 4: {
            // Two strings, then an int.
            ThreeDSecureV2BaseCustomization customization = new ThreeDSecureV2BaseCustomization();
            customization.a = parcel.readString();
            customization.b = parcel.readString();
            customization.c = parcel.readInt();
            return customization;
         }
         case 5:
            return new ThreeDSecureV2ButtonCustomization(parcel);
         case 6:
            return new ThreeDSecureV2LabelCustomization(parcel);
         case 7:
            return new ThreeDSecureV2TextBoxCustomization(parcel);
         case 8:
            return new ThreeDSecureV2ToolbarCustomization(parcel);
         case 9: {
            // Four nested parcelables, an int, then a serialized object, in this order.
            ThreeDSecureV2UiCustomization customization = new ThreeDSecureV2UiCustomization(0);
            customization.f = new CardinalUiCustomization();
            customization.a = (ThreeDSecureV2ButtonCustomization) parcel.readParcelable(ThreeDSecureV2ButtonCustomization.class
                    .getClassLoader());
            customization.b = (ThreeDSecureV2LabelCustomization) parcel.readParcelable(ThreeDSecureV2LabelCustomization.class
                    .getClassLoader());
            customization.c = (ThreeDSecureV2TextBoxCustomization) parcel.readParcelable(ThreeDSecureV2TextBoxCustomization.class
                    .getClassLoader());
            customization.d = (ThreeDSecureV2ToolbarCustomization) parcel.readParcelable(ThreeDSecureV2ToolbarCustomization.class
                    .getClassLoader());
            customization.e = parcel.readInt();
            customization.f = (CardinalUiCustomization) parcel.readSerializable();
            return customization;
         }
         case 10:
            // Java evaluates arguments left to right, so the first long in the parcel becomes the
            // first constructor argument.
            return new Timer(parcel.readLong(), parcel.readLong());
         case 11:
            return new Trace(parcel, false);
         case 12:
            return new UnionPayCapabilities(parcel);
         case 13: {
            // The Parcel constructor reads first, then six strings and two PostalAddress values
            // are read from wherever it stopped.
            VenmoAccountNonce nonce = new VenmoAccountNonce(parcel);
            nonce.c = parcel.readString();
            nonce.d = parcel.readString();
            nonce.e = parcel.readString();
            nonce.f = parcel.readString();
            nonce.g = parcel.readString();
            nonce.h = parcel.readString();
            nonce.i = (PostalAddress) parcel.readParcelable(PostalAddress.class.getClassLoader());
            nonce.j = (PostalAddress) parcel.readParcelable(PostalAddress.class.getClassLoader());
            return nonce;
         }
         case 14: {
            // Four strings, an int, then three strings.
            VenmoLineItem item = new VenmoLineItem();
            item.a = parcel.readString();
            item.b = parcel.readString();
            item.c = parcel.readString();
            item.d = parcel.readString();
            item.e = parcel.readInt();
            item.f = parcel.readString();
            item.g = parcel.readString();
            item.h = parcel.readString();
            return item;
         }
         case 15:
            return new VenmoRequest(parcel);
         case 16:
            return new WebViewLoginMethodHandler(parcel);
         case 17: {
            // Reads a strong binder reference and passes it to the constructor.
            IBinder binder = parcel.readStrongBinder();
            return new zze(binder);
         }
         default:
            // Every type outside 0 to 17, negatives included, lands here.
            return new BinderWrapper(parcel);
      }
   }

   @Override
   public final Object[] newArray(int i) {
      switch (this.type) {
         case 0:
            return new ThreeDSecurePostalAddress[i];
         case 1:
            return new ThreeDSecureRequest[i];
         case 2:
            return new ThreeDSecureResult[i];
         case 3:
            return new ThreeDSecureV1UiCustomization[i];
         case 4:
            return new ThreeDSecureV2BaseCustomization[i];
         case 5:
            return new ThreeDSecureV2ButtonCustomization[i];
         case 6:
            return new ThreeDSecureV2LabelCustomization[i];
         case 7:
            return new ThreeDSecureV2TextBoxCustomization[i];
         case 8:
            return new ThreeDSecureV2ToolbarCustomization[i];
         case 9:
            return new ThreeDSecureV2UiCustomization[i];
         case 10:
            return new Timer[i];
         case 11:
            return new Trace[i];
         case 12:
            return new UnionPayCapabilities[i];
         case 13:
            return new VenmoAccountNonce[i];
         case 14:
            return new VenmoLineItem[i];
         case 15:
            return new VenmoRequest[i];
         case 16:
            return new WebViewLoginMethodHandler[i];
         case 17:
            return new zze[i];
         // Matches createFromParcel's default, so both methods agree for unknown types.
         default:
            return new BinderWrapper[i];
      }
   }
}
