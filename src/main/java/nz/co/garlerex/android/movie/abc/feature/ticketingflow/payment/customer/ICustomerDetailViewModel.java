/*
 * Declares the bindable contract for a customer-details form. It holds editable first name, last
 * name, email and phone, an edit-mode flag, per-field error texts, a derived full name, a
 * validated flag and two event objects. It also offers save, edit, clear and configure actions.
 * Extending Observable lets bound views listen for property change notifications.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import unnamed.FilmDetailsModel2;

public interface ICustomerDetailViewModel extends Observable {

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

    boolean getInEditMode();

    void setInEditMode(boolean inEditMode);

    boolean isEmailVisible();

    boolean isPhoneVisible();

    String getFullName();

    String getFirstNameError();

    String getLastNameError();

    String getEmailError();

    String getPhoneError();

    String getEnterDetailsActionText();

    ObservableBoolean getValidated();

    FilmDetailsModel2 getCustomerDetailsSavedEvent();

    FilmDetailsModel2 getCustomerDetailsEditEvent();

    void save();

    void edit();

    void clear();

    void configure();
}
