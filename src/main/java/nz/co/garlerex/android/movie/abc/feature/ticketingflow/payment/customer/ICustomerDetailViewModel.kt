/*
 * Declares a bindable customer form with editable name, email and phone values, an edit-mode flag,
 * per-field error texts, a validated flag, and streams for save and edit events.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * Extends the data binding Observable, so bound views can register for property change callbacks
 * on these values.
 */
interface ICustomerDetailViewModel : Observable {

    var firstName: String?

    var lastName: String?

    var email: String?

    var phone: String?

    var inEditMode: Boolean

    fun isEmailVisible(): Boolean

    fun isPhoneVisible(): Boolean

    val fullName: String

    val firstNameError: String?

    val lastNameError: String?

    val emailError: String?

    val phoneError: String?

    val enterDetailsActionText: String

    val validated: ObservableBoolean

    val customerDetailsSavedEvent: io.reactivex.Observable<Any>

    val customerDetailsEditEvent: io.reactivex.Observable<Any>

    fun save()

    fun edit()

    fun clear()

    fun configure()
}
