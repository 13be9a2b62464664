/*
 * Builds a collapsible search box into the current activity's toolbar, reports its events to every
 * registered ISearchCallbacks, and mirrors its text in queryChangedEvent and as a
 * SearchTextChangedEvent on the bus. Setters may run before any box exists: the hint and text are
 * stored and applied when enableSearchMenuItem creates the SearchView for a screen. The
 * keepingText flag mutes the query listener while the code itself expands, collapses or refills
 * the box, so those changes never overwrite the stored text. Rows go into a popup anchored to the
 * box, and a row click or a submit dismisses it before the listeners hear of it.
 */
package nz.co.garlerex.android.movie.abc.search;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

import unnamed.SearchCategory;

/**
 * Puts a search box (a collapsible SearchView) in the toolbar of the current screen and shows the
 * earlier searches and suggestions in a list under it. The search text outlives the screens, so a
 * screen that comes back shows what was searched last.
 */
@Singleton
public class SearchManager implements ISearchManager {

    /**
     * Caps the suggestion rows in showHistoricalAndSuggestionItems; the number of history rows
     * comes from the historical search service instead.
     */
    private static final int MAX_SUGGESTIONS = 5;

    private final IContextProvider contextProvider;
    private final BusInterface bus;

    /**
     * Starts as "", so the first call to onQueryEdited with an empty text posts nothing.
     */
    private final ObservableField<String> queryChangedEvent = new ObservableField<>("");
    /**
     * Copy-on-write, so a callback that adds or clears listeners during one of the loops below
     * does not break that loop, which keeps walking the list as it was when it began.
     */
    private final List<ISearchCallbacks> listeners = new CopyOnWriteArrayList<>();

    /**
     * The popup's click listener reads this field when a row is clicked, so it must match the list
     * the current adapter holds; setSearchItemsAndShow replaces both together.
     */
    private List<SearchItem> items = Collections.emptyList();
    /**
     * Kept so that a SearchView and menu item created later get the same hint.
     */
    private String hint;

    /**
     * These four views belong to one activity's toolbar; disableSearchMenuItem sets them to null
     * together.
     */
    private Toolbar toolbar;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private ListPopupWindow itemsPopup;
    /**
     * True from the expand callback until the collapse callback; enableSearchMenuItem reads it to
     * decide whether to reopen the box.
     */
    private boolean open;
    /**
     * While true, onQueryTextChange ignores text changes, so the stored search text stays as it
     * is.
     */
    private boolean keepingText;

    @Inject
    public SearchManager(IContextProvider contextProvider, BusInterface bus) {
        this.contextProvider = contextProvider;
        this.bus = bus;
    }

    @Override
    public ObservableField<String> getQueryChangedEvent() {
        return queryChangedEvent;
    }

    @Override
    public String getSearchText() {
        // The field is exposed through getQueryChangedEvent and may hold null, so null is read as
        // "".
        String text = queryChangedEvent.get();
        return text == null ? "" : text;
    }

    @Override
    public void setSearchText(String searchText) {
        String text = searchText == null ? "" : searchText;
        // setQuery fires onQueryTextChange, which already records the text; the onQueryEdited call
        // below then finds it unchanged and posts no second event.
        if (searchView != null && !text.contentEquals(searchView.getQuery())) {
            searchView.setQuery(text, false);
        }
        onQueryEdited(text);
    }

    @Override
    public void setSearchState(String searchText, String hint) {
        // Stored before the null check, so the hint still applies to a box created later.
        this.hint = hint;
        if (searchView != null) {
            searchView.setQueryHint(hint);
        }
        setSearchText(searchText);
    }

    @Override
    public void setSearchItemsAndShow(List<SearchItem> items) {
        // A copy, so later changes to the caller's list do not reach the popup; null counts as no
        // rows.
        this.items = items == null ? Collections.<SearchItem>emptyList() : new ArrayList<>(items);
        // Without a search view the rows are stored but not shown.
        if (this.items.isEmpty() || searchView == null) {
            dismissItems();
            return;
        }
        // The popup is created once per search view and anchored to it; disableSearchMenuItem
        // drops it, so the next box gets a new popup.
        if (itemsPopup == null) {
            itemsPopup = new ListPopupWindow(searchView.getContext());
            itemsPopup.setAnchorView(searchView);
            itemsPopup.setOnItemClickListener((parent, view, position, id) -> onItemClicked(this.items.get(position)));
        }
        itemsPopup.setAdapter(new SearchItemAdapter(searchView, this.items));
        itemsPopup.show();
    }

    @Override
    public void showHistoricalAndSuggestionItems(ISearchHistorySuggestionService searchHistorySuggestionService,
                                                 IHistoricalSearchService historicalSearchService) {
        // History is limited by the concession category's setting and suggestions by
        // MAX_SUGGESTIONS, both filtered by the current search text.
        int historyLimit = historicalSearchService.getMaximumRecentHistoricalSearches(SearchCategory.Concession);
        setSearchItemsAndShow(searchHistorySuggestionService.getHistoryAndSuggestion(getSearchText(), historyLimit, MAX_SUGGESTIONS));
    }

    @Override
    public void hideHistoricalAndSuggestionItems() {
        setSearchItemsAndShow(Collections.<SearchItem>emptyList());
    }

