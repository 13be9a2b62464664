/*
 * Passes data-binding attributes on a RecyclerView through to its adapter, but only when that
 * adapter implements IFilterableListAdapter. Item lists, sorting and filters go over in one
 * setItems call, and a preparation listener can be attached; any other adapter, or no adapter, is
 * left untouched.
 */
package nz.co.garlerex.android.movie.abc.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapterListener;

import com.google.common.base.Predicate;
import timber.log.Timber;

/**
 * Binding adapters used by {@link RecyclerView}.
 */
public class RecyclerViewBindings {

    /**
     * Because requireAll is false, this runs when any one of the three attributes is set, and each
     * unset one arrives as null, so setItems must accept a null items, comparator or filters
     * argument.
     */
    @BindingAdapter(value = {"originalItems", "sorting", "filters"}, requireAll = false)
    public static <T> void setItems(RecyclerView recyclerView, List<T> items, Comparator<T> comparator, List<Predicate> filters) {
        RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();

        String adapterName = recyclerViewAdapter == null ? "NULL" : recyclerViewAdapter.getClass().getSimpleName();
        Timber.d("-> Populating %s with %d items", adapterName, items == null ? 0 : items.size());

        if (recyclerViewAdapter instanceof IFilterableListAdapter)
            ((IFilterableListAdapter<T>)recyclerViewAdapter).setItems(items, comparator, filters);
    }

    @BindingAdapter("preparationListener")
    public static <T> void setPreparationListener(RecyclerView recyclerView, IFilterableListAdapterListener<T> listener) {
        RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();

        // If the adapter is absent or of another type when this binds, the listener is not stored
        // anywhere.
        if (recyclerViewAdapter instanceof IFilterableListAdapter)
            ((IFilterableListAdapter<T>)recyclerViewAdapter).setListener(listener);
    }
}
