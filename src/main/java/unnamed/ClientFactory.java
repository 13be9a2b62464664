/*
 * Process-wide access to a ClientFactory. initialize builds a ManagedResources component from a
 * Context once, and getInstance then takes the factory from that component's listenerProvider.
 * Each factory keeps two executors, a config store and a logger, and queues a DispatcherTask on
 * the Dispatcher's executor when constructed. createTransport turns a Request2 into a Transport
 * holding its encodings, an encoded backend entry and this factory.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

public class ClientFactory {
  public static volatile ManagedResources managedResources;
  public final TaskExecutor3 ioExecutor;
  public final TaskExecutor3 computeExecutor;
  public final ConfigStore configStore;
  public final EventLogger logger;

  @Inject
  public ClientFactory(
      TaskExecutor3 ioExecutor,
      TaskExecutor3 computeExecutor,
      ConfigStore configStore,
      EventLogger logger,
      Dispatcher compatAdapter) {
    this.ioExecutor = ioExecutor;
    this.computeExecutor = computeExecutor;
    this.configStore = configStore;
    this.logger = logger;
    // getClass acts as a null check, so a null Dispatcher fails here before the task is created.
    compatAdapter.getClass();
    var decorator = new DispatcherTask(compatAdapter, 3);
    compatAdapter.executor.execute(decorator);
  }

  public static ClientFactory getInstance() {
    // The volatile field is read once so the null check and the get use the same component.
    var local = managedResources;
    if (local == null) {
      throw new IllegalStateException("Not initialized!");
    }
    return (ClientFactory) local.listenerProvider.get();
  }

  public static void initialize(Context context) {
    // Double-checked locking: the outer check skips the lock once initialized, and the inner check
    // stops two racing threads from both building a component.
    if (managedResources == null) {
      synchronized (ClientFactory.class) {
        if (managedResources == null) {
          ResourceLoaderFactory rvMain = new ResourceLoaderFactory();
          context.getClass();
          rvMain.context = context;
          managedResources = rvMain.createComponent();
        }
      }
    }
  }

  public final Transport createTransport(Request2 request2) {
    Set rawSet =
        request2 != null
            ? Collections.unmodifiableSet(Request2.supportedEncodings)
            : Collections.singleton(new Encoding("proto"));
    EncodedEvent build;
    BackendRequestBuilder builder = BackendEntryBuilder.builder();
    request2.getClass();
    builder.backendName = "";
    var backend = request2.name;
    var extras = request2.extras;
    byte[] bytes;
    // With name a and extras b the payload is the UTF-8 bytes of 1$a\b; with both null no bytes
    // are set.
    if (extras != null || backend != null) {
      bytes =
          ("1$"
              + backend
              + "\\"
              + (extras == null ? "" : extras))
              .getBytes(Charset.forName("UTF-8"));
    } else {
      bytes = null;
    }
    builder.bytes = bytes;
    build = builder.build();
    return new Transport(rawSet, build, this);
  }
}
