/*
 * Filter function that keeps only the attributes whose short name appears in a captured list of
 * short names.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.repositories;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

final class AttributeShortNameFilter extends Lambda implements Function1 {
    final List<String> $shortNames;

    AttributeShortNameFilter(List<String> list) {
        super(1);
        this.$shortNames = list;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((List) obj);
    }

    /**
     * Input order is preserved. For attributes with short names ["2D","VIP","3D"] and a captured
     * list ["3D","2D"], the result holds the 2D and 3D attributes, in that order.
     */
    public final List<AttributeStorageModel> invoke(List<AttributeStorageModel> list) {
        Intrinsics.checkNotNullParameter(list, "attributes");
        ArrayList arrayList = new ArrayList<>();
        for (Object next : list) {
            // Matching uses equals through a linear search of the captured list for each
            // attribute, so a null short name matches only if the list contains null.
            if (CollectionsKt.contains(this.$shortNames, ((AttributeStorageModel) next).getShortName())) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }
}
