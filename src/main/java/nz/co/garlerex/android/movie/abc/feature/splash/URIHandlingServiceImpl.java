/*
 * Passes each received Uri unchanged to the invite-friend repository.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;

import com.google.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class URIHandlingServiceImpl implements URIHandlingService {

    private final InviteFriendUriRepository inviteFriendURLRepository;

    @Inject
    public URIHandlingServiceImpl(InviteFriendUriRepository inviteFriendURLRepository
    ) {
        // Kotlin's null checks throw NullPointerException at once, so a null argument never
        // reaches the repository.
        Intrinsics.checkNotNullParameter(inviteFriendURLRepository, "inviteFriendURLRepository");
        this.inviteFriendURLRepository = inviteFriendURLRepository;
    }

    @Override
    public void handleReceivedURL(Uri receivedUri) {
        Intrinsics.checkNotNullParameter(receivedUri, "receivedUri");
        inviteFriendURLRepository.saveURL(receivedUri);
    }
}
