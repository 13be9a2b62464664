/*
 * Declares what a password-update form model exposes. Here getFormElements returns a plain List,
 * not a stream. submitForm returns nothing, so success and error arrive only through the Unit and
 * String Observables, while ObservableBoolean fields report progress and validity.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;

import io.reactivex.Observable;
import kotlin.Unit;

public interface UpdateMemberPasswordViewModel {
    
    public void configure();
    
    public List<FormElement<?>> getFormElements();
    
    public Observable<String> getUpdatePasswordError();
    
    public ObservableField<String> getButtonText();
    
    public void submitForm();
    
    public ObservableBoolean getFormActivityInProgress();
    
    public ObservableBoolean getFormIsValid();
    
    public Observable<Unit> getUpdatePasswordSuccess();
}
