/*
 * Holds the customer whose details prefill the current session, taken either from the logged-in
 * loyalty member or from details stored for anonymous users. The constructor computes it once and
 * then subscribes to the loyalty data stream, so each emission recomputes it through
 * onMemberChanged. For members the Customer is built synchronously from the loyalty profile. For
 * anonymous users it is loaded asynchronously on the io scheduler from UserSettings, so the field
 * may still be unset just after construction. updateCustomerDetails lets callers replace it, and
 * stores it only for anonymous users.
 */
package nz.co.garlerex.android.movie.abc.service.payment;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.models.Customer;

import unnamed.CustomerDetailsStorageModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoyaltyMember;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.rxkotlin.SubscribersKt;

public final class CustomerService implements ICustomerService {
    /**
     * Null when no stored anonymous details exist or after clearCurrentSessionCustomer;
     * getExistingDetails reads it.
     */
    private Customer currentSessionCustomer;
    /**
     * Refreshed on each member recomputation and again at the end of the constructor.
     */
    private String currentUserSessionId;
    private final LoyaltyService loyaltyService;
    private final LoyaltySettings loyaltySettings;
    private final UserSettings userSettings;

    @Inject
    public CustomerService(UserSettings userSettings, LoyaltySettings loyaltySettings, LoyaltyService loyaltyService, LoyaltyRepository loyaltyRepository) {
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(loyaltySettings, "loyaltySettings");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        this.userSettings = userSettings;
        this.loyaltySettings = loyaltySettings;
        this.loyaltyService = loyaltyService;
        // Runs before the subscription so a customer is set even if the loyalty stream has not
        // emitted yet.
        onMemberChanged();
        // Recomputes the session customer whenever the loyalty data changes
        final class MemberChangedHandler extends Lambda implements Function1 {
            public MemberChangedHandler() {
                super(1);
            }

            @Override // unnamed.Function1
            public Object invoke(Object obj) {
                invoke((LoyaltyRepository.LoyaltyData) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(LoyaltyRepository.LoyaltyData it) {
                CustomerService.this.onMemberChanged();
            }
        }
        // Errors go to LoyaltyErrorLogger and completion does nothing; the returned Disposable is
        // not kept, so nothing here cancels the subscription.
        SubscribersKt.subscribeBy(loyaltyRepository.getLoyaltyDataObservable(), LoyaltyErrorLogger.INSTANCE, () -> Unit.INSTANCE, new MemberChangedHandler());
        this.currentUserSessionId = loyaltyService.getUserSessionIdIfUserIsLoggedIn();
    }

    /**
     * Anonymous users load asynchronously and the callbacks set the field; members get the result
     * assigned directly.
     */
    private final void onMemberChanged() {
        if (!this.loyaltyService.isMemberLoggedIn()) {
            retrieveAnonymousCustomerDetails();
        } else {
            this.currentSessionCustomer = retrieveLoyaltyCustomerDetails();
        }
    }

    private final void retrieveAnonymousCustomerDetails() {
        // No stored details: there is no session customer
        final class ClearCustomerHandler extends Lambda implements Function0 {
            public ClearCustomerHandler() {
                super(0);
            }

            @Override // unnamed.Function0
            public Object invoke() {
                clearCustomer();
                return Unit.INSTANCE;
            }

            public final void clearCustomer() {
                CustomerService.this.currentSessionCustomer = null;
            }
        }
        final class StoredCustomerHandler extends Lambda implements Function1 {
            public StoredCustomerHandler() {
                super(1);
            }

            @Override // unnamed.Function1
            public Object invoke(Object obj) {
                invoke((CustomerDetailsStorageModel) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(CustomerDetailsStorageModel details) {
                CustomerService.this.currentSessionCustomer = new Customer(details.firstName, details.lastName, details.email, details.phoneNumber, null, 16, null);
            }
        }
        // Reads stored details on the io scheduler. The value callback builds a Customer from them
        // and the completion callback sets the field to null. An error is only logged and leaves
        // the field as it was.
        SubscribersKt.subscribeBy(this.userSettings.getCustomerDetail().subscribeOn(Schedulers.io()), CustomerDetailsErrorLogger.INSTANCE, new ClearCustomerHandler(), new StoredCustomerHandler());
    }

    /**
     * Returns an empty Customer when loyalty is disabled, the member is not logged in or no member
     * profile is available; otherwise it copies the member's name, email and phone.
     */
    private final Customer retrieveLoyaltyCustomerDetails() {
        Customer customer;
        // Updates the session id as a side effect, so each member recomputation keeps it current.
        this.currentUserSessionId = this.loyaltyService.getUserSessionIdIfUserIsLoggedIn();
        if (this.loyaltySettings.getLoyaltyEnabled() && this.loyaltyService.isMemberLoggedIn()) {
            LoyaltyMember loyaltyMember = this.loyaltyService.getLoyaltyMember();
            if (loyaltyMember == null) {
                customer = new Customer();
            } else {
                String firstName = loyaltyMember.firstName;
                String lastName = loyaltyMember.lastName;
                String email = loyaltyMember.email;
                String phone = loyaltyMember.mobilePhone;
                // Falls back to the home phone when the mobile number is null or empty; for
                // example, mobile "" and home "0211" give "0211". The home phone itself may be
                // null.
                if (phone == null || phone.length() == 0) {
                    phone = loyaltyMember.homePhone;
                }
                customer = new Customer(firstName, lastName, email, phone, null, 16, null);
            }
        } else {
            customer = new Customer();
        }
        return customer;
    }

    @Override // nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
    public void clearCurrentSessionCustomer() {
        this.currentSessionCustomer = null;
    }

    @Override // nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
    public Customer getExistingDetails() {
        return this.currentSessionCustomer;
    }

    @Override // nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
    public void updateCustomerDetails(Customer customer) {
        // Anonymous users have their details written to UserSettings; members' details are not
        // written. In both cases the session customer is replaced.
        Intrinsics.checkNotNullParameter(customer, "customer");
        if (!this.loyaltyService.isMemberLoggedIn()) {
            UserSettings userSettings = this.userSettings;
            String firstName = customer.getFirstName();
            // The storage model gets empty strings in place of nulls, so a customer with no phone
            // is saved with phone "".
            String storedPhone = "";
            if (firstName == null) {
                firstName = "";
            }
            String lastName = customer.getLastName();
            if (lastName == null) {
                lastName = "";
            }
            String email = customer.getEmail();
            if (email == null) {
                email = "";
            }
            String phone = customer.getPhone();
            if (phone != null) {
                storedPhone = phone;
            }
            userSettings.setCustomerDetail(new CustomerDetailsStorageModel(firstName, lastName, email, storedPhone));
        }
        this.currentSessionCustomer = customer;
    }
}
