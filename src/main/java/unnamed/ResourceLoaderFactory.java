/*
 * Serves as a model-loader factory, a raw-resource opener, and a builder for a TransportComponent
 * dependency graph. build picks a loader by type, open and close handle raw resource streams, and
 * buildComponent wires providers from the context, which must be set beforehand.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Provider;

public final class ResourceLoaderFactory implements LoaderFactory, ResourceOpener {

   /**
    * Selects the build branch: 1 makes this object the resource opener; 0 or any other value takes
    * the AssetFileDescriptor path.
    */
   public final int type;
   public Context context;

   /**
    * Leaves context null, so it has to be assigned before buildComponent, which throws otherwise.
    */
   public ResourceLoaderFactory() {
      type = 0;
   }

   @Override
   public void close(Object stream) throws IOException {
      ((InputStream) stream).close();
   }

   @Override
   public ModelLoader build(MultiModelLoaderFactory factory) {
      switch (type) {
         case 1:
            {
               Context context = this.context;
               return new ResourceUriLoader(context, this);
            }
         default:
            {
               // Delegates loading to whatever Integer-to-AssetFileDescriptor loader the
               // MultiModelLoaderFactory supplies.
               ModelLoader loader = factory.build(Integer.class, AssetFileDescriptor.class);
               Context context = this.context;
               return new ResourceUriLoader(context, loader);
            }
      }
   }

   @Override
   public Object open(Resources resources, int id, Resources.Theme theme) {
      // The theme is ignored; an unknown id makes openRawResource throw
      // Resources.NotFoundException.
      return resources.openRawResource(id);
   }

   public TransportComponent buildComponent() {
      Context context = this.context;
      if (context == null) {
         throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      // Factories are created in dependency order: the context factory first, then the backend
      // registry, schema manager, package name and event store, which the scheduling, upload and
      // work-initializer factories all consume.
      TransportComponent component = new TransportComponent();
      component.executorProvider = ScopedProvider.wrap(ExecutorFactory.INSTANCE);
      ValueFactory contextFactory = component.contextFactory = new ValueFactory(context);
      EventClockFactory eventClock = EventClockFactoryInstance.INSTANCE;
      UptimeClockFactory uptimeClock = UptimeClockFactoryInstance.INSTANCE;
      CreationContextFactory creationContextFactory = new CreationContextFactory(contextFactory, eventClock, uptimeClock);
      // ScopedProvider.wrap is applied to the executor, backend registry, package name, event
      // store and runtime providers, while the schema manager, work scheduler, scheduler and
      // uploader factories stay unwrapped.
      component.backendRegistryProvider =
            ScopedProvider.wrap(new BackendRegistryFactory(component.contextFactory, creationContextFactory));
      component.schemaManagerFactory = new SchemaManagerFactory(component.contextFactory,
            DbNameFactoryInstance.INSTANCE, SchemaVersionFactoryInstance.INSTANCE);
      Provider packageNameProvider = component.packageNameProvider =
            ScopedProvider.wrap(new PackageNameFactory(component.contextFactory));
      component.eventStoreProvider = ScopedProvider.wrap(new EventStoreFactory(eventClock, uptimeClock,
            StoreConfigFactoryInstance.INSTANCE, component.schemaManagerFactory, packageNameProvider));
      SchedulingConfigFactory configFactory = new SchedulingConfigFactory(eventClock);
      WorkSchedulerFactory workSchedulerFactory = component.workSchedulerFactory =
            new WorkSchedulerFactory(component.contextFactory, component.eventStoreProvider, configFactory, uptimeClock);
      Provider eventStore = component.eventStoreProvider;
      // The one event store provider fills several constructor slots here and below.
      component.schedulerFactory = new SchedulerFactory(component.executorProvider,
            component.backendRegistryProvider, workSchedulerFactory, eventStore, eventStore);
      component.uploaderFactory = new UploaderFactory(component.contextFactory, component.backendRegistryProvider,
            eventStore, component.workSchedulerFactory, component.executorProvider, eventStore, eventClock,
            uptimeClock, eventStore);
      WorkInitializerFactory workInitializerFactory = new WorkInitializerFactory(component.executorProvider,
            eventStore, component.workSchedulerFactory, eventStore);
      component.runtimeProvider = ScopedProvider.wrap(new RuntimeFactory(eventClock, uptimeClock,
            component.schedulerFactory, component.uploaderFactory, workInitializerFactory));
      // Each call returns a fresh component with newly built providers.
      return component;
   }

   @Override
   public Class getDataClass() {
      // Matches the type returned by open.
      return InputStream.class;
   }

   public ResourceLoaderFactory(Context context, int type) {
      this.type = type;
      this.context = context;
   }
}
