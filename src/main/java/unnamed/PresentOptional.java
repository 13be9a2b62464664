/*
 * Holds a value known to be present, the non-empty side of AbstractOptional: get returns it and
 * isPresent is always true. Equality and hashing delegate to the held value, so a null reference
 * makes equals and hashCode throw.
 */
package unnamed;

public final class PresentOptional extends AbstractOptional {
    private final Object reference;

    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            return this.reference.equals(((PresentOptional) obj).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.buildWithSuffix(new StringBuilder("Optional.of("), this.reference, ")");
    }

    @Override // unnamed.AbstractOptional
    public final Object get() {
        return this.reference;
    }

    @Override // unnamed.AbstractOptional
    public final boolean isPresent() {
        return true;
    }
}
