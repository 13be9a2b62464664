package nz.co.garlerex.android.movie.abc.adapters.base;

import androidx.annotation.Nullable;

import java.util.Comparator;
import java.util.List;

import com.google.common.base.Predicate;

public interface IFilterableListAdapter<T> {

    /**
     * The listener is called after each completed filter pass and receives both the full and the
     * filtered lists.
     */
    void setListener(IFilterableListAdapterListener<T> listener);

    /**
     * Sets the filters.
     *
     * @param filters the filters
     */
    void setFilters(@Nullable List<Predicate> filters);

    /**
     * Sets the comparator.
     *
     * @param comparator the comparator
     */
    void setSorting(@Nullable Comparator<T> comparator);

    /**
     * Sets the comparator and filters.
     *
     * @param comparator the comparator
     * @param filters    the filters
     */
    void setSortingAndFilters(@Nullable Comparator<T> comparator, @Nullable List<Predicate> filters);

    /**
     * Sets the items.
     *
     * @param items the items
     */
    void setItems(List<T> items);

    /**
     * Sets the items.
     *
     * @param items      the items
     * @param comparator the comparator
     * @param filters    the filters
     */
    void setItems(List<T> items, @Nullable Comparator<T> comparator, @Nullable List<Predicate> filters);
}
