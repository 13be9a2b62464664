/*
 * Runs one of three handlers on its target when an Rx Action completes. Kinds 0 and 1 reset
 * loading on a SocialSignOnLoyaltyNotFoundViewModelImpl, after the external issuer sign-up and
 * after the other sign-up path respectively. Any other kind updates the help time on a
 * GetHelpServiceImpl.
 */
package unnamed;

import io.reactivex.functions.Action;
import nz.co.garlerex.android.movie.abc.appservice.GetHelpServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModelImpl;

/**
 * Completion actions that act on their owner; kind picks the owner's handler.
 */
public final class CompletionAction implements Action {
    public final int kind;
    public final Object target;

    public CompletionAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The target must have the type the kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                SocialSignOnLoyaltyNotFoundViewModelImpl.resetLoadingAfterExternalIssuerSignUp((SocialSignOnLoyaltyNotFoundViewModelImpl) this.target);
                return;
            case 1:
                SocialSignOnLoyaltyNotFoundViewModelImpl.resetLoadingAfterOktaSignUp((SocialSignOnLoyaltyNotFoundViewModelImpl) this.target);
                return;
            default:
                GetHelpServiceImpl.updateHelpTimeLambda((GetHelpServiceImpl) this.target);
        }
    }
}
