package nz.co.garlerex.android.movie.abc.feature.socialsignon.storage;

/**
 * Remembers whether the member signed in through an external identity provider.
 */
public interface SocialSignOnStorage {

    boolean isLoggedInThroughSocialSignOn();

    void setLoggedInThroughSocialSignOn(boolean loggedIn);
}
