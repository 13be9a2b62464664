package nz.co.garlerex.android.movie.abc.promises;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jdeferred.impl.DefaultDeferredManager;

/**
 * The deferred manager that combines promises (when). Tasks it is given run on the executor it is
 * configured with, a shared cached thread pool by default.
 */
@Singleton
public class ConfigurableDeferredManager extends DefaultDeferredManager {

    @Inject
    public ConfigurableDeferredManager() {
        this(Executors.newCachedThreadPool());
    }

    public ConfigurableDeferredManager(ExecutorService executorService) {
        super(executorService);
    }
}