    @Override
    public void enableSearchMenuItem() {
        // Does nothing when there is no current activity or its toolbar id is not a Toolbar.
        Activity activity = contextProvider.getCurrentActivity();
        View view = activity == null ? null : activity.findViewById(R.id.toolbar);
        if (!(view instanceof Toolbar)) {
            return;
        }
        // Same toolbar and the same item still in its menu: it only needs to be shown again.
        if (view == toolbar && searchMenuItem != null && toolbar.getMenu().findItem(R.id.action_search) == searchMenuItem) {
            searchMenuItem.setVisible(true);
            return;
        }
        // the activity rebuilt its menu under the open search: the search stays open, with its text
        boolean reopen = open && view == toolbar;
        if (reopen) {
            // Removing the listener first means the collapse in disableSearchMenuItem does not set
            // open to false, hide the rows or tell listeners the search closed, and the view's
            // collapse override then keeps the text.
            searchMenuItem.setOnActionExpandListener(null);
        }
        disableSearchMenuItem();
        toolbar = (Toolbar) view;
        searchView = createSearchView(activity);
        searchMenuItem = toolbar.getMenu().add(Menu.NONE, R.id.action_search, Menu.NONE, hint);
        searchMenuItem.setIcon(android.R.drawable.ic_menu_search);
        // The icon always shows in the toolbar, and tapping it expands the item into the
        // SearchView.
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchMenuItem.setActionView(searchView);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                open = true;
                for (ISearchCallbacks listener : listeners) {
                    listener.onSearchOpen();
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                open = false;
                // Closing the search also clears the stored rows and dismisses their popup.
                hideHistoricalAndSuggestionItems();
                for (ISearchCallbacks listener : listeners) {
                    listener.onSearchClosed();
                }
                return true;
            }
        });
        if (reopen) {
            // keepingText stays true through the expansion and the setQuery, so neither one posts
            // a text change.
            keepingText = true;
            searchMenuItem.expandActionView();
            searchView.setQuery(getSearchText(), false);
            keepingText = false;
        }
    }

    @Override
    public void disableSearchMenuItem() {
        // The popup is anchored to the old view, so it is dismissed before its reference is
        // dropped.
        dismissItems();
        itemsPopup = null;
        if (toolbar != null && searchMenuItem != null) {
            // Collapsed before removal, so the collapse callbacks run while the item is still in
            // the menu.
            searchMenuItem.collapseActionView();
            toolbar.getMenu().removeItem(R.id.action_search);
        }
        toolbar = null;
        searchMenuItem = null;
        searchView = null;
    }

    @Override
    public void openAnimating() {
        if (searchMenuItem != null) {
            searchMenuItem.expandActionView();
        }
    }

    @Override
    public void setListener(ISearchCallbacks listener) {
        // Adding a listener that is already registered, by equals, does nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeAllListeners() {
        listeners.clear();
    }

    private SearchView createSearchView(Activity activity) {
        SearchView view = new SearchView(activity) {
            @Override
            public void onActionViewExpanded() {
                // expanding empties the box: the stored search text is shown again and kept
                boolean wasKeeping = keepingText;
                // The flag is saved and restored because enableSearchMenuItem may already have set
                // it and expects it still set after the expansion.
                keepingText = true;
                super.onActionViewExpanded();
                setQuery(getSearchText(), false);
                keepingText = wasKeeping;
            }

            @Override
            public void onActionViewCollapsed() {
                // a collapse that the user did not ask for (the menu rebuilt) leaves the search text as it is
                keepingText = open;
                super.onActionViewCollapsed();
                keepingText = false;
            }
        };
        // The query listener is not attached yet, so this setQuery does not post an event.
        view.setQueryHint(hint);
        view.setQuery(getSearchText(), false);
        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The popup closes before listeners get the submitted text; returning true marks
                // the submit as handled.
                dismissItems();
                for (ISearchCallbacks listener : listeners) {
                    listener.onUserSearchSubmitted(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!keepingText) {
                    onQueryEdited(newText);
                }
                return true;
            }
        });
        view.setOnQueryTextFocusChangeListener((focusedView, hasFocus) -> {
            // Only gaining focus is reported; losing it is ignored.
            if (hasFocus) {
                for (ISearchCallbacks listener : listeners) {
                    listener.onEditTextClick();
                }
            }
        });
        return view;
    }

    private void onQueryEdited(String text) {
        // Equal text is ignored, so repeats from setQuery or from the view produce no second bus
        // event.
        if (text.equals(queryChangedEvent.get())) {
            return;
        }
        queryChangedEvent.set(text);
        bus.post(new SearchTextChangedEvent(text));
    }

    private void onItemClicked(SearchItem item) {
        // The popup closes before listeners are told which row was picked.
        dismissItems();
        for (ISearchCallbacks listener : listeners) {
            listener.onSearchItemClick(item);
        }
    }

    private void dismissItems() {
        if (itemsPopup != null && itemsPopup.isShowing()) {
            itemsPopup.dismiss();
        }
    }

    private static final class SearchItemAdapter extends ArrayAdapter<SearchItem> {

        SearchItemAdapter(View anchor, List<SearchItem> items) {
            // The row layout is a single TextView, which the cast in getView relies on.
            super(anchor.getContext(), android.R.layout.simple_list_item_1, items);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            SearchItem item = getItem(position);
            // Uses the bolded text from SearchItem.getText; the adapter's default text for a row
            // would otherwise be plain.
            row.setText(item == null ? "" : item.getText());
            return row;
        }
    }
}
