/*
 * Keeps a master list of items and a filtered view that the RecyclerView displays, and sorts and
 * filters on background DeferredAsyncTasks. Setting items or a comparator starts a sort. When the
 * sort finishes, the sorted list replaces items and a filter runs over it. When the filter
 * finishes, its result replaces filteredItems and onListPreparationFinished notifies the view and
 * the listener. The task fields hold the latest task, and each completion checks against them so
 * that a superseded task's result is dropped. Until a run completes, getItem and getItemCount
 * reflect the previous filtered list.
 */
package nz.co.garlerex.android.movie.abc.adapters.base;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.android.DeferredAsyncTask;

import com.google.common.base.Predicate;
import timber.log.Timber;
import com.google.common.base.Predicates;

public abstract class FilterableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements IFilterableListAdapter<T> {

    private IFilterableListAdapterListener<T> listener;
    /**
     * All filters combined into one raw Guava predicate, or null when there are none, in which
     * case every item passes.
     */
    private Predicate filters;
    private Comparator<T> sortingComparator;
    private List<T> items = new ArrayList<>();
    private List<T> filteredItems = new ArrayList<>();

    private DeferredAsyncTask<Void, Throwable, List<T>> filteringTask;
    private DeferredAsyncTask<Void, Throwable, List<T>> sortingTask;

    public FilterableListAdapter() {
        super();
    }

    public abstract Class<T> getType();

    /**
     * Any running sort is dropped first, so only the latest comparator and items produce a
     * result. When the sort finishes, filtering runs again on the sorted items.
     */
    private void applySorting() {
        cancelSortingTask();

        final DeferredAsyncTask<Void, Throwable, List<T>> task = new SortingAsyncTask<>(items, sortingComparator);
        sortingTask = task;
        sortingTask.promise().then(new DoneCallback<List<T>>() {
            @Override
            public void onDone(List<T> sortedList) {
                // A newer applySorting call has replaced or nulled the field, so this older result
                // is dropped; for example, two quick setItems calls start tasks A then B, and A
                // finishing first is ignored.
                if (sortingTask != task) {
                    return;
                }
                // The task sorted its own copy, so clearing items here does not affect sortedList;
                // filtering must follow because the filtered view was built from the old order.
                setItemsInternal(sortedList);
                applyFilters();
                clearSortingTask();
            }
        });
        sortingTask.execute();
    }

    /**
     * A dropped task runs on and its result is ignored: an AsyncTask cancelled just as its worker
     * starts finishes twice, and the deferred task then rejects twice and throws on the main thread.
     */
    private void cancelFilteringTask() {
        this.filteringTask = null;
    }

    private void cancelSortingTask() {
        this.sortingTask = null;
    }

    private void clearSortingTask() {
        sortingTask = null;
    }

