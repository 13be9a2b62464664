/*
 * A Closeable that is also a lifecycle observer: once it is registered with a lifecycle, the
 * ON_DESTROY annotation makes destruction call close(), which is redeclared without IOException.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, FeatureProvider {
     @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
     @Override
     void close();
}
