package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Single;

public interface InviteFriendHandlingService {
    Single handleTag();
}
