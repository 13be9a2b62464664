package nz.co.garlerex.android.movie.abc.observables;

/**
 * A bindable boolean that also reports each change of value, old and new, through changeEvent.
 */
public class ObservableBoolean extends androidx.databinding.ObservableBoolean {

    public final ChangeEvent<Boolean> changeEvent = new ChangeEvent<>();

    public ObservableBoolean() {
        super();
    }

    public ObservableBoolean(boolean value) {
        super(value);
    }

    @Override
    public void set(boolean value) {
        boolean oldValue = get();
        super.set(value);
        if (oldValue != value) {
            changeEvent.notify(oldValue, value);
        }
    }
}
