package nz.co.garlerex.android.movie.abc.feature.loyalty.signup;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

public final class FormCallback implements Function, Consumer {

    // Selects which mapping apply() delegates to
    public final int kind;

    public FormCallback(Function1 function, int kind) {
        this.kind = kind;

        this.function = function;
    }

    public final Function1 function;

    /**
     * accept ignores kind and always hands the value to acceptFormResult.
     */
    @Override
    public void accept(Object t) {
        LoyaltySignupFormViewModelImpl$loadForm$2.acceptFormResult(function, t);
    }

    @Override
    public Object apply(Object v) {
        // Kind 0 maps to a boolean. Every other kind, not only 1, maps to a validation state.
        switch (this.kind) {
            case 0: return LoyaltySignupFormViewModelImpl$loadForm$2.mapToBoolean(function, v);
            default: return LoyaltySignupFormViewModelImpl$loadForm$2.mapToValidationState(function, v);
        }
    }
}
