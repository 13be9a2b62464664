/*
 * Backs the territory picker by combining the service's territory list with the user's latest pick
 * into view rows. selectTerritory pushes an id into selectedIdEvent, and getTerritories merges it
 * with the service list, marks the matching row and caches the chosen id. save() then persists
 * that cached id or reports an error, so it succeeds only after the getTerritories stream has been
 * subscribed and has emitted with a resolvable id. Dismiss and error events go out through publish
 * subjects, so only current subscribers receive them.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import io.reactivex.subjects.PublishSubject;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Unit;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import unnamed.ActionDispatcher;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;
import kotlin.Pair;
import io.reactivex.rxkotlin.Observables;
import kotlin.collections.CollectionsKt;

public final class TerritorySelectionViewModelImpl extends ViewModel implements TerritorySelectionViewModel {
    private final Observable dismissed;
    /**
     * Starts as None so combineLatest in getTerritories can emit as soon as the service delivers
     * its first list, before the user picks anything.
     */
    private final BehaviorSubject selectedIdEvent;
    private final Observable error;
    /**
     * Publish subjects keep no past value, so a dismiss or error signalled before the view
     * subscribes is lost.
     */
    private final PublishSubject errorSubject;
    private final PublishSubject dismissSubject;
    /**
     * Written only by the territories mapper and only with non-null ids, so once set it never goes
     * back to null. save() reads it.
     */
    private String cachedSelectedId;
    private final TerritorySelectionService service;
    private final StringResources stringResources;

    private static final List<TerritorySelectionViewData> territories$lambda$4(Function1 function1, Object p0) {
        return (List<TerritorySelectionViewData>)function1.invoke(p0);
    }

    private static final Boolean showDismiss$lambda$3(Function1 function1, Object p0) {
        return (Boolean)function1.invoke(p0);
    }

    // Entry points used by the ActionDispatcher wrappers created in getTerritories() and getShowDismiss().
    public static List applyTerritoriesMapper(Function1 function1, Object p0) {
        return territories$lambda$4(function1, p0);
    }

    public static Boolean applyShowDismissMapper(Function1 function1, Object p0) {
        return showDismiss$lambda$3(function1, p0);
    }

    @Inject
    public TerritorySelectionViewModelImpl(TerritorySelectionService service, StringResources stringResources) {
        super();
        this.service = service;
        this.stringResources = stringResources;

        errorSubject = PublishSubject.create();

        selectedIdEvent = BehaviorSubject.createDefault(Optional.None.INSTANCE);
        PublishSubject dismiss = PublishSubject.create();
        dismissSubject = dismiss;
        Observable paramSubject = dismiss;
        dismissed = paramSubject;
        Observable paramSubject2 = errorSubject;
        error = paramSubject2;
    }

    @Override
    public Observable getDismissed() {
        return dismissed;
    }

    @Override
    public Observable getError() {
        return error;
    }

    @Override
    public Observable getShowDismiss() {
        // Each call builds a new chain and subscribes to the service again, and shares nothing
        // with getTerritories.
        Observable territoriesSelection = service.getTerritoriesSelection();
        EmptyList emptyList = EmptyList.INSTANCE;
        ObjectHelper.requireNonNull(emptyList, "defaultItem is null");
        // Uses only the first list the service emits. If there is none, EmptyList stands in,
        // and the mapper turns it into false.
        ObservableElementAtSingle firstSelection = new ObservableElementAtSingle(territoriesSelection, 0L, emptyList);
        ShowDismissMapper selectionFilter = ShowDismissMapper.INSTANCE;
        ActionDispatcher actionDispatcher = new ActionDispatcher(selectionFilter, 10);
        return new SingleMap(firstSelection, actionDispatcher).toObservable();
    }

    @Override
    public Observable getTerritories() {
        // Emits a pair each time either the service list or the selected id changes, once both
        // have produced a value.
        Observable modelExceptFilterMapping = Observables.INSTANCE.combineLatest(service.getTerritoriesSelection(), selectedIdEvent);

        // Marks the chosen territory, falling back to the one the service reports as selected.
        final class TerritoriesMapper extends Lambda implements Function1 {
            TerritoriesMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Pair) o);
            }

            public final List<TerritorySelectionViewData> invoke(Pair pair) {
                List<TerritorySelection> selections = (List<TerritorySelection>) pair.component1();
                Optional optional = (Optional) pair.component2();
                String selectedId = (String) OptionalKt.get(optional);
                // Example: with selections A (selected) and B and no pick yet, selectedId falls
                // back to A, giving rows A=true, B=false. After selectTerritory("B") the optional
                // holds B and the rows flip to A=false, B=true.
                if (selectedId == null) {
                    TerritorySelection selected = null;
                    for (TerritorySelection selection : selections) {
                        if (selection.isSelected()) {
                            selected = selection;
                            break;
                        }
                    }
                    selectedId = selected != null ? selected.getId() : null;
                }
                // A null id leaves the cache untouched, so an earlier choice survives an emission
                // where nothing is selected.
                if (selectedId != null) {
                    TerritorySelectionViewModelImpl.this.cachedSelectedId = selectedId;
                }
                ArrayList<TerritorySelectionViewData> list =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
                for (TerritorySelection selection : selections) {
                    // Intrinsics.areEqual is null-safe, so when no id is resolved every row comes
                    // out unselected.
                    list.add(new TerritorySelectionViewData(selection.getId(), selection.getName(),
                            Intrinsics.areEqual(selection.getId(), selectedId)));
                }
                return list;
            }
        }

        TerritoriesMapper selectionFilter = new TerritoriesMapper();
        ActionDispatcher modelOnCreate = new ActionDispatcher(selectionFilter, 11);
        return new ObservableMap(modelExceptFilterMapping, modelOnCreate);
    }

    @Override
    public void save() {
        String cachedSelectedId = this.cachedSelectedId;
        // Without a cached id, the user gets a localized error message and nothing is saved or
        // dismissed.
        if (cachedSelectedId == null) {
            String string = stringResources.getString(R.string.country_selection_no_selection_error);
            errorSubject.onNext(string);
        } else {
            // The id is handed to the service before dismiss subscribers are notified.
            service.saveTerritory(cachedSelectedId);
            dismissSubject.onNext(Unit.INSTANCE);
        }
    }

    @Override
    public void selectTerritory(String id) {
        // Only feeds the territories stream; cachedSelectedId changes only when that stream maps
        // the new value.
        selectedIdEvent.onNext(OptionalKt.asOptional(id));
    }

}
