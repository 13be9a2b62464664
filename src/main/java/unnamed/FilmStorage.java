package unnamed;

import com.google.inject.ImplementedBy;

/**
 * The films table of the app database, read and written by the film repository.
 */
@ImplementedBy(FilmStorageImpl.class)
public interface FilmStorage {
    FilmStorageModel toStorageModel(FilmsRoomModel roomModel);
}
