package unnamed;

/** String concatenation and hash outlines of compiled code under their callers' names. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String wrap(Object prefix, Object text, Object suffix) {
        return String.valueOf(prefix) + text + suffix;
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder v(String text) {
        return new StringBuilder(text);
    }

    /** Appends the value, then the suffix, and returns the builder's text. */
    public static String appendAndFinish(StringBuilder builder, String suffix, int value) {
        return builder.append(value).append(suffix).toString();
    }

    /** One step of a data class hashCode: (hash + Double.hashCode(value)) * multiplier. */
    public static int hashDouble(int hash, int multiplier, double value) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, double value) {
        return (hash + Double.hashCode(value)) * multiplier;
    }
}
