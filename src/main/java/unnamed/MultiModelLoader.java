/*
 * Combines a list of model loaders into one. A model is handled if any loader handles it, and load
 * data is assembled from every loader that handles the model and returns non-null data. Their
 * fetchers are bundled into a MultiFetcher that shares the given pool.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;

public final class MultiModelLoader implements ModelLoader{
   public final ArrayList modelLoaders;
   public final Pools.Pool pool;

   public MultiModelLoader(ArrayList modelLoaders, Pools.Pool pool) {
      this.modelLoaders = modelLoaders;
      this.pool = pool;
   }

   @Override
   public final boolean handles(Object model) {
      boolean handled = false;
      ArrayList loaders = this.modelLoaders;
      int size = loaders.size();

      // Stops at the first loader that accepts; an empty list gives false.
      for(int i = 0; i < size; ++i) {
         if(((ModelLoader)loaders.get(i)).handles(model)) {
            handled = true;
            break;
         }
      }

      return handled;
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      ArrayList loaders = this.modelLoaders;
      int size = loaders.size();
      ArrayList fetchers = new ArrayList(size);
      Key sourceKey = null;

      for(int i = 0; i < size; ++i) {
         ModelLoader loader = (ModelLoader)loaders.get(i);
         // handles is checked again for each loader, so callers need not call handles first.
         if(loader.handles(model)) {
            LoadData loadData = loader.buildLoadData(model, width, height, options);
            if(loadData != null) {
               fetchers.add(loadData.fetcher);
               // Each accepted result overwrites sourceKey, so the last contributing loader's key
               // wins while every fetcher is kept in list order.
               sourceKey = loadData.sourceKey;
            }
         }
      }

      LoadData result;
      // No fetchers or a null key gives null; with two loaders returning data, one MultiFetcher
      // gets both fetchers under the second loader's key.
      if(!fetchers.isEmpty() && sourceKey != null) {
         result = new LoadData(sourceKey, new MultiFetcher(fetchers, this.pool));
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final String toString() {
      String loadersText = Arrays.toString(this.modelLoaders.toArray());
      StringBuilder builder = new StringBuilder();
      return builder.append("MultiModelLoader{modelLoaders=").append(loadersText).append("}").toString();
   }
}
