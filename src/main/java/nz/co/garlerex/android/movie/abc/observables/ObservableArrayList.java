package nz.co.garlerex.android.movie.abc.observables;

/**
 * A bindable list. Each change reaches the OnListChangedCallbacks added to it.
 */
public class ObservableArrayList<T> extends androidx.databinding.ObservableArrayList<T> {
}
