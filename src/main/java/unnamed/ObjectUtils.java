/*
 * Fallback picker that returns first when it is non-null, otherwise second, and throws
 * NullPointerException when both are null.
 */
package unnamed;

public abstract class ObjectUtils {

    public static Object firstNonNull(Object first, Object second) {
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        throw new NullPointerException("Both parameters are null");
    }
}
