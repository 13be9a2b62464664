/*
 * Holds the customer of the current session: reads the stored details, replaces them or clears
 * them.
 */
package nz.co.garlerex.android.movie.abc.service.payment;

import nz.co.garlerex.android.movie.abc.models.Customer;

public interface ICustomerService {
    void clearCurrentSessionCustomer();

    Customer getExistingDetails();

    void updateCustomerDetails(Customer customer);
}
