package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;

/**
 * The filter as chosen at one moment: the experience attributes asked for and the film order.
 */
public class FilterState {

    private final List<String> attributes;
    private final FilmSortOrder filmSortOrder;

    public FilterState(List<String> attributes, FilmSortOrder filmSortOrder) {
        this.attributes = attributes != null ? new ArrayList<>(attributes) : new ArrayList<String>();
        this.filmSortOrder = filmSortOrder;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public FilmSortOrder getFilmSortOrder() {
        return filmSortOrder;
    }
}
