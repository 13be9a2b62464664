/*
 * Shared no-op callback that FormElementAdapter uses as onHeaderClick when bit 0x2 of its
 * synthetic constructor is set. Invoking it does nothing and returns Unit.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DefaultOnHeaderClick extends Lambda implements Function0 {
    public static final DefaultOnHeaderClick INSTANCE = new DefaultOnHeaderClick();

    public DefaultOnHeaderClick() {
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
