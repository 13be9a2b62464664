package unnamed;

/**
 * The table holding the customer details last entered for an order.
 */
public interface CustomerDao {

    void deleteAll();
}
