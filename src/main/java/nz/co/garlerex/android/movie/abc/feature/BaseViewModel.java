/*
 * Keeps data-binding callbacks in a registry that is created lazily and passes change notices on
 * to it. Until a view subscribes there is no registry, so a notification sent before that does
 * nothing.
 */
package nz.co.garlerex.android.movie.abc.feature;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

/**
 * A view model that bound views observe: notifyChange redraws every bound property,
 * notifyPropertyChanged one of them.
 */
public abstract class BaseViewModel extends ViewModel implements Observable {

    /**
     * Null until the first callback is added, and it stays null while nothing has subscribed.
     */
    private transient PropertyChangeRegistry callbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    public void notifyChange() {
        // Field id 0 is the data-binding id that stands for all properties at once.
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry registry;
        // Reads the registry reference under the same lock that creates it, then notifies outside
        // the lock so callbacks run unlocked.
        synchronized (this) {
            registry = callbacks;
        }
        if (registry != null) {
            registry.notifyCallbacks(this, fieldId, null);
        }
    }
}
