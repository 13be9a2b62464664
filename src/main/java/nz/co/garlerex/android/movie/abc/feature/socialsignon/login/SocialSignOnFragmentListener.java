package nz.co.garlerex.android.movie.abc.feature.socialsignon.login;

/**
 * Told when the sign-in screen hands over to an external identity provider.
 */
public interface SocialSignOnFragmentListener {

    void onExternalAuthStarted();
}
