/*
 * A model loader that accepts any object, since handles is true for every model. It keys each load
 * with an ObjectKey of the model and fetches through an ObjectFetcher. The nested factory always
 * returns the shared INSTANCE.
 */
package unnamed;

public class ObjectModelLoader implements ModelLoader {
    public static final ObjectModelLoader INSTANCE = new ObjectModelLoader();

    @Deprecated
    public ObjectModelLoader() {}

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        // Width, height and options are not used, so one model gives the same key at every
        // requested size.
        LoadData buildLoadData = new LoadData(new ObjectKey(model), new ObjectFetcher(model, 1));
        return buildLoadData;
    }

    @Override
    public final boolean handles(Object model) {
        return true;
    }

    public static class ObjectLoaderFactory implements ModelLoaderFactory {
        public static final ObjectLoaderFactory INSTANCE;

        static {
            ObjectLoaderFactory objectLoaderFactory = new ObjectLoaderFactory();
            INSTANCE = objectLoaderFactory;
        }

        @Deprecated
        public ObjectLoaderFactory() {
        }

        @Override
        public final ModelLoader build(ModelLoaderRegistry multiFactory) {
            return ObjectModelLoader.INSTANCE;
        }
    }

}
