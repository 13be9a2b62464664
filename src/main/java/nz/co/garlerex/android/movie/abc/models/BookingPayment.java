/*
 * Holds one tender made for a booking in public fields, with getters for three of them. cardExpiry
 * joins the separate expiry month and year into a short display form. equals and hashCode compare
 * all six fields, so two payments with the same values count as equal in sets and as map keys.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.Objects;

/**
 * One payment made for a booking.
 */
public class BookingPayment {

    public String tenderCategory;
    public String maskedCardNumber;
    public String cardType;
    public String cardExpiryMonth;
    public String cardExpiryYear;
    public int paymentValueCents;

    public String getTenderCategory() {
        return tenderCategory;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * The expiry as MM/YY, for example "07/27"; null when the month or year is unknown.
     */
    public String cardExpiry() {
        // A missing or empty month or year means there is no expiry to show.
        if (cardExpiryMonth == null || cardExpiryMonth.isEmpty() || cardExpiryYear == null || cardExpiryYear.isEmpty()) {
            return null;
        }
        // A one-digit month is zero-padded, so "7" becomes "07"; longer months are kept as given.
        String month = cardExpiryMonth.length() == 1 ? "0" + cardExpiryMonth : cardExpiryMonth;
        // Only the last two digits of a longer year are kept, so "2027" gives "27"; a year of two
        // digits or fewer is kept as it is.
        String year = cardExpiryYear.length() > 2 ? cardExpiryYear.substring(cardExpiryYear.length() - 2) : cardExpiryYear;
        return month + "/" + year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BookingPayment that = (BookingPayment) o;
        return paymentValueCents == that.paymentValueCents &&
                Objects.equals(tenderCategory, that.tenderCategory) &&
                Objects.equals(maskedCardNumber, that.maskedCardNumber) &&
                Objects.equals(cardType, that.cardType) &&
                Objects.equals(cardExpiryMonth, that.cardExpiryMonth) &&
                Objects.equals(cardExpiryYear, that.cardExpiryYear);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal payments always have equal
        // hashes.
        return Objects.hash(tenderCategory, maskedCardNumber, cardType, cardExpiryMonth, cardExpiryYear, paymentValueCents);
    }
}
