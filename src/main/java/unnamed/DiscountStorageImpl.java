package unnamed;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the ticket discounts for the running app. Inserting the discounts of a ticket type
 * replaces the ones stored for that ticket type with the same code.
 */
@Singleton
public final class DiscountStorageImpl implements DiscountStorage {
    private final List<DiscountStorageModel> discounts = new ArrayList<>();

    @Override
    public synchronized void insert(List<DiscountStorageModel> newDiscounts) {
        for (DiscountStorageModel discount : newDiscounts) {
            Iterator<DiscountStorageModel> iterator = discounts.iterator();
            while (iterator.hasNext()) {
                DiscountStorageModel stored = iterator.next();
                if (Intrinsics.areEqual(stored.getTicketCode(), discount.getTicketCode())
                        && Intrinsics.areEqual(stored.getCode(), discount.getCode())) {
                    iterator.remove();
                }
            }
            discounts.add(discount);
        }
    }
}
