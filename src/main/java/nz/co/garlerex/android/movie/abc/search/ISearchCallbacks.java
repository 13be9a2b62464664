package nz.co.garlerex.android.movie.abc.search;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * What a screen hears from the search box while it is the search manager's listener.
 */
public interface ISearchCallbacks {

    void onSearchOpen();

    void onSearchClosed();

    /**
     * The user tapped into the search text.
     */
    void onEditTextClick();

    void onSearchItemClick(SearchItem searchItem);

    void onUserSearchSubmitted(String userSearch);
}
