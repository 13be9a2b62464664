/*
 * Immutable numeric range with minimum, maximum, step and a validation rule; its only constructor
 * fixes type to NUMBER_RANGE.
 */
package unnamed;

import androidx.annotation.NonNull;

public class RangeSpec {

    public final RangeType type;
    public final int minimum;
    public final int maximum;
    public final int step;
    public final RangeValidator rule;

    public RangeSpec(final int minimum, final int maximum, final int step, @NonNull final RangeValidator rule) {
        this.type = RangeType.NUMBER_RANGE;
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
        this.rule = rule;
    }
}
