/*
 * Turns an Optional tip configuration into true when it holds a configuration and false when it is
 * empty, without looking at how many tip values it lists; hasTipValues uses the shared singleton
 * as its mapper.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HasTipValuesFunction extends Lambda implements Function1 {
    public static final HasTipValuesFunction INSTANCE = new HasTipValuesFunction();

    public HasTipValuesFunction() {
        super(1);
    }

    public final Boolean invoke(Optional<TipsConfiguration> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TipsConfiguration v = OptionalKt.get(it);
        return v != null;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Optional) o);
    }
}
