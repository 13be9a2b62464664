/*
 * Rebuilds many parcelable types from an Android Parcel through one creator class, where the type
 * code fixed at construction picks the type. createFromParcel and newArray switch on the same
 * codes, 0 to 28, with any other value falling into the default branch, so one creator yields one
 * object type and arrays of it. Some branches hand the parcel to the type's own constructor.
 * Others create an empty object and fill its fields with sequential reads, so the kind and order
 * of reads must mirror how the object was written. A new type needs matching cases in both
 * switches.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalCreditFinancing;
import com.braintreepayments.api.PayPalCreditFinancingAmount;
import com.braintreepayments.api.PayPalLineItem;
import com.braintreepayments.api.PayPalPhoneNumber;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.PostalAddress;
import com.braintreepayments.api.ThreeDSecureAdditionalInformation;
import com.braintreepayments.api.ThreeDSecureInfo;
import com.braintreepayments.api.ThreeDSecureLookup;
import com.facebook.Profile;
import com.facebook.login.KatanaProxyLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.google.firebase.perf.session.PerfSession;
import com.urbanairship.push.PushMessage;
import com.urbanairship.wallet.Pass;

import nz.co.garlerex.android.framework.service.KeyValuePair;

public final class ParcelableCreator implements Parcelable.Creator {

    /**
     * Codes 0 to 28 each pick a listed type. Every other int, negatives included, picks the type
     * built in the default branch.
     */
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Each call builds a new object; nothing is cached between parcels.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Parcel reads are positional, so each branch must consume exactly what its writer wrote,
        // in the same order. One read too many or too few shifts every later value in the parcel.
        switch (type) {
            case 0:
                // checkNotNullParameter rejects a null parcel here with an exception that names
                // the parameter. Several other branches have no such check.
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new KatanaProxyLoginMethodHandler(parcel);
            case 1:
                // Built with the int constructor, then key and value are filled from two strings
                // read in that order.
                KeyValuePair keyValuePair = new KeyValuePair(0);
                keyValuePair.key = parcel.readString();
                keyValuePair.value = parcel.readString();
                return keyValuePair;
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new LoginClient(parcel);
            case 3:
                return new Pass(parcel);
            case 4:
                return new PayPalAccountNonce(parcel);
            case 5:
                return new PayPalCheckoutRequest(parcel);
            case 6:
                PayPalCreditFinancing financing = new PayPalCreditFinancing();
                // Booleans travel as bytes: any nonzero byte reads as true and 0 reads as false.
                financing.a = parcel.readByte() != 0;
                // Nested parcelables are read with the amount class's own loader, and
                // readParcelable gives null where null was written.
                financing.b = (PayPalCreditFinancingAmount) parcel.readParcelable(PayPalCreditFinancingAmount.class.getClassLoader());
                financing.c = parcel.readByte() != 0;
                // One int sits between the second boolean and the last two nested amounts; moving
                // any of these reads misaligns the rest.
                financing.d = parcel.readInt();
                financing.e = (PayPalCreditFinancingAmount) parcel.readParcelable(PayPalCreditFinancingAmount.class.getClassLoader());
                financing.f = (PayPalCreditFinancingAmount) parcel.readParcelable(PayPalCreditFinancingAmount.class.getClassLoader());
                return financing;
            case 7:
                PayPalCreditFinancingAmount amount = new PayPalCreditFinancingAmount();
                amount.a = parcel.readString();
                amount.b = parcel.readString();
                return amount;
            case 8:
                // Eleven strings fill fields a through k in letter order.
                PayPalLineItem lineItem = new PayPalLineItem();
                lineItem.a = parcel.readString();
                lineItem.b = parcel.readString();
                lineItem.c = parcel.readString();
                lineItem.d = parcel.readString();
                lineItem.e = parcel.readString();
                lineItem.f = parcel.readString();
                lineItem.g = parcel.readString();
                lineItem.h = parcel.readString();
                lineItem.i = parcel.readString();
                lineItem.j = parcel.readString();
                lineItem.k = parcel.readString();
                return lineItem;
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");

                String readString = parcel.readString();
                // A null string from the parcel becomes an empty string, so the constructor never
                // receives null for either part.
                String countryCode = readString == null ? "" : readString;
                String readString2 = parcel.readString();
                String string = readString2 == null ? "" : readString2;
                return new PayPalPhoneNumber(countryCode, string);
            case 10:
                // The constructor consumes its share of the parcel first. One more byte is then
                // read, nonzero meaning true, so the writer must put that byte last.
                PayPalVaultRequest request1 = new PayPalVaultRequest(parcel);
                request1.m = parcel.readByte() != 0;
                return request1;
            case 11:
                Intrinsics.checkNotNullParameter(parcel, "");
                return new PaymentMethodNonce(parcel);
            case 12:
                return new PerfSession(parcel);
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new PostalAddress(parcel, null);
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new Profile(parcel, null);
            case 15:
                // The bundle is read with the push type's class loader, and a null bundle is
                // replaced by a new empty one, so the constructor always gets a Bundle.
                Bundle readBundle = parcel.readBundle(PushMessage.class.getClassLoader());
                if (readBundle == null) {
                    readBundle = new Bundle();
                }
                return new PushMessage(readBundle);
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ShareCameraEffectContent(parcel);
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ShareFeedContent(parcel);
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new ShareHashtag(parcel);
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new ShareLinkContent(parcel);
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new ShareMediaContent(parcel);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ShareMessengerURLActionButton(parcel);
            case 22:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new SharePhoto(parcel);
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SharePhotoContent(parcel);
            case 24:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ShareStoryContent(parcel);
            case 25:
                Intrinsics.checkNotNullParameter(parcel, "source");
                return new ShareVideo(parcel);
            case 26:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ShareVideoContent(parcel);
            case 27:
                return new ThreeDSecureAdditionalInformation(parcel);
            case 28:
                // Reads four strings, two booleans, two strings, a boolean and then six strings.
                // The last string goes to k after o, so the read order does not follow the field
                // letters and must not be sorted.
                ThreeDSecureInfo info = new ThreeDSecureInfo(0);
                info.a = parcel.readString();
                info.b = parcel.readString();
                info.c = parcel.readString();
                info.d = parcel.readString();
                info.e = parcel.readByte() != 0;
                info.f = parcel.readByte() != 0;
                info.g = parcel.readString();
                info.h = parcel.readString();
                info.i = parcel.readByte() != 0;
                info.j = parcel.readString();
                info.l = parcel.readString();
                info.m = parcel.readString();
                info.n = parcel.readString();
                info.o = parcel.readString();
                info.k = parcel.readString();
                return info;
            default:
                // Serves every code not listed above, reading six strings into fields a through f.
                ThreeDSecureLookup lookup = new ThreeDSecureLookup(0);
                lookup.a = parcel.readString();
                lookup.b = parcel.readString();
                lookup.c = parcel.readString();
                lookup.d = parcel.readString();
                lookup.e = parcel.readString();
                lookup.f = parcel.readString();
                return lookup;
        }
    }

    @Override
    public Object[] newArray(int i2) {

        // Mirrors createFromParcel code by code and returns an array of the requested length. Its
        // element type must match the object built for the same code, or storing those objects
        // into it throws ArrayStoreException; a negative length throws NegativeArraySizeException.
        int type = this.type;
        switch (type) {
            case 0: {
                return new KatanaProxyLoginMethodHandler[i2];
            }
            case 1: {
                return new KeyValuePair[i2];
            }
            case 2: {
                return new LoginClient[i2];
            }
            case 3: {
                return new Pass[i2];
            }
            case 4: {
                return new PayPalAccountNonce[i2];
            }
            case 5: {
                return new PayPalCheckoutRequest[i2];
            }
            case 6: {
                return new PayPalCreditFinancing[i2];
            }
            case 7: {
                return new PayPalCreditFinancingAmount[i2];
            }
            case 8: {
                return new PayPalLineItem[i2];
            }
            case 9: {
                return new PayPalPhoneNumber[i2];
            }
            case 10: {
                return new PayPalVaultRequest[i2];
            }
            case 11: {
                return new PaymentMethodNonce[i2];
            }
            case 12: {
                return new PerfSession[i2];
            }
            case 13: {
                return new PostalAddress[i2];
            }
            case 14: {
                return new Profile[i2];
            }
            case 15: {
                return new PushMessage[i2];
            }
            case 16: {
                return new ShareCameraEffectContent[i2];
            }
            case 17: {
                return new ShareFeedContent[i2];
            }
            case 18: {
                return new ShareHashtag[i2];
            }
            case 19: {
                return new ShareLinkContent[i2];
            }
            case 20: {
                return new ShareMediaContent[i2];
            }
            case 21: {
                return new ShareMessengerURLActionButton[i2];
            }
            case 22: {
                return new SharePhoto[i2];
            }
            case 23: {
                return new SharePhotoContent[i2];
            }
            case 24: {
                return new ShareStoryContent[i2];
            }
            case 25: {
                return new ShareVideo[i2];
            }
            case 26: {
                return new ShareVideoContent[i2];
            }
            case 27: {
                return new ThreeDSecureAdditionalInformation[i2];
            }
            case 28: {
                return new ThreeDSecureInfo[i2];
            }
            // Like the default branch above, this covers every unlisted code.
            default: {
                return new ThreeDSecureLookup[i2];
            }
        }
    }
}
