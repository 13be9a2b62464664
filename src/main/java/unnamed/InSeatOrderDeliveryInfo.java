package unnamed;

/**
 * Delivery details of an in-seat concession order: the customer's comment for the staff.
 */
public class InSeatOrderDeliveryInfo {
    public String Comment;
}
