/*
 * Base of the payment shares. It holds the type and the exclusive and single-use flags fixed by
 * each subclass, plus a mutable amount, gift card amount and title. Subclasses extend toApiModel
 * by adding their own fields to the line built here. They extend the Parcel format by writing
 * their fields after the three base values and reading them back in the same order.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

/**
 * One approved share of the order total. An exclusive payment replaces every other approved
 * payment; a single-use one replaces earlier payments of its own type.
 */
public abstract class PartialPayment implements Parcelable {
    /**
     * Type and flags are not parcelled. Each subclass passes the same constants to both
     * constructors, so code restores them rather than the Parcel.
     */
    private final PaymentOptionType type;
    private final boolean exclusive;
    private final boolean singleUse;
    private int amountInCents;
    /**
     * This is kept apart from amountInCents; GiftCardPartialPayment sends it as the payment value.
     */
    private int giftCardInCents;
    private String title;

    protected PartialPayment(PaymentOptionType type, boolean exclusive, boolean singleUse) {
        this.type = type;
        this.exclusive = exclusive;
        this.singleUse = singleUse;
    }

    /**
     * Reads amount, gift card amount and title in the order writeToParcel wrote them, leaving the
     * subclass fields to follow.
     */
    protected PartialPayment(PaymentOptionType type, boolean exclusive, boolean singleUse, Parcel in) {
        this(type, exclusive, singleUse);
        amountInCents = in.readInt();
        giftCardInCents = in.readInt();
        title = in.readString();
    }

    public PaymentOptionType getType() {
        return type;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public boolean isSingleUse() {
        return singleUse;
    }

    public int getAmountInCents() {
        return amountInCents;
    }

    public void setAmountInCents(int amountInCents) {
        this.amountInCents = amountInCents;
    }

    public int getGiftCardInCents() {
        return giftCardInCents;
    }

    public void setGiftCardInCents(int giftCardInCents) {
        this.giftCardInCents = giftCardInCents;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The payment line sent with the order confirmation.
     */
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = new PaymentInfoEntity();
        // Payment and billing values start equal, and a subclass may override the payment value,
        // as the gift card share does.
        entity.setPaymentValueCents(amountInCents);
        entity.setBillingValueCents(amountInCents);
        return entity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amountInCents);
        dest.writeInt(giftCardInCents);
        dest.writeString(title);
    }
}
