/*
 * Contract for social sign-on state: an external access token, a member-creation error, a
 * logged-in-through-social-sign-on flag, and a stream of sign-in methods.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.repository;

import io.reactivex.Single;

public interface SocialSignOnRepository {
    void setExternalAccessToken(String str);

    String getExternalAccessToken();

    Throwable getAutomaticCreateMemberError();

    Single getSignInMethods();

    boolean isLoggedInThroughSocialSignOn();

    void setAutomaticCreateMemberError(Throwable th);

    void setLoggedInThroughSocialSignOn(boolean z);
}
