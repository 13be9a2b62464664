package nz.co.garlerex.android.movie.abc.observables;

import java.util.Collection;

/**
 * A bindable list. Each change reaches the OnListChangedCallbacks added to it.
 */
public class ObservableArrayList<T> extends androidx.databinding.ObservableArrayList<T> {

    /**
     * Replaces the whole content with the given items.
     */
    public void setAll(Collection<? extends T> items) {
        clear();
        addAll(items);
    }
}
