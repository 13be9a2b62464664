package unnamed;

/** Outlined concatenation, hash and counter arithmetic of compiled code under their callers' names. */
public final class Util {
    private Util() {
    }

    public static String j(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** One step of a data class hashCode: (hash + value.hashCode()) * multiplier. */
    public static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (first + second - offset) % modulus. */
    public static int sumMod(int first, int second, int offset, int modulus) {
        return (first + second - offset) % modulus;
    }

    /** (first - second - offset) % modulus. */
    public static int diffMod(int first, int second, int offset, int modulus) {
        return (first - second - offset) % modulus;
    }
}
