/*
 * Orders values by mapping each through a function and comparing the mapped results with a second
 * ordering. Equality, hash and text form all come from that function and ordering pair.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * An ordering that compares the results of applying a function to its arguments.
 */
public final class ResultOfOrdering extends Ordering implements Serializable {
    final Function3 function;
    final Ordering ordering;

    public ResultOfOrdering(Function3 function, Ordering ordering) {
        // Both parts are required to be non-null, so compare, equals and hashCode never meet a
        // null field.
        this.function = Objects.requireNonNull(function);
        this.ordering = Objects.requireNonNull(ordering);
    }

    @Override
    public int compare(Object left, Object right) {
        // If the function returned string length and the ordering were natural order, comparing
        // "ab" with "xyz" would compare 2 with 3 and give a negative value.
        return this.ordering.compare(this.function.apply(left), this.function.apply(right));
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ResultOfOrdering) {
            ResultOfOrdering that = (ResultOfOrdering) object;
            return this.function.equals(that.function) && this.ordering.equals(that.ordering);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same pair that equals compares, so equal orderings get equal hashes.
        return Arrays.hashCode(new Object[]{this.function, this.ordering});
    }

    @Override
    public String toString() {
        return this.ordering + ".onResultOf(" + this.function + ")";
    }

    private static final long serialVersionUID = 0;
}
