/*
 * Disk cache strategy whose answers depend on the variant number. Variant 0 reads both kinds of
 * cached item, caches remote data, and caches resources except those from the resource disk or
 * memory cache. Variant 1 reads and caches nothing. Variant 2 acts on data only, and variant 3
 * acts on resources only. Any other value reads both and caches remote data. It caches resources
 * only when the event is transformed and the source is local, or the data disk cache when
 * alternate is set.
 */
package unnamed;

public final class DiskCacheStrategyVariant
  extends DiskCacheStrategy
{
  public final int variant;
  
  public DiskCacheStrategyVariant(int variant)
  {
    this.variant = variant;
  }
  
  @Override
  public final boolean readsCachedData()
  {
    switch (variant)
    {
    default: 
      return true;
    case 3: 
      return false;
    case 2: 
      return true;
    case 1: 
      return false;
    case 0: 
      return true;
    }
  }
  
  @Override
  public final boolean readsCachedResource()
  {
    switch (variant)
    {
    default: 
      return true;
    case 3: 
      return true;
    case 2: 
      return false;
    case 1: 
      return false;
    case 0: 
      return true;
    }
  }
  
  @Override
  public final boolean cachesData(DataSource dataSource)
  {
    switch (variant)
    {
    default: 
      return dataSource == DataSource.REMOTE;
    case 3: 
      return false;
    case 2: 
      return (dataSource != DataSource.DATA_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
    case 1: 
      return false;
    case 0: 
      return dataSource == DataSource.REMOTE;
    }
  }
  
  @Override
  public final boolean cachesResource(boolean alternate, DataSource dataSource, EventSource eventSource)
  {
    switch (variant)
    {
    default: 
      // The && binds tighter than ||, so alternate matters only for DATA_DISK_CACHE, and either
      // source still needs a TRANSFORMED event.
      return ((alternate && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL) && eventSource == EventSource.TRANSFORMED;
    case 3: 
      // Any source other than the resource disk cache and the memory cache is stored, for example
      // REMOTE or LOCAL.
      return (dataSource != DataSource.RESOURCE_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
    case 2: 
      return false;
    case 1: 
      return false;
    case 0: 
      return (dataSource != DataSource.RESOURCE_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
    }
  }
}
