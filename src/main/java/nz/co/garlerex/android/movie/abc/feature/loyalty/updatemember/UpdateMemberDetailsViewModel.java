package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import unnamed.EmptyResult;
import unnamed.FilmDetailsModel2;

/**
 * Contract for the update-member screen. It covers loading and submitting the form and deleting
 * the account. Deletion outcomes come through separate LiveData streams: with subscription,
 * without subscription, success and an error message.
 */
public interface UpdateMemberDetailsViewModel {
    
    public void configure();
    
    public LiveData<String> getAccountDeletionErrorLiveData();
    
    public ObservableBoolean getFormIsValid();
    
    public LiveData<EmptyResult> getDeleteAccountWithSubscriptionLiveData();
    
    public ObservableBoolean getLoading();
    
    public ObservableField<String> getButtonText();
    
    public LiveData<EmptyResult> getDeleteAccountWithoutSubscriptionLiveData();
    
    public LiveData<EmptyResult> getAccountSuccessfullyDeletedLiveData();
    
    public FilmDetailsModel2 getSubmitResult();
    
    public void submitForm();
    
    public FilmDetailsModel2 getSubmitSuccess();
    
    public FilmDetailsModel2 getFormElements();
    
    public FilmDetailsModel2 getLoadingFailed();
    
    public void loadForm();
    
    public void deleteMember();
    
    public void deleteAccountForm();
    
    public ObservableBoolean getSubmitting();
}
