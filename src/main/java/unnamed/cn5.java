package unnamed;

/** An outlined string concatenation under its shrunk name. */
public final class cn5 {
    private cn5() {
    }

    public static String j(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
