/*
 * Holds the providers and factories of one object graph; closing it closes only the object
 * supplied by storeProvider.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Provider;

public final class ManagedResources implements Closeable {
    public Provider executorProvider;
    public ContextFactory contextFactory;
    public Provider contextProvider;
    public RegistryFactory registryFactory;
    public Provider schemaProvider;
    public Provider storeProvider;
    public SchedulerFactory schedulerFactory;
    public WorkerFactory workerFactory;
    public UploaderFactory uploaderFactory;
    public Provider runtimeProvider;

    /**
     * storeProvider must be set before close, and its object must be a Closeable2; the other
     * fields are not closed here.
     */
    @Override
    public final void close() throws IOException {
        ((Closeable2) this.storeProvider.get()).close();
    }
}
