/*
 * Wraps an object array in a new ArrayBackedCollection after checking that the parameter is not
 * null.
 */
package unnamed;

public abstract class ArrayCollectionsKt {
    public static final ArrayBackedCollection wrapArray(Object[] array) {
        Checks.checkNotNullParameter(array, "array");
        return new ArrayBackedCollection(array);
    }
}
