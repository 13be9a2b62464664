/*
 * Backs the customer details form: it holds the names, email and phone, checks them against the
 * ticketing settings and saves them through the customer service. Call configure() to load any
 * stored customer. Each field setter clears that field's error and re-validates silently, so the
 * validated flag follows the input without showing any messages. save() validates again with error
 * messages and, only when every check passes, stores the customer and emits on the saved subject.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Customer
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService
import nz.co.garlerex.android.movie.abc.validation.EmailFieldValidator
import nz.co.garlerex.android.movie.abc.validation.PhoneNumberValidator
import io.reactivex.subjects.PublishSubject

class CustomerDetailViewModel @Inject constructor(
        private val customerService: ICustomerService,
        private val stringResources: StringResources,
        private val loyaltyService: LoyaltyService,
        private val ticketingSettings: TicketingSettings,
        private val titleManager: ITitleManager)
    : BaseObservable(), ICustomerDetailViewModel {

    override var firstName: String? = null
        set(value) {
            field = value
            firstNameError = null
            silentValidate()
            notifyChange()
        }

    /**
     * Joins the two names with a space and trims the result, so a null first name with "Smith"
     * gives "Smith" with no leading space.
     */
    @get:Bindable override val fullName: String
        get() = ("${firstName ?: ""} ${lastName ?: ""}").trim()

    override var lastName: String? = null
        set(value) {
            field = value
            lastNameError = null
            silentValidate()
            notifyChange()
        }

    override var email: String? = null
        set(value) {
            field = value
            emailError = null
            silentValidate()
        }

    override var phone: String? = null
        set(value) {
            field = value
            phoneError = null
            silentValidate()
        }

    @get:Bindable override var firstNameError: String? = null
    @get:Bindable override var lastNameError: String? = null
    @get:Bindable override var emailError: String? = null
    @get:Bindable override var phoneError: String? = null

    override var inEditMode = false
        set(value) {
            field = value
            notifyChange()
        }

    override val customerDetailsSavedEvent = PublishSubject.create<Any>()
    override val customerDetailsEditEvent = PublishSubject.create<Any>()
    override val enterDetailsActionText = "Enter Customer details"

    override val validated = ObservableBoolean(false)

    /**
     * Sets the page title when the view model is constructed, before configure() loads any data.
     */
    init {
        titleManager.displayTitle(stringResources.getString(R.string.customer_details_page_title))
    }

    /**
     * Stores trimmed copies of the stored values. Each assignment goes through its setter and so
     * runs a silent validation. Edit mode turns on when at least one field is non-blank after
     * loading.
     */
    private fun retrieveStoredDetail() {
        val customer: Customer? = customerService.existingDetails
        if (customer != null) {
            firstName = customer.firstName?.trim()
            lastName = customer.lastName?.trim()
            email = customer.email?.trim()
            phone = customer.phone?.trim()
        }
        inEditMode = !firstName.isNullOrBlank() || !lastName.isNullOrBlank() || !email.isNullOrBlank() || !phone.isNullOrBlank()
        silentValidate()
    }

    private fun silentValidate() {
        validate(false)
    }

    private fun storeDetails() {
        customerService.updateCustomerDetails(Customer(firstName, lastName, email, phone))
    }

    /**
     * Works out each check once and writes the error strings only when emitErrors is true. It
     * always updates validated and notifies the bindings. With emitErrors false, any existing
     * error strings are left as they are.
     */
    private fun validate(emitErrors: Boolean = true) {
        val firstNameMissing = firstName.isNullOrBlank()
        val lastNameMissing = lastName.isNullOrBlank()
        val phoneValid = validatePhone()
        val emailValid = validateEmail()

        if (emitErrors) {
            firstNameError =
                    if (firstNameMissing) stringResources.getString(R.string.customer_details_validation_error_first_name_empty)
                    else null

            lastNameError =
                    if (lastNameMissing) stringResources.getString(R.string.customer_details_validation_error_last_name_empty)
                    else null

            phoneError =
                    if (phoneValid) null
                    else stringResources.getString(R.string.customer_details_validation_error_phone_invalid)

            emailError =
                    if (emailValid) null
                    else stringResources.getString(R.string.customer_details_validation_error_email_invalid)
        }

        validated.set(
                !firstNameMissing
                        && !lastNameMissing
                        && phoneValid
                        && emailValid
        )

        notifyChange()
    }

    /**
     * A null setting counts as DISABLED. With OPTIONAL, a blank email or a valid one passes. With
     * REQUIRED, the email must be non-blank and valid, so an empty email passes under OPTIONAL but
     * fails under REQUIRED.
     */
    private fun validateEmail(): Boolean =
            when (ticketingSettings.emailFieldRequired ?: EmailField.DISABLED) {
                EmailField.DISABLED -> true
                EmailField.OPTIONAL -> email.isNullOrBlank() || EmailFieldValidator.isValid(email!!)
                EmailField.REQUIRED -> !email.isNullOrBlank() && EmailFieldValidator.isValid(email!!)
            }

    /**
     * Passes when the settings don't use the phone. Otherwise the phone must be non-blank and
     * accepted by PhoneNumberValidator.
     */
    private fun validatePhone(): Boolean =
            !ticketingSettings.isCustomerPhoneUsed
                    || (!phone.isNullOrBlank() && PhoneNumberValidator.isValid(phone!!))

    override fun configure() {
        retrieveStoredDetail()
    }

    override fun edit() = customerDetailsEditEvent.onNext(this)

    /**
     * Hidden only when the setting is exactly DISABLED. A null setting counts as visible here,
     * although validateEmail treats null as DISABLED.
     */
    override fun isEmailVisible() = ticketingSettings.emailFieldRequired != EmailField.DISABLED

    override fun isPhoneVisible() = ticketingSettings.isCustomerPhoneUsed

    /**
     * Validates with error messages. If validation fails, nothing is stored and no event is
     * emitted, and the errors stay for the form to show.
     */
    override fun save() {
        validate()
        if (validated.get()) {
            storeDetails()
            customerDetailsSavedEvent.onNext(this)
        }
    }

    override fun clear() {
        // nothing to dispose
    }
}
