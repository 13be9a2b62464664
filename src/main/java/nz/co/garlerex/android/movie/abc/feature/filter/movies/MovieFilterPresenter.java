package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import com.google.inject.ImplementedBy;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;

/**
 * The film sort order: the stored choice or the settings default, and the choices offered.
 */
@ImplementedBy(MovieFilterPresenterImpl.class)
public interface MovieFilterPresenter {
    FilmSortOrder getSortOrder();

    void setSortOrder(FilmSortOrder filmSortOrder);

    String determineDisplayTextForSortType(FilmSortOrder sortType);

    FilmSortOrder[] getSupportedFilmSortTypes();

    void setView(MovieFilterView view);
}
