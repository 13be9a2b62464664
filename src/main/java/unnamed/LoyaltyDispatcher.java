package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepositoryImpl;

public final class LoyaltyDispatcher implements Function, Consumer {
    public final int tag;

    public LoyaltyDispatcher(Function1 owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    public final Function1 owner;

    @Override
    public void accept(Object object) {
        switch (tag) {
            case 3:
                LoyaltyRepositoryImpl.invokeUpdateLoyaltyMemberThird(owner,
                        object);
                return;
            case 7:
                LoyaltyRepositoryImpl.invokeSetUserSessionIdFirst(owner,
                        object);
                return;
            case 8:
                LoyaltyRepositoryImpl.invokeSetUserSessionIdSecond(owner,
                        object);
                return;
            case 11:
                LoyaltyRepositoryImpl.invokeLoginV1Second(owner, object);
                return;
            case 19:
                LoyaltyRewardDetailsViewModelImpl.acceptLoyaltyResult(owner,
                        object);
                return;
            case 25:
                LoyaltySettingsRepositoryImpl.applyLoyaltySettingsHandler(owner,
                        object);
                return;
            case 26:
                LoyaltySignupFormFragment.relaySecondValue(owner, object);
                return;
            case 27:
                LoyaltySignupFormFragment.relayFirstValue(owner, object);
                return;
            case 28:
                LoyaltySignupFormViewModelImpl.configureAccept(owner, object);
                return;
            default:
                LoyaltySignupFormViewModelImpl.configureCallback(owner,
                        object);
                return;
        }
    }

    @Override
    public Object apply(Object arg) {
        switch (tag) {
            case 0:
                return LoyaltyRepositoryImpl.invokeReplyToLoyaltyMessage(owner,
                        arg);
            case 1:
                return LoyaltyRepositoryImpl.invokeUpdateLoyaltyMemberSecond(
                        owner, arg);
            case 2:
                return LoyaltyRepositoryImpl.invokeUpdateLoyaltyMemberFirst(
                        owner, arg);
            case 4:
                return LoyaltyRepositoryImpl.
                        invokeRefreshCurrentMemberDetailsFirst(owner,
                                arg);
            case 5:
                return LoyaltyRepositoryImpl.
                        invokeRefreshCurrentMemberDetailsSecond(owner,
                                arg);
            case 6:
                return LoyaltyRepositoryImpl.invokeLoginV2(owner,
                        arg);
            case 9:
                return LoyaltyRepositoryImpl.
                        invokeLoginFromExternalIssuer(
                        owner, arg);
            case 10:
                return LoyaltyRepositoryImpl.invokeResultMapper(owner,
                        arg);
            case 12:
                return LoyaltyRepositoryImpl.
                        invokeRevalidateLoyaltyMemberV1(owner,
                                arg);
            case 13:
                return LoyaltyRepositoryImpl.invokeResponseMapper(owner,
                        arg);
            case 14:
                return LoyaltyRepositoryImpl.
                        invokeCreateNewAnonymousMemberSecond(owner,
                                arg);
            case 15:
                return LoyaltyRepositoryImpl.
                        invokeCreateNewAnonymousMemberThird(owner,
                                arg);
            case 16:
                return LoyaltyRepositoryImpl.
                        invokeRevalidateLoyaltyMember(owner,
                                arg);
            case 17:
                return LoyaltyRepositoryImpl.
                        invokeValidateMemberDetailsBeforeChangePassword(owner, arg);
            case 18:
                return LoyaltyRewardDetailsViewModelImpl.
                        mapLoyaltyResult(owner, arg);
            case 20:
                return LoyaltyRewardsRepositoryImpl.applyItemsRequest(owner, arg);
            case 21:
                return LoyaltyRewardsRepositoryImpl.applyMemberItemsSingle(owner, arg);
            case 22:
                return LoyaltyRewardsRepositoryImpl.applyErrorResult(owner, arg);
            case 23:
                return LoyaltyRewardsRepositoryImpl.applyStoredRewards(owner, arg);
            default:
                return LoyaltyRewardsViewModelImpl.mapRewardsResult(owner, arg);
        }
    }
}
