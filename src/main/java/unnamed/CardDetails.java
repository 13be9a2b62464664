package unnamed;

import java.util.Calendar;

/**
 * A payment card as typed or scanned: number, expiry month and year, and security code. A
 * two-digit year counts from 2000.
 */
public final class CardDetails {
    public final String cardNumber;
    public final Integer expiryMonth;
    public final Integer expiryYear;
    public final String cvc;

    public CardDetails(String cardNumber, Integer expiryMonth, Integer expiryYear, String cvc) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
    }

    public String brand() {
        return CardBrandDetector.detect(cardNumber, true);
    }

    /**
     * Valid through the last day of the expiry month.
     */
    public boolean isExpiryValid() {
        if (expiryMonth == null || expiryYear == null || expiryMonth < 1 || expiryMonth > 12) {
            return false;
        }
        int year = expiryYear < 100 ? expiryYear + 2000 : expiryYear;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && expiryMonth >= currentMonth);
    }

    /**
     * Four digits for American Express, three for every other brand.
     */
    public boolean isCvcValid() {
        if (cvc == null || !cvc.trim().matches("[0-9]+")) {
            return false;
        }
        int length = cvc.trim().length();
        return "American Express".equals(brand()) ? length == 4 : length == 3;
    }
}
