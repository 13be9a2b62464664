/*
 * Keeps the wrapped adapter's positions of the shown rows and answers every adapter call by
 * translating a filtered position into a wrapped one. filter rebuilds that list and notifies
 * observers; both SearchView callbacks call it, so the list follows each keystroke.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.database.DataSetObserver;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps a settings screen's list so the search box can narrow it to the settings whose title,
 * summary or key contains the query. Clicks reach the screen's own listener with the position the
 * setting has in the full list. A change to a shown setting, such as a ticked checkbox, redraws it.
 */
public class PreferenceFilterableAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    private final ListAdapter adapter;
    private final AdapterView.OnItemClickListener listener;
    /**
     * Ascending wrapped positions of the rows shown; row i here is visiblePositions.get(i) there.
     * With five items where only 1 and 3 match, this holds [1, 3], and row 1 shows item 3.
     */
    private final List<Integer> visiblePositions = new ArrayList<>();

    public PreferenceFilterableAdapter(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        // Starts with every position visible, before any query has been typed.
        filter(null);
        // Forwards the wrapped adapter's changes so a shown row redraws; the visible positions are
        // left as the last filter made them.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows only the items that match the query; a null or blank query shows all.
     */
    public void filter(String query) {
        visiblePositions.clear();
        // Trims and lower-cases with the default locale, the same locale used on the item text, so
        // " Sound " matches "Sound effects".
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        for (int position = 0; position < adapter.getCount(); position++) {
            // An empty needle skips matching, so every position is added.
            if (needle.isEmpty() || matches(adapter.getItem(position), needle)) {
                visiblePositions.add(position);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean matches(Object item, String needle) {
        if (!(item instanceof Preference)) {
            // Items other than Preference are matched on their toString; a null item never
            // matches.
            return item != null && item.toString().toLowerCase(Locale.getDefault()).contains(needle);
        }
        Preference preference = (Preference) item;
        // A hit in any one of title, summary or key is enough; null parts are skipped.
        for (CharSequence text : new CharSequence[]{preference.getTitle(), preference.getSummary(), preference.getKey()}) {
            if (text != null && text.toString().toLowerCase(Locale.getDefault()).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return visiblePositions.size();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(visiblePositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(visiblePositions.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(visiblePositions.get(position));
    }

    @Override
    public int getViewTypeCount() {
        // Reports the wrapped adapter's full view type count, so recycled views passed to getView
        // stay of a type it knows.
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(visiblePositions.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(visiblePositions.get(position), convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the filtered position back before calling the screen's listener. A position past
        // the filtered list, or a missing listener, drops the click. The row id goes through
        // unchanged.
        if (listener != null && position < visiblePositions.size()) {
            listener.onItemClick(parent, view, visiblePositions.get(position), id);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        // Returning true marks the query as handled, so the SearchView takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }
}
