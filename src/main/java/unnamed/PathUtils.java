package unnamed;

/** String concatenation helpers (the compiler's outlined concatenations) under their callers' names. */
public final class PathUtils {
    private PathUtils() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String withSuffix(Object text, Object suffix) {
        return String.valueOf(text) + suffix;
    }

    public static String i(Object text, Object suffix) {
        return String.valueOf(text) + suffix;
    }

    public static String k(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** Appends the value, then the suffix, and returns the builder's text. */
    public static String appendSuffix(String suffix, StringBuilder builder, Object value) {
        return builder.append(value).append(suffix).toString();
    }
}
