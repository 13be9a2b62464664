/*
 * Declares what a member-details form model exposes: the command methods configure, loadForm,
 * submitForm, deleteMember and deleteAccountForm all return void, so their results reach callers
 * only through the returned values. Those are RxJava Observables for the form elements and for
 * submit and load outcomes, LiveData for account-deletion events, and data-binding
 * ObservableBoolean and ObservableField values for loading, validity and button text.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;
import io.reactivex.Observable;

public interface UpdateMemberDetailsViewModel {
    
    public void configure();
    
    public LiveData<String> getAccountDeletionErrorLiveData();
    
    public ObservableBoolean getFormIsValid();
    
    /**
     * Unit carries no payload, so this and the other Unit streams signal only that an event
     * happened.
     */
    public LiveData<Unit> getDeleteAccountWithSubscriptionLiveData();
    
    public ObservableBoolean getLoading();
    
    public ObservableField<String> getButtonText();
    
    public LiveData<Unit> getDeleteAccountWithoutSubscriptionLiveData();
    
    public LiveData<Unit> getAccountSuccessfullyDeletedLiveData();
    
    public Observable<String> getSubmitResult();
    
    public void submitForm();
    
    public Observable<Unit> getSubmitSuccess();
    
    public Observable<List<FormElement<?>>> getFormElements();
    
    public Observable<String> getLoadingFailed();
    
    public void loadForm();
    
    public void deleteMember();
    
    public void deleteAccountForm();
    
    public ObservableBoolean getSubmitting();
}
