package unnamed;

import javax.inject.Inject;

/**
 * Keeps the customer details in the customerDetailsForOrder table of the app database.
 */
public final class CustomerDetailsStorageImpl implements CustomerDetailsStorage {

    public final CustomerDao dao;

    @Inject
    public CustomerDetailsStorageImpl(CustomerDao dao) {
        this.dao = dao;
    }

    /**
     * Missing values become empty strings.
     */
    @Override
    public CustomerDetailsStorageModel toStorageModel(CustomerDetailsForOrderRoomModel roomModel) {
        return new CustomerDetailsStorageModel(
                roomModel.firstName != null ? roomModel.firstName : "",
                roomModel.lastName != null ? roomModel.lastName : "",
                roomModel.email != null ? roomModel.email : "",
                roomModel.phoneNumber != null ? roomModel.phoneNumber : "");
    }
}
