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
     * accept ignores kind and always hands the value to the function.
     */
    @Override
    public void accept(Object t) {
        function.invoke(t);
    }

    @Override
    public Object apply(Object v) {
        // Kind 0 maps to a boolean and every other kind to a validation state; the function does both.
        switch (this.kind) {
            case 0: return function.invoke(v);
            default: return function.invoke(v);
        }
    }
}
