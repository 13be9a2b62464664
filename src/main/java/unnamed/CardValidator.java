package unnamed;

/**
 * Checks a typed card number: 12 to 19 digits once spaces and dashes are dropped, passing the
 * Luhn check.
 */
public final class CardValidator {
    private CardValidator() {
    }

    public static boolean isValidNumber(String number) {
        if (number == null) {
            return false;
        }
        String digits = number.replaceAll("[\\s-]", "");
        if (digits.length() < 12 || digits.length() > 19 || !digits.matches("[0-9]+")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
