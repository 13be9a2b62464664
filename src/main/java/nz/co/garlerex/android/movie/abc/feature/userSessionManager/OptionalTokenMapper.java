/*
 * Singleton Kotlin function object that unwraps an Optional of UserSessionToken through
 * OptionalKt.get; UserSessionManagerImpl uses it as the last, synchronous map step of its refresh
 * chain.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OptionalTokenMapper extends Lambda implements Function1 {
    public static final OptionalTokenMapper INSTANCE = new OptionalTokenMapper();

    @Override
    public Object invoke(Object o) {
        // This untyped Function1 entry casts and delegates, so an argument that is not an Optional
        // throws ClassCastException.
        return (Object) invoke((Optional) o);
    }

    public final UserSessionToken invoke(Optional<UserSessionToken> it) {
        Intrinsics.checkNotNullParameter(it, "optional");
        return OptionalKt.get(it);
    }

    public OptionalTokenMapper() {
        super(1);
    }
}
