/*
 * Turns an Optional tip configuration into the list of tip choices for it, which always starts
 * with a zero tip. The configured values are first copied into a new mutable list, so inserting
 * the zero tip does not change the configuration's own list.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TipValuesFunction extends Lambda implements Function1 {
    public static final TipValuesFunction INSTANCE = new TipValuesFunction();

    public TipValuesFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Optional) o);
    }

    public final List<TipValue> invoke(Optional<TipsConfiguration> configurations) {
        Object defaultTip;
        List tipValues;
        Intrinsics.checkNotNullParameter(configurations, "configurations");

        TipsConfiguration v = OptionalKt.get(configurations);
        if (v != null) {
            tipValues = v.getTipValues();
        } else {
            tipValues = null;
        }
        // A missing configuration or a null value list becomes an empty list, so the whole result
        // is then a single zero tip marked as default.
        List tipList = CollectionsKt.toMutableList(tipValues == null ? EmptyList.INSTANCE : tipValues);

        Iterator iterator = tipList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                // Only the first default is looked for. For example, values [500, 1000 default]
                // give [0, 500, 1000 default], while [500, 1000] give [0 default, 500, 1000].
                if (((TipValue) element).isDefault()) {
                    defaultTip = element;
                    break;
                }
            } else {
                defaultTip = null;
                break;
            }
        }

        // a zero tip goes first and is the default when no other value is
        tipList.add(0, new TipValue(0, defaultTip == null));

        return tipList;
    }
}
