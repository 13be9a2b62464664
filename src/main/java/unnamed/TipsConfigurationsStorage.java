package unnamed;

import com.google.inject.ImplementedBy;

/**
 * Where the tip configurations of the cinemas are kept between launches.
 */
@ImplementedBy(TipsConfigurationsStorageImpl.class)
public interface TipsConfigurationsStorage {
}
