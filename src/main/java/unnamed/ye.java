package unnamed;

/** An outlined string concatenation under its shrunk name. */
public final class ye {
    private ye() {
    }

    public static String i(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
