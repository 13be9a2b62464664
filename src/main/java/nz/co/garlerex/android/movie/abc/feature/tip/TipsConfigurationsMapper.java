/*
 * Maps a list of stored tip configuration rows to domain TipsConfiguration objects, keeping order
 * and size, by passing each element to the repository companion's mapStorageToDomainModel. Its
 * singleton is handed to the ActionDispatcher that getTipsConfigurations uses as its map step.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.StoredTipsConfiguration;

final class TipsConfigurationsMapper extends Lambda implements Function1 {
    public static final TipsConfigurationsMapper INSTANCE = new TipsConfigurationsMapper();

    public TipsConfigurationsMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final List<TipsConfiguration> invoke(List<StoredTipsConfiguration> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // collectionSizeOrDefault presizes the result to the input size, or to 10 when the input
        // is not a Collection.
        ArrayList<TipsConfiguration> configurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
        for (StoredTipsConfiguration storedConfiguration : it) {
            configurations.add(TipsConfigurationsRepositoryImpl.companion.mapStorageToDomainModel(storedConfiguration));
        }
        return configurations;
    }
}
