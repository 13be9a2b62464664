package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Tracks a working value against a committed snapshot; commit does not change the working value.
 */
public class VolatileState<T> {

    public interface ValueChangeListener<T> {
        void onNewValue(T newValue);
    }

    // Current value of the field this VolatileState encapsulates
    private T value;

    // Last committed value so we can determine if there are modifications
    private T committedState;

    // Change listener emitting a notification when value changes.
    protected ValueChangeListener<T> changeListener;

    public VolatileState() {
    }

    public VolatileState(ValueChangeListener<T> changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Simulates a transactional database commit, where modifications are committed via
     * saving the value in a parallel property.
     */
    public void commit(T value) {
        // Reference check only: an equal but separate copy is accepted, and it is what modified
        // compares against.
        if (value == this.value) {
            throw new IllegalArgumentException(
                    "You must provide a copy; you cannot commit the current working value!");
        }

        committedState = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * The same reference means unmodified; otherwise equals decides, and a null working value
     * against a non-null snapshot counts as modified.
     */
    public boolean modified() {
        if (value == committedState) {
            return false;
        }

        if (value != null) {
            return !value.equals(committedState);
        }

        return true;
    }

    public void setValue(T value) {
        // Identity check: setting an equal but distinct object still notifies the listener.
        if (this.value == value) {
            return;
        }

        this.value = value;

        if (changeListener != null) {
            // Called after the field is updated, so getValue inside the listener returns the new
            // value.
            changeListener.onNewValue(value);
        }
    }

}
