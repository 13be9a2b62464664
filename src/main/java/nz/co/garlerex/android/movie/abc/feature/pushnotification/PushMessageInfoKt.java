/*
 * Turns an intent opened from a push into the PushMessageInfo variant for its destination, or into
 * null when the intent cannot be mapped. The checks run in order: a non-empty action, the
 * isPushNotification flag, a TrackingSource extra, and then the action string together with the ID
 * extra it requires.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Intent;

import android.text.TextUtils;

public final class PushMessageInfoKt
{
    /**
     * The intent must not be null, since its action is read right away. For example, action
     * ACTION_SHOW_MOVIE_INFO, isPushNotification true, a TrackingSource and EXTRA_FILM_ID "123"
     * give MovieDetail("123", source).
     */
    public static final PushMessageInfo mapPushMessageInfo(Intent intent)
    {
        if (TextUtils.isEmpty(intent.getAction()))
        {
            return null;
        }

        final boolean isPushNotification = intent.getBooleanExtra(PushConst.EXTRA_IS_PUSH_NOTIFICATION, false);
        if (!isPushNotification)
        {
            return null;
        }

        // Throws ClassCastException if the extra holds some other Parcelable type.
        final TrackingSource trackingSource = (TrackingSource) intent.getParcelableExtra("EXTRA_TRACKING_SOURCE");
        if (trackingSource == null)
        {
            return null;
        }

        // Stays null when no branch matches, and null is then what the method returns.
        PushMessageInfo info = null;
        // A branch needs both its action and its ID extra. A booking action without
        // EXTRA_BOOKING_ID fails this test, no later action string matches it, and the result is
        // null.
        if ("nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING".equals(intent.getAction())
                && intent.getStringExtra("EXTRA_BOOKING_ID") != null)
        {
            final String bookingId = intent.getStringExtra("EXTRA_BOOKING_ID");
            if (bookingId == null)
            {
                return null;
            }

            info = new PushMessageInfo.BookingDetail(bookingId, trackingSource);
        }
        else if ("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES".equals(intent.getAction()))
        {
            // The film list is the only destination built from the action alone, with no ID extra.
            info = new PushMessageInfo.MovieList(trackingSource);
        }
        else if ("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_INFO".equals(intent.getAction())
                && intent.getStringExtra("EXTRA_FILM_ID") != null)
        {
            final String filmId = intent.getStringExtra("EXTRA_FILM_ID");
            if (filmId == null)
            {
                return null;
            }

            info = new PushMessageInfo.MovieDetail(filmId, trackingSource);
        }
        else if ("nz.co.garlerex.android.movie.abc.ACTION_SHOW_RECOGNITION_INFO".equals(intent.getAction())
                && intent.getStringExtra("EXTRA_RECOGNITION_ID") != null)
        {
            final String recognitionId = intent.getStringExtra("EXTRA_RECOGNITION_ID");
            if (recognitionId == null)
            {
                return null;
            }

            info = new PushMessageInfo.RecognitionDetails(recognitionId, trackingSource);
        }
        else if ("nz.co.garlerex.android.movie.abc.ACTION_SHOW_URL_CONTENT".equals(intent.getAction())
                && intent.getStringExtra("EXTRA_URL") != null)
        {
            final String destinationUrl = intent.getStringExtra("EXTRA_URL");
            if (destinationUrl == null)
            {
                return null;
            }

            info = new PushMessageInfo.UrlContent(destinationUrl, trackingSource);
        }
        else if ("nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO".equals(intent.getAction())
                && intent.getStringExtra("EXTRA_LOYALTY_MESSAGE_ID") != null)
        {
            final String loyaltyMessageId = intent.getStringExtra("EXTRA_LOYALTY_MESSAGE_ID");
            if (loyaltyMessageId == null)
            {
                return null;
            }

            info = new PushMessageInfo.LoyaltyMessageDetail(loyaltyMessageId, trackingSource);
        }
        return info;
    }
}
