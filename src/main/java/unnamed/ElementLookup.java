/*
 * Exposes a RegexGroupCollection as a one-argument function that maps a group index to its group
 * through getGroup.
 */
package unnamed;

public final class ElementLookup extends LambdaBase implements UnaryFunction {
    final RegexGroupCollection matchGroupCollection;

    public ElementLookup(RegexGroupCollection matchGroupCollection) {
        super(1);
        this.matchGroupCollection = matchGroupCollection;
    }

    public final RegexGroup invoke(int n) {
        return this.matchGroupCollection.getGroup(n);
    }

    @Override
    public Object invoke(Object o) {
        // Any Number is cut to an int; a non-Number argument throws ClassCastException.
        return invoke(((Number) o).intValue());
    }
}
