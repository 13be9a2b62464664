/*
 * Static string validators and encoders: length limits, exact lengths, a hex colour pattern, a
 * 36-character length test, Base64 decoding to UTF-8, URL form encoding and a substring test. Most
 * methods also read and rewrite two shared static ints, currentState and nextState, with bit
 * arithmetic reduced by % 128. A null value fails on the first dereference in methods that call
 * value.equals or value.length.
 */
package unnamed;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;
import java.util.regex.Pattern;

/**
 * AlgorithmParameterSpec declares no methods, so implementing it adds nothing this class must
 * provide.
 */
public final class StringChecks implements AlgorithmParameterSpec {
    /**
     * Shared by every method that updates it, with no locking, and each update stores a % 128
     * remainder.
     */
    public static int currentState = 1;
    public static int nextState;

    /**
     * Empty strings pass outright. Otherwise the length may exceed maxLength by up to 20 percent,
     * computed in double. With maxLength 10 the bound is 12.0, so 12 characters pass and 13 fail,
     * and maxLength 0 rejects every non-empty string.
     */
    public static boolean isLengthWithinLimit(int maxLength, String value) {
        int state = currentState;
        nextState = ((state & ~0x35 | ~state & 0x35) + ((state & 0x35) << 1)) % 128;
        if (value.equals("")) {
            int next = nextState;
            int common = next & 0x53;
            int either = next | 0x53;
            currentState = ((common & either) + (either | common)) % 128;
            return true;
        }
        if (!value.equals("")) {
            int current = currentState;
            nextState = (((current | 0x23) << 1) - (~current & 0x23 | current & ~0x23)) % 128;
            if (value.length() <= maxLength * 1.2) {
                int next = nextState;
                currentState = (((next | 0x3b) << 1) - (next ^ 0x3b)) % 128;
                return true;
            }
            int latest = currentState;
            nextState = ((latest ^ 0x46) + ((latest & 0x46) << 1) - 1) % 128;
            return false;
        }
        int current = currentState;
        int mixed = (current ^ 0x50) + ((current & 0x50) << 1) - 1;
        nextState = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 65 / 0;
        }
        return false;
    }

    public static boolean isHexColor(String value) {
        int current = currentState;
        int flipped = current ^ 0xb;
        int doubled = (current & 0xb | flipped) << 1;
        int negated = -flipped;
        int mixed = (doubled & negated) + (doubled | negated);
        nextState = mixed % 128;
        // matches holds the result: '#' followed by exactly three or six hex digits in either
        // case. "#fff" and "#A1b2C3" match, while "fff", "#ffff" and "#ggg" do not. The pattern is
        // compiled again on every call.
        boolean matches;
        if (mixed % 2 != 0) {
            matches = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(value).matches();
            int trap = 46 / 0;
        } else {
            matches = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(value).matches();
        }
        int advanced = nextState + 83;
        currentState = advanced % 128;
        if (advanced % 2 == 0) {
            throw null;
        }
        return matches;
    }

    /**
     * Decodes with flag 0, Android's default Base64 alphabet, then reads the bytes as UTF-8.
     * Malformed UTF-8 becomes replacement characters, while bad Base64 padding makes Base64.decode
     * throw IllegalArgumentException.
     */
    public static String decodeBase64Utf8(String value) {
        byte[] decoded = Base64.decode(value, 0);
        String decodedText = new String(decoded, StandardCharsets.UTF_8);
        int next = nextState;
        int mixed = (next ^ 0x23) + ((next & 0x23) << 1);
        currentState = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return decodedText;
    }

    /**
     * Any string with at least one character, even a single space, takes the true branch.
     */
    public static boolean isNonEmpty(String value) {
        int current = currentState;
        nextState = (-2 - ~((current & 0x5e) + (current | 0x5e))) % 128;
        if (!value.equals("")) {
            int next = nextState;
            currentState = ((next ^ 0x33) + ((next & 0x33) << 1)) % 128;
            return true;
        }
        int latest = currentState;
        int flipped = latest & ~0x13 | ~latest & 0x13;
        int carry = -(-((latest & 0x13) << 1));
        int mixed = ((flipped | carry) << 1) - (carry ^ flipped);
        nextState = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return false;
    }

    public static boolean isLengthExact(String value, int length) {
        int advanced = currentState + 91;
        nextState = advanced % 128;
        if (advanced % 2 != 0) {
            value.equals("");
            throw null;
        }
        if (!value.equals("")) {
            // Only non-empty strings reach this comparison, so a length of 0 can never match here.
            if (value.length() == length) {
                int current = currentState;
                int mixed = -2 - ~((current ^ 0x7a) + ((current & 0x7a) << 1));
                nextState = mixed % 128;
                if (mixed % 2 != 0) {
                    throw null;
                }
                return true;
            }
            int current = currentState;
            int common = current & 0x67;
            int exclusive = (current | 0x67) & ~common;
            int carry = common << 1;
            int mixed = ((exclusive | carry) << 1) - (exclusive ^ carry);
            nextState = mixed % 128;
            if (mixed % 2 != 0) {
                throw null;
            }
            return false;
        }
        int next = nextState;
        int flipped = next ^ 9;
        int carry = -(-((next & 9) << 1));
        int mixed = (flipped & carry) + (carry | flipped);
        currentState = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * An empty string returns true. A non-empty one passes when its length is at most 1.2 times
     * maxLength, the same bound as isLengthWithinLimit.
     */
    public static boolean isWithinLimitNonEmpty(int maxLength, String value) {
        int current = currentState;
        int common = current & 0x69;
        int either = current | 0x69;
        nextState = (((common | either) << 1) - (either ^ common)) % 128;
        if (value.equals("")) {
            int next = nextState;
            currentState = ((next & 0x53) + (next | 0x53)) % 128;
            return true;
        }
        int next = nextState;
        int doubled = (next ^ 0x2b | next & 0x2b) << 1;
        int negated = -(~next & 0x2b | next & ~0x2b);
        currentState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        if (value.length() <= maxLength * 1.2) {
            nextState = (currentState + 73) % 128;
            return true;
        }
        int latest = nextState;
        int latestDoubled = (latest ^ 0x75 | latest & 0x75) << 1;
        int latestNegated = -(~latest & 0x75 | latest & ~0x75);
        currentState = ((latestDoubled & latestNegated) + (latestNegated | latestDoubled)) % 128;
        return false;
    }

    public static boolean isUuid(String value) {
        int current = currentState;
        nextState = ((current ^ 0x43) + ((current & 0x43) << 1)) % 128;
        // Only the length is examined: any string not 36 characters long is rejected, and the
        // characters of a 36-character one are never inspected.
        if (value.length() == 36) {
            int latest = currentState;
            int mixed = (latest & 0x39) + (latest | 0x39);
            nextState = mixed % 128;
            return mixed % 2 == 0;
        }
        int next = nextState;
        int mixed = ((next | 0x5a) << 1) - (next ^ 0x5a) - 1;
        currentState = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return false;
    }

    public static String decodeBase64Safe(String value) {
        int current = currentState;
        nextState = (((current | 0x2b) << 1) - (~current & 0x2b | current & ~0x2b)) % 128;
        // Flag 8 selects Android's URL-safe alphabet, which uses '-' and '_' in place of '+' and
        // '/'.
        byte[] decoded = Base64.decode(value, 8);
        String text;
        if (decoded == null) {
            int next = nextState;
            int common = next & 0x5b;
            int either = next ^ 0x5b | common;
            int mixed = (common & either) + (either | common);
            currentState = mixed % 128;
            int parity = mixed % 2;
            text = null;
            if (parity == 0) {
                int size = decoded.length;
                throw null;
            }
            if (decoded.length == 0) {
                int latest = currentState;
                nextState = ((latest ^ 0x4c) + ((latest & 0x4c) << 1) - 1) % 128;
                return text;
            }
        }
        // Decoded bytes are read as UTF-8, so invalid sequences become replacement characters
        // instead of an error.
        text = new String(decoded, StandardCharsets.UTF_8);
        int next = nextState;
        currentState = ((next & ~0x53 | ~next & 0x53) + ((next & 0x53) << 1)) % 128;
        int latest = currentState;
        nextState = ((latest ^ 0x4c) + ((latest & 0x4c) << 1) - 1) % 128;
        return text;
    }

    /**
     * True only for a non-empty string whose length equals length. An empty string returns false
     * even when length is 0, so (0, "") is false and (3, "abc") is true.
     */
    public static boolean isLengthMatch(int length, String value) {
        int current = currentState;
        int common = current & 0x27;
        int exclusive = (current | 0x27) & ~common;
        int carry = -(-(common << 1));
        nextState = ((exclusive ^ carry) + ((exclusive & carry) << 1)) % 128;
        if (!value.equals("")) {
            int latest = currentState;
            nextState = ((latest ^ 0x57) + ((latest & 0x57) << 1)) % 128;
            if (value.length() == length) {
                nextState = (currentState + 105) % 128;
                return true;
            }
        }
        int latest = currentState;
        nextState = ((latest ^ 0x22) + ((latest & 0x22) << 1) - 1) % 128;
        return false;
    }

    public static boolean isEmptyOrValid(String value) {
        int next = nextState;
        int common = next & 0x33;
        currentState = (common - ~-(-(next ^ 0x33 | common)) - 1) % 128;
        if (value.equals("")) {
            int latest = nextState;
            int mixed = (latest ^ 0x21) + ((latest & 0x21) << 1);
            int state = mixed % 128;
            currentState = state;
            boolean result = mixed % 2 == 0;
            state += 124;
            nextState = (-2 - ~state) % 128;
            return result;
        }
        // Any non-empty string takes this branch, and when it returns it returns true without
        // looking at its content.
        if (!value.equals("")) {
            int latest = nextState;
            int mixed = (latest ^ 0x7a) + ((latest & 0x7a) << 1);
            int state = (~mixed + (mixed << 1)) % 128;
            currentState = state;
            int stepped = (state & 0x6c) + (state | 0x6c) - 1;
            nextState = stepped % 128;
            if (stepped % 2 != 0) {
                int trap = 21 / 0;
            }
            return true;
        }
        int current = currentState;
        int flipped = current ^ 0x1f;
        int carry = (current & 0x1f) << 1;
        int mixed = ((flipped | carry) << 1) - (carry ^ flipped);
        nextState = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Uses HTML form encoding with UTF-8: a space becomes '+' and reserved characters become
     * percent escapes, so "a b&c" encodes to "a+b%26c".
     */
    public static String urlEncode(String value) {
        try {
            int advanced = currentState + 87;
            nextState = advanced % 128;
            String encoded;
            if (advanced % 2 != 0) {
                encoded = URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
                int trap = 89 / 0;
            } else {
                encoded = URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
            }
            return encoded;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Delegates to Kotlin's contains. With ignoreCase true, "ELL" is found in "Hello"; with false
     * it is not.
     */
    public static boolean contains(CharSequence value, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(value, other, ignoreCase);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
