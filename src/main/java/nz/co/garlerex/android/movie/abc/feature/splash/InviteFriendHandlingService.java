package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.Single;

public interface InviteFriendHandlingService {
    Single handleTag();
}
