/*
 * Two-argument step function that counts items: for a ValueConsumer item it increments an Integer
 * accumulator, and for any other item it returns the accumulator unchanged.
 */
package unnamed;

public final class IntegerIncrement extends LambdaBase implements Function2 {
    public static final IntegerIncrement INSTANCE = new IntegerIncrement();

    public IntegerIncrement() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke(obj, (KeyedItem) obj2);
    }

    public final Object invoke(Object obj, KeyedItem keyedItem) {
        if (!(keyedItem instanceof ValueConsumer)) {
            return obj;
        }
        Integer num = obj instanceof Integer ? (Integer) obj : null;
        int intValue = num != null ? num : 1;
        // A non-Integer accumulator counts as 1, so it becomes 2; an accumulator of 3 becomes 4.
        // An accumulator of exactly 0 is replaced by the item itself.
        return intValue != 0 ? Integer.valueOf(intValue + 1) : keyedItem;
    }
}
