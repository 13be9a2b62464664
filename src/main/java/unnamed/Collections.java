package unnamed;

/**
 * Collection helpers of the Kotlin runtime.
 */
public final class Collections {

    private Collections() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
