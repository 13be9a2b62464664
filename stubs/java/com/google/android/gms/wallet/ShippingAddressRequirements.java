/*
 * Stand-in for ShippingAddressRequirements of Google Pay (play-services-wallet), which no registry
 * serves. The app sets none; Braintree's GooglePayRequest reads and parcels it, so it is here
 * with only what Braintree uses.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShippingAddressRequirements implements Parcelable {

    public static final Creator<ShippingAddressRequirements> CREATOR = new Creator<ShippingAddressRequirements>() {
        @Override
        public ShippingAddressRequirements createFromParcel(Parcel in) {
            ShippingAddressRequirements requirements = new ShippingAddressRequirements();
            in.readStringList(requirements.allowedCountryCodes);
            return requirements;
        }

        @Override
        public ShippingAddressRequirements[] newArray(int size) {
            return new ShippingAddressRequirements[size];
        }
    };

    private final ArrayList<String> allowedCountryCodes = new ArrayList<>();

    private ShippingAddressRequirements() {
    }

    public ArrayList<String> getAllowedCountryCodes() {
        return allowedCountryCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(allowedCountryCodes);
    }
}
