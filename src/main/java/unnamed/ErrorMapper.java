package unnamed;

import io.reactivex.functions.Function;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.UsernameInUseValidationRule;

/**
 * Turns the error of a validation request into a result of the rule that made it; the kind tells
 * the call sites apart.
 */
public final class ErrorMapper implements Function {
    public final Object owner;
    public final int kind;

    public ErrorMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return UsernameInUseValidationRule.mapError((UsernameInUseValidationRule) this.owner, (Throwable) value);
    }
}
