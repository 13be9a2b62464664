package unnamed;

import io.reactivex.functions.Function;

/**
 * Turns a stored customer details row into the model the app uses.
 */
public final class CustomerDetailMapper implements Function<CustomerDetailsForOrderRoomModel, CustomerDetailsStorageModel> {

    private final CustomerDetailsStorage storage;

    public CustomerDetailMapper(CustomerDetailsStorage storage) {
        this.storage = storage;
    }

    @Override
    public CustomerDetailsStorageModel apply(CustomerDetailsForOrderRoomModel roomModel) {
        return storage.toStorageModel(roomModel);
    }
}
