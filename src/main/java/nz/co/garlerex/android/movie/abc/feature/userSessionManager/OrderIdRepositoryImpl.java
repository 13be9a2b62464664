/*
 * Supplies the order id, preferring the value held in OrderIdStorage and falling back to the
 * loyalty repository's cached user session id when storage holds null.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;

import kotlin.jvm.internal.Intrinsics;

public final class OrderIdRepositoryImpl implements OrderIdRepository {
    private final OrderIdStorage orderIdStorage;
    private final LoyaltyRepository loyaltyRepository;

    @Inject
    public OrderIdRepositoryImpl(OrderIdStorage orderIdStorage,
                                 LoyaltyRepository loyaltyRepository) {
        Intrinsics.checkNotNullParameter(orderIdStorage, "orderIdStorage");
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        this.orderIdStorage = orderIdStorage;
        this.loyaltyRepository = loyaltyRepository;
    }

    @Override
    public String getOrderId() {
        // Storage is read twice, once for the null test and once for the value. When it holds
        // null, the cached session id is returned unchanged.
        return orderIdStorage.getOrderId() == null ?
                loyaltyRepository.getCachedUserSessionId() : orderIdStorage.getOrderId();
    }
}
