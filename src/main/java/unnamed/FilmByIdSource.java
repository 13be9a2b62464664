package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the film row read by id into its storage model.
 */
public final class FilmByIdSource extends Lambda implements Function1 {
    private final FilmStorage storage;

    public FilmByIdSource(FilmStorage storage) {
        super(1);
        this.storage = storage;
    }

    @Override
    public Object invoke(Object row) {
        return this.storage.toStorageModel((FilmsRoomModel) row);
    }
}
