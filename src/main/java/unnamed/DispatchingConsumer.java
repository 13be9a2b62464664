package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SmartModifierViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsViewModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.SharingService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnLoyaltyNotFoundDialog;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnServiceImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl;

public final class DispatchingConsumer implements Function, Consumer {
   public final Function1 target;
   public final int kind;

   public DispatchingConsumer(Function1 target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object apply(Object value) {
      Object result;
      switch (this.kind) {
         case 0:
            result = SessionsViewModel.applySessionMapper(this.target, value);
            break;
         case 1:
            result = SessionsViewModel.applySessionFilter(this.target, value);
            break;
         case 2:
            result = SettingsRepositoryImpl.applyFetchMapping(this.target, value);
            break;
         case 11:
            result = SmartModifierViewModelImpl.applyMapping(this.target, value);
            break;
         case 14:
            result = SocialSignOnRepositoryImpl.applyGetSignInMethods(this.target, value);
            break;
         case 15:
            result = SocialSignOnServiceImpl.mapSignInResult(this.target, value);
            break;
         case 16:
            result = SocialSignOnServiceImpl.mapNewMemberLogin(this.target, value);
            break;
         case 17:
            result = SocialSignOnServiceImpl.mapSignInMethods(this.target, value);
            break;
         case 18:
            result = SocialSignOnServiceImpl.mapExternalIssuerMember(this.target, value);
            break;
         case 19:
            result = SocialSignOnServiceImpl.mapIncludedCinemas(this.target, value);
            break;
         case 20:
            result = SocialSignOnServiceImpl.mapValidationStateArray(this.target, value);
            break;
         case 21:
            result = SocialSignOnServiceImpl.mapSignupResult(this.target, value);
            break;
         case 22:
            result = SocialSignOnServiceImpl.mapOktaSignupResult(this.target, value);
            break;
         case 23:
            result = SocialSignOnServiceImpl.mapOktaMemberCreation(this.target, value);
            break;
         case 24:
            result = SocialSignOnServiceImpl.mapOktaLoginResult(this.target, value);
            break;
         default:
            result = SocialSignOnViewModelImpl.mapSignInMethodsError(this.target, value);
      }

      return result;
   }

   @Override
   public void accept(Object value) {
      switch (this.kind) {
         case 3:
            ShareImageViewModelImpl.invokeTrailResult(this.target, value);
            break;
         case 4:
            ShareImageViewModelImpl.invokeBarcodeResult(this.target, value);
            break;
         case 5:
            ShareImageViewModelImpl.invokeBarcodeSuccess(this.target, value);
            break;
         case 6:
            SharingService.acceptShareBookingUri(this.target, value);
            break;
         case 7:
            SharingService.acceptShareBookingError(this.target, value);
            break;
         case 8:
            SharingService.acceptGeneratedImageUri(this.target, value);
            break;
         case 9:
            SharingService.acceptImageGenerationError(this.target, value);
            break;
         case 10:
            SiteGroupRepositoryImpl.invokeSiteGroupsCallback(this.target, value);
            break;
         case 12:
            SocialSignOnLoyaltyNotFoundDialog.acceptSignInResult(this.target, value);
            break;
         case 13:
            SocialSignOnLoyaltyNotFoundDialog.acceptSignInError(this.target, value);
            break;
         case 25:
            SocialSignOnViewControllerImpl.invokeFormStateHandler(this.target, value);
            break;
         case 26:
            SocialSignOnViewControllerImpl.invokeErrorHandler(this.target, value);
            break;
         case 27:
            SocialSignOnViewControllerImpl.invokeSignInMethodsHandler(this.target, value);
            break;
         default:
            SocialSignOnViewModelImpl.dispatchSignInMethodsProcessing(this.target, value);
      }

   }
}
