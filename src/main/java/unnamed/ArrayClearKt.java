/*
 * Sets every slot of objArr from index i up to, but not including, i2 to null.
 */
package unnamed;

public abstract class ArrayClearKt {
    public static final void clearRange(int i, int i2, Object[] objArr) {
        while (i < i2) {
            objArr[i] = null;
            i++;
        }
    }
}
