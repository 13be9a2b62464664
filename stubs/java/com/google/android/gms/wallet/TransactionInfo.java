/*
 * Stand-in for TransactionInfo of Google Pay (play-services-wallet), which no registry serves.
 * It carries the total of a Google Pay request: the app builds it, and Braintree's GooglePayRequest
 * reads it back and passes it through parcels.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a price status, total price and currency code, set through a builder whose build()
 * returns its one shared instance; writeToParcel writes them as int, string, string, and CREATOR
 * reads them back in that order.
 */
public final class TransactionInfo implements Parcelable {

    public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {
        @Override
        public TransactionInfo createFromParcel(Parcel in) {
            TransactionInfo info = new TransactionInfo();
            info.totalPriceStatus = in.readInt();
            info.totalPrice = in.readString();
            info.currencyCode = in.readString();
            return info;
        }

        @Override
        public TransactionInfo[] newArray(int size) {
            return new TransactionInfo[size];
        }
    };

    private int totalPriceStatus;
    private String totalPrice;
    private String currencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalPriceStatus);
        dest.writeString(totalPrice);
        dest.writeString(currencyCode);
    }

    public static final class Builder {

        private final TransactionInfo info = new TransactionInfo();

        private Builder() {
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return info;
        }
    }
}
