package unnamed;

/**
 * Names a card's brand from the leading digits of its number, with the brand names that
 * CardInputView.u holds icons for.
 */
public final class CardBrandDetector {
    private CardBrandDetector() {
    }

    /**
     * With normalize, every character that is not a digit is dropped first, so spaced or masked
     * numbers keep their leading digits.
     */
    public static String detect(String number, boolean normalize) {
        if (number == null) {
            return "Unknown";
        }
        String digits = normalize ? number.replaceAll("[^0-9]", "") : number;
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "American Express";
        }
        if (digits.startsWith("4")) {
            return "Visa";
        }
        if (inRange(digits, 2, 51, 55) || inRange(digits, 4, 2221, 2720)) {
            return "MasterCard";
        }
        if (digits.startsWith("6011") || digits.startsWith("65") || inRange(digits, 3, 644, 649)) {
            return "Discover";
        }
        if (digits.startsWith("35")) {
            return "JCB";
        }
        if (digits.startsWith("36") || digits.startsWith("38") || digits.startsWith("39") || inRange(digits, 3, 300, 305)) {
            return "Diners Club";
        }
        if (digits.startsWith("62")) {
            return "UnionPay";
        }
        return "Unknown";
    }

    private static boolean inRange(String digits, int length, int from, int to) {
        if (digits.length() < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return false;
            }
        }
        int prefix = Integer.parseInt(digits.substring(0, length));
        return prefix >= from && prefix <= to;
    }
}