    private void setItemsInternal(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    private void applyFilters() {
        cancelFilteringTask();

        final DeferredAsyncTask<Void, Throwable, List<T>> task = new FilterAsyncTask<>(items, filters);
        filteringTask = task;
        filteringTask.promise().done(filteredItems -> {
            // As with sorting, only the most recent filter task may publish its result.
            if (filteringTask == task) {
                onFilteringDone(filteredItems);
            }
        });
        filteringTask.execute();
    }

    private void onFilteringDone(List<T> filteredItems) {
        setFilteredItemsInternal(filteredItems);
        filteringTask = null;
    }

    private void setFilteredItemsInternal(List<T> filteredItems) {
        this.filteredItems.clear();
        this.filteredItems.addAll(filteredItems);
        // filteredItems is refilled in place rather than replaced, so the listener is always
        // handed the same list object.
        onListPreparationFinished();
    }

    public List<T> getFilteredItems() {
        // Returns a copy, while the listener receives the live lists.
        return new ArrayList<>(filteredItems);
    }

    /**
     * Positions index the filtered list, not the full item list.
     */
    public T getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public List<T> getNonFilteredItems() {
        return new ArrayList<>(items);
    }

    @CallSuper
    public void onListPreparationFinished() {
        notifyDataSetChanged();
        if (listener != null) {
            // Both lists are passed as the adapter's own instances, not copies.
            listener.onListPreparationFinished(items, filteredItems);
        }
    }

    @Override
    public void setFilters(@Nullable List<Predicate> filters) {
        updateFilters(filters);
        // Filters are applied at once unless a sort is running; a running sort applies them when it finishes.
        if (sortingTask == null || sortingTask.isCancelled()) {
            applyFilters();
        }
    }

    /**
     * Sets the items and triggers sorting and filtering
     *
     * @param items the new set of items
     */
    public void setItems(@Nullable List<T> items) {
        updateItems(items);
        applySorting();
    }

    @Override
    public void setListener(@Nullable IFilterableListAdapterListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void setSorting(@Nullable Comparator<T> comparator) {
        updateComparator(comparator);
        applySorting();
    }

    @Override
    public void setSortingAndFilters(@Nullable Comparator<T> comparator, @Nullable List<Predicate> filters) {
        // Sorting always follows, and its completion runs the new filters.
        updateFilters(filters);
        updateComparator(comparator);

        applySorting();
    }

    public void setItems(@Nullable List<T> items,
                         @Nullable Comparator<T> comparator,
                         @Nullable List<Predicate> filters) {
        Timber.d(getClass().getSimpleName() + " populating with " + (items == null ? 0 : items.size()));

        updateItems(items);
        updateFilters(filters);
        // updateComparator always returns true, so a sort always starts here; the filter below
        // runs at once on the unsorted items, and filtering runs again when the sort completes.
        if (updateComparator(comparator)) {
            applySorting();
        }

        applyFilters();
    }

    private boolean updateComparator(@Nullable Comparator<T> comparator) {
        sortingComparator = comparator;
        return true;
    }

    /**
     * A null list clears all items.
     */
    private void updateItems(@Nullable List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    private void updateFilters(@Nullable List<Predicate> filters) {
        this.filters = null;

        if (filters != null && !filters.isEmpty()) {
            // Guava's and requires every filter to pass, checking them in list order and stopping
            // at the first that fails.
            this.filters = Predicates.and((Iterable) filters);
        }
    }

    public static class FilterAsyncTask<T> extends DeferredAsyncTask<Void, Throwable, List<T>> {

        private final List<T> items;
        private final Predicate filters;

        public FilterAsyncTask(@NonNull List<T> items,
                               @Nullable Predicate filters) {
            // Copies the items so the background loop does not see later changes to the adapter's
            // list.
            this.items = new ArrayList<>(items);
            this.filters = filters;
        }

        @Override
        public List<T> doInBackgroundSafe(Void... voids) {
            List<T> filteredItems = new ArrayList<>();
            if (filters != null) {
                for (T mItem : items) {
                    if (filters.apply(mItem)) {
                        filteredItems.add(mItem);
                    }
                }
            } else {
                filteredItems.addAll(items);
            }

            return filteredItems;
        }
    }

    public static class SortingAsyncTask<T> extends DeferredAsyncTask<Void, Throwable, List<T>> {

        private final List<T> items;
        private final Comparator<T> comparator;

        public SortingAsyncTask(@NonNull List<T> items,
                                @Nullable Comparator<T> comparator) {
            // Sorts a private copy, so the adapter's items are untouched until the result is
            // applied; with a null comparator the copy keeps the input order.
            this.items = new ArrayList<>(items);
            this.comparator = comparator;
        }

        @Override
        public List<T> doInBackgroundSafe(Void... voids) {
            if (comparator != null) {
                Collections.sort(items, comparator);
            }

            return items;
        }
    }

    /**
     * Callback that acts on a list controlled by an adapter that is in the sorted mode.
     */
    public class SortedListCallback extends SortedListAdapterCallback<T> {

        public SortedListCallback() {
            super(FilterableListAdapter.this);
        }

        @Override
        public int compare(T o1, T o2) {
            // With no comparator every pair compares equal.
            return sortingComparator != null ? sortingComparator.compare(o1, o2) : 0;
        }

        @Override
        public boolean areItemsTheSame(T item1, T item2) {
            // Identity and content checks both use equals, so SortedList never sees an item as the
            // same item with changed contents.
            return item1.equals(item2);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public void onRemoved(int position, int count) {
            super.onRemoved(position, count);
            // do nothing except for this default functionality.
        }
    }
}
