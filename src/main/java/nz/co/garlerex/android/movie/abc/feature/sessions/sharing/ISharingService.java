/*
 * Declares the sharing operations for bookings and movie invitations. It covers producing a share
 * image for a booking as a Single, building booking detail text for email, sharing a booking with
 * its session, inviting to a movie across a list of sessions, and sending a share intent with
 * text, an image path or URI and a title.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing;

import android.net.Uri;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

import io.reactivex.Single;

public interface ISharingService {
    Single getShareImage(Booking booking);

    void sendIntent(String bookingDetails, String imagePath, String itemTitle, Uri imageUri);

    void shareBooking(Booking booking, Session session);

    void shareInvitationToMovie(String date, String movie, List<SessionModel> list);

    String getBookingDetailsTextForEmail(Booking booking, Session session);
}
