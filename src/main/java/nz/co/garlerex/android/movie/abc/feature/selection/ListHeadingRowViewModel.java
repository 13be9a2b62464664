package nz.co.garlerex.android.movie.abc.feature.selection;

/**
 * The heading row of a selection list, for the item the list is about.
 */
public final class ListHeadingRowViewModel<T> extends DetailRowViewModel {

    private final T target;

    public ListHeadingRowViewModel(T target) {
        this.target = target;
    }

    @Override
    public DetailRowType getRowType() {
        return DetailRowType.LIST_HEADING;
    }

    public T getTarget() {
        return this.target;
    }
}
