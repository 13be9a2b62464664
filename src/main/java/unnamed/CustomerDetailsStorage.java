package unnamed;

/**
 * Where the customer details of the last order are kept.
 */
public interface CustomerDetailsStorage {

    CustomerDetailsStorageModel toStorageModel(CustomerDetailsForOrderRoomModel roomModel);
}
