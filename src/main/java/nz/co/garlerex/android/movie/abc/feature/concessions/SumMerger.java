/*
 * Adds two possibly-null quantity counts, used when item counts from several selections are merged
 * into one sum map.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SumMerger extends Lambda implements Function2 {
    public static final SumMerger INSTANCE = new SumMerger();


    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((Integer) o, (Integer) o2);
    }

    /**
     * Null counts as zero, so 2 and null give 2, and null and null give 0.
     */
    public final Integer invoke(Integer sumQuantity, Integer quantityHolder) {
        int currentSum = KotlinExtensionsKt.orZero(sumQuantity);
        return KotlinExtensionsKt.orZero(quantityHolder) + currentSum;
    }

    public SumMerger() {
        super(2);
    }
}
