package unnamed;

import com.google.inject.ImplementedBy;

/**
 * The sessionAttributes table of the app database, read and written by the attributes repository.
 */
@ImplementedBy(AttributeStorageImpl.class)
public interface AttributeStorage {
}
