/*
 * Wraps each input change in FormElementImpl as an Optional before it enters inputSubject. Its
 * parameter check throws on null, so only non-null values pass through here; the other entry
 * points call asOptional directly.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToOptionalFunction extends Lambda implements Function1 {
    public static final ToOptionalFunction INSTANCE = new ToOptionalFunction();

    public ToOptionalFunction() {
        super(1);
    }

    @Override
    public final Optional invoke(final Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OptionalKt.asOptional(it);
    }
}
