/*
 * Shared no-op callback that FormElementAdapter uses as onFormDoneListener when bit 0x4 of its
 * synthetic constructor is set. Invoking it does nothing and returns Unit.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DefaultOnFormDone extends Lambda implements Function0 {
    public static final DefaultOnFormDone INSTANCE = new DefaultOnFormDone();

    public DefaultOnFormDone() {
        super(0);
    }

    public final void ignore() {
    }

    @Override
    public Object invoke() {
        ignore();
        return Unit.INSTANCE;
    }
}
