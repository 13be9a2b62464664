/*
 * Contract that resolves an invite-friend tag into InviteFriendInfo, delivered once as a Single.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Single;

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendInfo;

public interface InviteFriendHandlingService {
    Single<InviteFriendInfo> handleTag();
}
