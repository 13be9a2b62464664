package unnamed;

import nz.co.garlerex.android.movie.abc.adapters.viewholders.InAppMessageViewHolder;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.InputValidator;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.splash.InviteFriendUriRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.LandingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.LoyaltyMemberRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendHandlingServiceImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModelImpl;

/**
 * One class serves three callback interfaces. The action code picks which static handler receives
 * owner and the value, and each code only has meaning for the interface it is invoked through.
 */
public final class DispatchingCallback implements Consumer2, MapFunction, SuccessListener {
    public final int action;
    public final CallbackFunction owner;

    public DispatchingCallback(CallbackFunction owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        // Any code not listed here, including codes used by apply or onSuccess, falls through to
        // dispatchInitData. A new consumer therefore needs its own case above the default.
        switch (this.action) {
            case 0:
                HomePageViewModelImpl.invokeInitializeFirstStep(this.owner, obj);
                break;
            case 1:
                HomePageViewModelImpl.invokeInitializeSecondStep(this.owner, obj);
                break;
            case 3:
                HomePageViewModelImpl.invokeLoadDataCallback(this.owner, obj);
                break;
            case 5:
                InAppMessageViewHolder.acceptMessage(this.owner, obj);
                break;
            case 18:
                LoyaltyDetailsViewModelImpl.dispatchFirstInit(this.owner, obj);
                break;
            case 19:
                LoyaltyDetailsViewModelImpl.dispatchSecondInit(this.owner, obj);
                break;
            case 28:
                LoyaltyMessageController.dispatchInitError(this.owner, obj);
                break;
            default:
                LoyaltyMessageController.dispatchInitData(this.owner, obj);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Unlisted codes reach invokeLoyaltyMapper, so adding a mapper means adding a case before
        // the default rather than reusing it.
        switch (this.action) {
            case 2:
                return HomePageViewModelImpl.mapCinemaName(this.owner, obj);
            case 4:
                return HomePageViewModelImpl.invokeRecommendedFilmsMapper(this.owner, obj);
            case 6:
                return InputValidator.invokeValidationRuleResult(this.owner, obj);
            case 7:
                return InputValidator.invokeValidationState(this.owner, obj);
            case 8:
                return InviteFriendHandlingServiceImpl.applyCinemaListStep(this.owner, obj);
            case 9:
                return InviteFriendHandlingServiceImpl.applyFilmStep(this.owner, obj);
            case 10:
                return InviteFriendHandlingServiceImpl.applyUriStep(this.owner, obj);
            case 11:
                return InviteFriendHandlingServiceImpl.applyTagLookupStep(this.owner, obj);
            case 12:
                return InviteFriendHandlingServiceImpl.applyTagStep(this.owner, obj);
            case 13:
                return InviteFriendHandlingServiceImpl.applyFilmListStep(this.owner, obj);
            case 14:
                return InviteFriendHandlingServiceImpl.applyTagResultStep(this.owner, obj);
            case 17:
                return LandingServiceImpl.invokeMainFlowMapper(this.owner, obj);
            case 20:
                return LoyaltyDetailsViewModelImpl.applyWatchListEnable(this.owner, obj);
            case 21:
                return LoyaltyDetailsViewModelImpl.applyRefresh(this.owner, obj);
            case 22:
                return LoyaltyMemberDetailsRepositoryImpl.invokeFieldSettingsMapping(
                        this.owner,
                        obj
                );
            case 23:
                return LoyaltyMemberDetailsRepositoryImpl.invokeCinemasMapping(this.owner, obj);
            case 24:
                return LoyaltyMemberDetailsRepositoryImpl.invokeClubsMapping(this.owner, obj);
            case 25:
                return LoyaltyMemberDetailsServiceImpl.mapDetailsResponse(this.owner, obj);
            case 26:
                return LoyaltyMemberDetailsServiceImpl.mapMemberResponse(this.owner, obj);
            default:
                return LoyaltyMemberRepositoryImpl.invokeLoyaltyMapper(this.owner, obj);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Only code 15 is singled out. Every other code, whatever it was meant for, goes to
        // InviteViewModelImpl.invokeCallback.
        switch (this.action) {
            case 15:
                InviteFriendUriRepositoryImpl.invokeBookingTagHandler(this.owner, obj);
                break;
            default:
                InviteViewModelImpl.invokeCallback(this.owner, obj);
        }
    }
}
