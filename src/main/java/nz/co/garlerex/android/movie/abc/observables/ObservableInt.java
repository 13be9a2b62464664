package nz.co.garlerex.android.movie.abc.observables;

/**
 * A bindable int that also reports each change of value, old and new, through changeEvent.
 */
public class ObservableInt extends androidx.databinding.ObservableInt {

    public final ChangeEvent<Integer> changeEvent = new ChangeEvent<>();

    public ObservableInt() {
        super();
    }

    public ObservableInt(int value) {
        super(value);
    }

    @Override
    public void set(int value) {
        int oldValue = get();
        super.set(value);
        if (oldValue != value) {
            changeEvent.notify(oldValue, value);
        }
    }
}
