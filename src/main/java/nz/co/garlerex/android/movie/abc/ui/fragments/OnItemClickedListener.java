/*
 * Callback told which item of type T the user clicked.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

public interface OnItemClickedListener<T> {

    void onItemClicked(T item);
}
