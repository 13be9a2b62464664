/*
 * Two calls through which the controller fills the sign-in screen: one adds a single sign-in
 * method, the other supplies the carousel's adverts.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod;
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;

/**
 * The sign-in screen as its controller fills it.
 */
public interface SocialSignOnView {

    void addSignInMethod(SignInMethod signInMethod);

    void populateAdvertisingCarousel(List<Advertisement> adverts);
}
