/*
 * A two-argument function singleton that keeps the current ValueConsumer when it is non-null.
 * Otherwise it falls back to the element if that is a ValueConsumer, and to null if not.
 */
package unnamed;

public final class MergeFunction extends LambdaBase implements BinaryFunction {

    public static final MergeFunction INSTANCE = new MergeFunction();

    public MergeFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are cast before merging, so a non-null argument of the wrong type throws
        // ClassCastException.
        return invoke((ValueConsumer) first, (KeyedItem) second);
    }

    public final ValueConsumer invoke(ValueConsumer current, KeyedItem element) {
        ValueConsumer result;
        if (current != null) {
            result = current;
        } else {
            result = element instanceof ValueConsumer ? (ValueConsumer) element : null;
        }

        return result;
    }
}
