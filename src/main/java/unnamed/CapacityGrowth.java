package unnamed;

public abstract class CapacityGrowth {

    /**
     * Returns the capacity to grow to, given the old capacity and the minimum capacity needed.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {

        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }

        // careful of overflow!
        // 保持1.5倍或者2倍扩，弗能给小了
        int result = oldCapacity + (oldCapacity >> 1) + 1;
        if (result < minCapacity) {
            result = Integer.highestOneBit(minCapacity - 1);
            result <<= 1;
        }
        return (result < 0) ? Integer.MAX_VALUE : result;
    }

    public abstract CapacityGrowth add(Object element);
}
