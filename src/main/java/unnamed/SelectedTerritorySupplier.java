package unnamed;

import java.util.concurrent.Callable;

import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionStorageImpl;

/**
 * Reads the stored territory selection when a subscriber asks for it; the kind tells the call
 * sites apart.
 */
public final class SelectedTerritorySupplier implements Callable {
    public final Object owner;
    public final int kind;

    public SelectedTerritorySupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return TerritorySelectionStorageImpl.selectedTerritoryOf((TerritorySelectionStorageImpl) this.owner).get();
    }
}
