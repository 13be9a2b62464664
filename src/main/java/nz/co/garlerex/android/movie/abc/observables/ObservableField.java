package nz.co.garlerex.android.movie.abc.observables;

import java.util.Objects;

/**
 * A bindable field that also reports each change of value, old and new, through changeEvent.
 */
public class ObservableField<T> extends androidx.databinding.ObservableField<T> {

    public final ChangeEvent<T> changeEvent = new ChangeEvent<>();

    public ObservableField() {
        super();
    }

    public ObservableField(T value) {
        super(value);
    }

    @Override
    public void set(T value) {
        T oldValue = get();
        super.set(value);
        if (!Objects.equals(oldValue, value)) {
            changeEvent.notify(oldValue, value);
        }
    }
}
