package nz.co.garlerex.android.movie.abc.observables;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners that a value changed, with the value before and after the change.
 */
public class ChangeEvent<T> {

    public interface Listener<T> {
        void onChanged(T oldValue, T newValue);
    }

    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }

    public void notify(T oldValue, T newValue) {
        for (Listener<T> listener : listeners) {
            listener.onChanged(oldValue, newValue);
        }
    }
}
