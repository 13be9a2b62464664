/*
 * A key that pairs a base key with a safe-cast function, and both must not be null. If the given
 * base is itself a SafeCastKey, its base key is stored instead. Every key is unwrapped this way
 * when it is built, so chaining keys never stacks wrappers.
 */
package unnamed;

public abstract class SafeCastKey implements KeyType {
    public final KeyType baseKey;
    public final Function1 safeCast;

    public SafeCastKey(KeyType baseKey, Function1 safeCast) {
        Checks.checkNotNullParameter(baseKey, "baseKey");
        Checks.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        this.baseKey = baseKey instanceof SafeCastKey ? ((SafeCastKey) baseKey).baseKey : baseKey;
    }
}
