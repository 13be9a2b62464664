/*
 * Filter predicate that forceValidation uses to wait for a settled result. It returns true for any
 * state not equal to ValidationState.Validating.INSTANCE, so Valid and Invalid pass and Validating
 * is skipped. A null state fails the parameter check.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NotValidatingFunction extends Lambda implements Function1 {
    public static final NotValidatingFunction INSTANCE = new NotValidatingFunction();

    public NotValidatingFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        return invoke((ValidationState) o);
    }

    public final Boolean invoke(final ValidationState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.equals(ValidationState.Validating.INSTANCE);
    }
}
