package unnamed;

import com.google.inject.ImplementedBy;

import java.util.List;

/**
 * Where the ticket types of the sessions last loaded are kept between launches.
 */
@ImplementedBy(TicketTypeStorageImpl.class)
public interface TicketTypeStorage {

    TicketTypeDao getDao();

    void insert(List<TicketTypeStorageModel> ticketTypes);
}
