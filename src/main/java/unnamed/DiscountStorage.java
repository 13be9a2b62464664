package unnamed;

import com.google.inject.ImplementedBy;

import java.util.List;

/**
 * Where the discounts of the ticket types last loaded are kept.
 */
@ImplementedBy(DiscountStorageImpl.class)
public interface DiscountStorage {

    void insert(List<DiscountStorageModel> discounts);
}
