/*
 * Tracks which territory is selected by combining a stored value with live saves. The stored
 * selection is read as a Maybe and turned into an Optional, which defaults to None when nothing is
 * stored. Saves go to storage and through a PublishSubject that wraps each id in an Optional. Both
 * streams are merged into one observable, built in the constructor and shared by all callers of
 * getSelectedTerritoryId.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.maybe.MaybeToSingle;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeMap;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.functions.ObjectHelper;

public final class TerritorySelectionRepositoryImpl implements TerritorySelectionRepository {

    private final TerritorySelectionStorage storage;

    private final Observable selectedTerritoryId;

    private final Observable saveRoutine;

    /**
     * Carries ids from saveTerritory only to subscribers already attached; a subscriber arriving
     * later relies on the stored read instead.
     */
    private final PublishSubject saveEvent;

    @Inject
    public TerritorySelectionRepositoryImpl(TerritorySelectionStorage storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
        this.saveEvent = PublishSubject.create();
        Function1 saveRoutineMapper = it -> {
            String id = (String) it;
            Intrinsics.checkNotNullParameter(id, "it");
            return OptionalKt.asOptional(id);
        };
        this.saveRoutine = new ObservableMap(this.saveEvent, new ActionDispatcher(saveRoutineMapper, 7));
        // Stored selection first, then every newly saved selection
        Observable merged = Observable.merge(this.saveRoutine, this.getSelectedTerritoryOptional().toObservable());
        Intrinsics.checkNotNullExpressionValue(merged, "mergeWith(...)");
        this.selectedTerritoryId = merged;
    }

    private Single getSelectedTerritoryOptional() {
        Maybe selectedTerritory = this.storage.getSelectedTerritory();
        Function1 toOptional = it -> {
            String id = (String) it;
            Intrinsics.checkNotNullParameter(id, "it");
            return OptionalKt.asOptional(id);
        };
        MaybeMap mapped = new MaybeMap(selectedTerritory, new ActionDispatcher(toOptional, 6));
        Optional.None none = Optional.None.INSTANCE;
        ObjectHelper.requireNonNull(none, "defaultValue is null");
        // An empty Maybe becomes Optional.None, so the stored read emits exactly one value unless
        // storage signals an error.
        return (Single) (new MaybeToSingle(mapped, none));
    }

    @Override
    public Observable getSelectedTerritoryId() {
        return this.selectedTerritoryId;
    }

    @Override
    public String getSelectedTerritoryIdSync() {
        return this.storage.getSelectedTerritorySync();
    }

    public final TerritorySelectionStorage getStorage() {
        return this.storage;
    }

    @Override
    public void saveTerritory(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Storage is written before the event is emitted, so if the write throws, no subscriber is
        // told of the new id.
        this.storage.saveTerritory(id);
        this.saveEvent.onNext(id);
    }
}
