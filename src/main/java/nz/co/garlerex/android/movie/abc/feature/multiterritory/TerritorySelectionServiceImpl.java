/*
 * Builds the list of territories the user can choose from, each flagged as selected or not, and
 * applies a new choice. combineLatest joins the selected-id stream and the territory stream. A new
 * list is produced whenever either side emits, but nothing is emitted until both have emitted
 * once. A territory result without data counts as an empty list. Saving a choice persists it,
 * clears the stored filters and switches territory settings to the new id.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterStorage;
import nz.co.garlerex.android.movie.abc.feature.settings.TerritorySettingRepository;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.rxkotlin.Observables;
import kotlin.Pair;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import io.reactivex.Scheduler;

public final class TerritorySelectionServiceImpl implements TerritorySelectionService {

    private final TerritorySelectionRepository territorySelectionRepository;
    private final TerritoriesRepository territoriesRepository;
    private final FilterStorage filterStorage;
    private final TerritorySettingRepository territorySettingRepository;
    private final Observable territoriesSelection;

    @Inject
    public TerritorySelectionServiceImpl(
            TerritorySelectionRepository territorySelectionRepository,
            TerritoriesRepository territoriesRepository, FilterStorage filterStorage,
            TerritorySettingRepository territorySettingRepository) {
        Intrinsics.checkNotNullParameter(territorySelectionRepository, "territorySelectionRepository");
        Intrinsics.checkNotNullParameter(territoriesRepository, "territoriesRepository");
        Intrinsics.checkNotNullParameter(filterStorage, "filterStorage");
        Intrinsics.checkNotNullParameter(territorySettingRepository, "territorySettingRepository");
        this.territorySelectionRepository = territorySelectionRepository;
        this.territoriesRepository = territoriesRepository;
        this.filterStorage = filterStorage;
        this.territorySettingRepository = territorySettingRepository;
        // Both sources subscribe on Schedulers.io(), so storage and database reads stay off the
        // caller's thread.
        final Observable selectedTerritoryId =
                territorySelectionRepository.getSelectedTerritoryId()
                .subscribeOn(Schedulers.io());
        Observable territoriesSource = territoriesRepository.getTerritories();
        Scheduler scheduler = Schedulers.io();
        Function1 resultToTerritories = (it) -> {
            ResultData<List<Territory>> result = (ResultData<List<Territory>>) it;
            Intrinsics.checkNotNullParameter(result, "result");
            List<Territory> data = result.getData();
            // Null data becomes an empty list so the combiner never sees null.
            return data == null ? EmptyList.INSTANCE : data;
        };
        // combineLatest pairs the latest Optional id with the latest territory list; a later save
        // or reload re-runs the combiner with the other side's last value.
        Observable combinedObservables = Observables.INSTANCE.combineLatest(selectedTerritoryId,
                new ObservableMap(territoriesSource.subscribeOn(scheduler), new ActionDispatcher(resultToTerritories, 8)));
        Function1 combiner = (it) -> {
            Pair pair = (Pair) it;
            Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
            Optional selectedTerritory = (Optional)pair.component1();
            List territories = (List)pair.component2();
            // With exactly one territory, its id wins over the stored choice; otherwise the stored
            // Optional is unwrapped with OptionalKt.get.
            String selectedId = territories.size() == 1 ? ((Territory)CollectionsKt.first(territories)).getId() : (String)OptionalKt.get(selectedTerritory);
            // A single territory is selected implicitly, so none is offered for selection
            boolean isDefaultSelection = territories.size() == 1;
            // Example: territories A and B with stored Some("B") give [A unselected, B selected],
            // while a single territory A gives an empty list.
            List dataSet = isDefaultSelection ? EmptyList.INSTANCE : territories;
            Intrinsics.checkNotNull(dataSet);
            Iterable source = (Iterable)dataSet;
            Collection<TerritorySelection> selections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator iterator = source.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                Territory territory = (Territory)item;
                String id = territory.getId();
                String name = territory.getName();
                // areEqual is null-safe, so an id that matches no territory just leaves every
                // entry unselected.
                boolean selected = Intrinsics.areEqual(selectedId, territory.getId());
                selections.add(new TerritorySelection(id, name, selected));
            }

            return (List)selections;
        };
        // The mapped stream is built once and returned to every caller; each subscription sets up
        // its own chain to both repositories.
        this.territoriesSelection = new ObservableMap(combinedObservables, new ActionDispatcher(combiner, 9));
    }

    @Override
    public Observable getTerritoriesSelection() {
        return this.territoriesSelection;
    }

    @Override
    public void saveTerritory(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Effects run in order: the selection is saved and emitted, then filter storage is
        // cleared, then territory settings are switched; an exception at any step leaves the
        // earlier steps applied.
        this.territorySelectionRepository.saveTerritory(id);
        this.filterStorage.clear();
        this.territorySettingRepository.useSettingsForTerritory(id);
    }
}
