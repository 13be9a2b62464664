package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StorageModelConverter extends Lambda implements Function1 {
    final TerritoriesStorageImpl repository;

    public StorageModelConverter(TerritoriesStorageImpl repository) {
        super(1);
        this.repository = repository;
    }

    /**
     * Untyped entry point: casts the argument to List and delegates, so a non-list argument fails
     * with ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    /**
     * Maps each stored row to a storage model with the same id and name, keeping order. An empty list gives
     * an empty list and a null list is rejected.
     */
    public final List<StorageModel> invoke(List<TerritoryEntity> storageModels) {
        Intrinsics.checkNotNullParameter(storageModels, "storageModels");

        List<TerritoryEntity> covid;
        covid = storageModels;
        List<StorageModel> homeworks;
        homeworks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(covid, 10));

        for (TerritoryEntity depart : covid) {
            List<StorageModel> homework;
            homework = homeworks;
            StorageModel covid19;
            covid19 = new StorageModel(depart.id, depart.name);
            homework.add(covid19);
        }
        return homeworks;
    }
}
