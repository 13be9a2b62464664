/*
 * Contract between the sign-in screen and its controller: the screen passes itself in through
 * initialize and calls cleanup when done, reads the view models, texts, loading flag and sign-in
 * methods it binds to, and reports its clicks and provider tokens back.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnLoyaltyNotFoundViewModel;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModel;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

/**
 * Drives the sign-in screen: which sign-in methods it offers, its loading state and what each
 * button does.
 */
public interface SocialSignOnViewController {

    void initialize(SocialSignOnView view);

    void cleanup();

    SocialSignOnViewModel getViewModel();

    SocialSignOnLoyaltyNotFoundViewModel getViewModelLoyaltyNotFoundViewModel();

    String getLoyaltyLoginText();

    ObservableBoolean getShowLoading();

    boolean getShowSignUpLink();

    void setShowSignUpLink(boolean showSignUpLink);

    List<SignInMethod> getSignInMethods();

    /**
     * Called with the method a token came from once an external provider returns one, so the
     * controller knows which issuer issued it.
     */
    void onExternalIssuerTokenReceived(SignInMethod signInMethod, String token);

    void onLoyaltySignInClick();

    void onLoyaltySignUpClick();

    void onOktaSignUpClick();
}
