/*
 * Maps a list of films-table rows to storage models through FilmStorage, keeping the rows' order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the film rows read from the database into storage models.
 */
public final class FilmsByCinemaSource extends Lambda implements Function1 {
    private final FilmStorage storage;

    public FilmsByCinemaSource(FilmStorage storage) {
        super(1);
        this.storage = storage;
    }

    @Override
    public Object invoke(Object rows) {
        List<FilmStorageModel> models = new ArrayList<>();
        // Each element must be a FilmsRoomModel, or the cast throws ClassCastException. An empty
        // list gives an empty list.
        for (Object row : (List) rows) {
            models.add(this.storage.toStorageModel((FilmsRoomModel) row));
        }
        return models;
    }
}
