package unnamed;

import com.google.inject.ImplementedBy;

import java.util.List;

/**
 * Where the tickets picked for orders are kept between launches.
 */
@ImplementedBy(TicketStorageImpl.class)
public interface TicketStorage {

    void insert(List<TicketRoomModel> tickets);

    void delete(List<TicketRoomModel> tickets);

    void clearAll();

    void clearOrder(String orderId);
}
