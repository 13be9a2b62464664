package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import unnamed.ActionDispatcher2;
import unnamed.Checks;
import unnamed.DefaultSingle;
import unnamed.EventRelay;
import unnamed.FilmDetailsModel2;
import unnamed.MappedObservable;
import unnamed.MappedSource;
import unnamed.SelectedTerritorySource;
import unnamed.SingleStream;
import unnamed.UnaryFunction;
import unnamed.ValueChecks;

/**
 * The selected-territory stream emits the stored value once, merged with each id later passed to
 * saveTerritory.
 */
public final class TerritorySelectionRepositoryImpl implements TerritorySelectionRepository {

    private final TerritorySelectionStorage storage;

    private final FilmDetailsModel2 selectedTerritoryId;

    private final FilmDetailsModel2 saveRoutine;

    private final EventRelay saveEvent;

    @Inject
    public TerritorySelectionRepositoryImpl(TerritorySelectionStorage storage) {
        Checks.checkNotNullParameter(storage, "storage");
        this.storage = storage;
        this.saveEvent = new EventRelay();
        UnaryFunction saveRoutineMapper = it -> {
            String id = (String) it;
            Checks.checkNotNullParameter(id, "it");
            return OptionalKt.asOptional(id);
        };
        // Each saved id is wrapped in an Optional so it matches the element type of the
        // stored-value stream.
        this.saveRoutine = new MappedObservable(this.saveEvent, new ActionDispatcher2(saveRoutineMapper, 7));
        // Stored selection first, then every newly saved selection
        FilmDetailsModel2 merged = FilmDetailsModel2.mergeWith(this.saveRoutine, this.getSelectedTerritoryOptional().toObservable());
        Checks.checkNotNullExpressionValue(merged, "mergeWith(...)");
        this.selectedTerritoryId = merged;
    }

    private SingleStream getSelectedTerritoryOptional() {
        SelectedTerritorySource selectedTerritory = this.storage.getSelectedTerritory();
        UnaryFunction toOptional = it -> {
            String id = (String) it;
            Checks.checkNotNullParameter(id, "it");
            return OptionalKt.asOptional(id);
        };
        MappedSource mapped = new MappedSource(selectedTerritory, new ActionDispatcher2(toOptional, 6));
        // With no stored selection, the stream emits Optional.None instead of completing without a
        // value.
        Optional.None none = Optional.None.INSTANCE;
        ValueChecks.requireNonNull(none, "defaultValue is null");
        return (SingleStream) (new DefaultSingle(mapped, none));
    }

    @Override
    public FilmDetailsModel2 getSelectedTerritoryId() {
        return this.selectedTerritoryId;
    }

    @Override
    public String getSelectedTerritoryIdSync() {
        // Reads storage directly, bypassing the stream, and returns the plain id without Optional
        // wrapping.
        return this.storage.getSelectedTerritorySync();
    }

    public final TerritorySelectionStorage getStorage() {
        return this.storage;
    }

    @Override
    public void saveTerritory(String id) {
        Checks.checkNotNullParameter(id, "id");
        // The id is written to storage first, then emitted to current subscribers of
        // getSelectedTerritoryId.
        this.storage.saveTerritory(id);
        this.saveEvent.onNext(id);
    }
}
