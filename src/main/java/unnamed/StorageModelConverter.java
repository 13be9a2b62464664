package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StorageModelConverter extends Lambda implements Function1 {
    final StorageModelRepository repository;

    public StorageModelConverter(StorageModelRepository repository) {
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
     * Maps each model to an item with the same key and value, keeping order. An empty list gives
     * an empty list and a null list is rejected.
     */
    public final List<StorageModelItem> invoke(List<StorageModel> storageModels) {
        Checks.checkNotNullParameter(storageModels, "storageModels");

        List<StorageModel> covid;
        covid = storageModels;
        List<StorageModelItem> homeworks;
        homeworks = new ArrayList<>(CollectionSizes.sizeOf(covid, 10));

        for (StorageModel depart : covid) {
            List<StorageModelItem> homework;
            homework = homeworks;
            StorageModelItem covid19;
            covid19 = new StorageModelItem(depart.key, depart.value);
            homework.add(covid19);
        }
        return homeworks;
    }
}
