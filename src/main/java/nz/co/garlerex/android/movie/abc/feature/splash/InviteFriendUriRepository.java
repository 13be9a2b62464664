/*
 * Contract for keeping a list of invite-friend URIs and turning one into its booking tag
 * asynchronously.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;

import java.util.List;

import io.reactivex.Single;

public interface InviteFriendUriRepository {
    Single<String> extractBookingTag(Uri uri);

    List<Uri> getUri();

    void removeURL(Uri uri);

    void saveURL(Uri uri);
}
