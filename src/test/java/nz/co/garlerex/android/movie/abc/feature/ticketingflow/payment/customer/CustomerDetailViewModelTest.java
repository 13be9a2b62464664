package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.EditCustomerDetailActivity;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubserver.BackendTest;

public class CustomerDetailViewModelTest extends BackendTest {

    /** Details with a name missing are not saved; complete ones are kept for the order and shown again. */
    @Test
    public void customerDetailsAreCheckedAndKept() {
        CustomerDetailViewModel form = inject(CustomerDetailViewModel.class);
        form.configure();
        form.setFirstName("Sam");
        form.setEmail("sam@example.com");
        form.setPhone("021 555 1234");
        form.save();
        assertNotNull(form.getLastNameError());
        assertFalse(form.getValidated().get());

        form.setLastName(" Lee ");
        form.save();
        assertTrue(form.getValidated().get());
        Customer kept = inject(ICustomerService.class).getExistingDetails();
        assertEquals("Sam", kept.getFirstName());

        CustomerDetailViewModel again = inject(CustomerDetailViewModel.class);
        again.configure();
        assertEquals("Sam Lee", again.getFullName());
        assertEquals("sam@example.com", again.getEmail());
        assertTrue(again.getInEditMode());
    }

    /** The edit screen opens the stored details in the form; a changed name is kept and the screen closes. */
    @Test
    public void editScreenOpensTheFormFilled() throws InterruptedException {
        ICustomerService customers = inject(ICustomerService.class);
        Thread.sleep(500); // the service's own lookup of the stored details, in the background, ends first
        customers.updateCustomerDetails(new Customer("Ana", "Reti", "ana@example.com", "0211234567"));
        Activity edit = Robolectric.buildActivity(EditCustomerDetailActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.customer_form).getVisibility());
        assertEquals("Ana", ((TextView) edit.findViewById(R.id.customer_first_name)).getText().toString());

        ((TextView) edit.findViewById(R.id.customer_first_name)).setText("Aroha");
        edit.findViewById(R.id.customer_save_button).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
        assertEquals("Aroha", inject(ICustomerService.class).getExistingDetails().getFirstName());
    }
}
