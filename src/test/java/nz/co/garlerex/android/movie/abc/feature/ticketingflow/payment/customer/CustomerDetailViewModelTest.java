/*
 * Checks the customer details form. Saving without a last name sets an error and leaves the form
 * not validated. Saving with a complete set keeps the details on the customer service, and a new
 * form configured afterwards shows them again in edit mode.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;

import org.junit.Test;

import stubserver.BackendTest;

public class CustomerDetailViewModelTest extends BackendTest {

    /** Details with a name missing are not saved; complete ones are kept for the order and shown again. */
    @Test
    public void customerDetailsAreCheckedAndKept() {
        CustomerDetailViewModel form = inject(CustomerDetailViewModel.class);
        // configure is called before any field is set.
        form.configure();
        form.setFirstName("Sam");
        form.setEmail("sam@example.com");
        form.setPhone("021 555 1234");
        // The last name is still empty, so saving should set the last-name error and leave
        // validated false.
        form.save();
        assertNotNull(form.getLastNameError());
        assertFalse(form.getValidated().get());

        // The last name has spaces around it; the full name read back later has no extra spaces.
        form.setLastName(" Lee ");
        form.save();
        assertTrue(form.getValidated().get());
        // A successful save stores the details on the customer service for the order.
        Customer kept = inject(ICustomerService.class).getExistingDetails();
        assertEquals("Sam", kept.getFirstName());

        CustomerDetailViewModel again = inject(CustomerDetailViewModel.class);
        // A new form, once configured, loads the kept details and opens in edit mode.
        again.configure();
        assertEquals("Sam Lee", again.getFullName());
        assertEquals("sam@example.com", again.getEmail());
        assertTrue(again.getInEditMode());
    }
}
