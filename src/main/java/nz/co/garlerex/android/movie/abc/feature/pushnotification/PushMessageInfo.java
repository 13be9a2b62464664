/*
 * Models the six destinations a push can open: a booking, a loyalty message, a film, the film
 * list, a recognition or a URL. Each is an immutable object carrying a TrackingSource and, except
 * for MovieList, one string identifier. mapPushMessageInfo builds them from an intent. The base
 * class has no shared accessor or type field, so code reading a value must check its concrete
 * class.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PushMessageInfo
{
    /**
     * Takes a marker argument it never reads and delegates to the private constructor; each nested
     * variant passes null.
     */
    public PushMessageInfo(DefaultConstructorMarker marker)
    {
        this();
    }

    /**
     * Private, so a subclass declared outside this class can only reach it through the marker
     * constructor.
     */
    private PushMessageInfo() {}

    /**
     * Booking destination; both fields are final and stored as given, with no null checks.
     */
    public static final class BookingDetail extends PushMessageInfo
    {
        private final String bookingId;
        private final TrackingSource trackingSource;

        public BookingDetail(String bookingId, TrackingSource trackingSource)
        {
            super(null);
            this.bookingId = bookingId;
            this.trackingSource = trackingSource;
        }

        public final String getBookingId()
        {
            return bookingId;
        }

        public final TrackingSource getTrackingSource()
        {
            return trackingSource;
        }
    }

    /**
     * Loyalty message destination; mapPushMessageInfo only creates one when
     * EXTRA_LOYALTY_MESSAGE_ID is present.
     */
    public static final class LoyaltyMessageDetail extends PushMessageInfo
    {
        private final String loyaltyMessageId;
        private final TrackingSource trackingSource;

        public LoyaltyMessageDetail(String loyaltyMessageId, TrackingSource trackingSource)
        {
            super(null);
            this.loyaltyMessageId = loyaltyMessageId;
            this.trackingSource = trackingSource;
        }

        public final String getLoyaltyMessageId()
        {
            return loyaltyMessageId;
        }

        public final TrackingSource getTrackingSource()
        {
            return trackingSource;
        }
    }

    /**
     * Film destination, keyed by the film ID taken from EXTRA_FILM_ID.
     */
    public static final class MovieDetail extends PushMessageInfo
    {
        private final String filmId;
        private final TrackingSource trackingSource;

        public MovieDetail(String filmId, TrackingSource trackingSource)
        {
            super(null);
            this.filmId = filmId;
            this.trackingSource = trackingSource;
        }

        public final String getFilmId()
        {
            return filmId;
        }

        public final TrackingSource getTrackingSource()
        {
            return trackingSource;
        }
    }

    /**
     * Film list destination. Unlike the other variants, it needs no identifier, only the
     * TrackingSource.
     */
    public static final class MovieList extends PushMessageInfo
    {
        private final TrackingSource trackingSource;

        public MovieList(TrackingSource trackingSource)
        {
            super(null);
            this.trackingSource = trackingSource;
        }

        public final TrackingSource getTrackingSource()
        {
            return trackingSource;
        }
    }

    /**
     * Recognition destination, keyed by the ID taken from EXTRA_RECOGNITION_ID.
     */
    public static final class RecognitionDetails extends PushMessageInfo
    {
        private final String recognitionId;
        private final TrackingSource trackingSource;

        public RecognitionDetails(String recognitionId, TrackingSource trackingSource)
        {
            super(null);
            this.recognitionId = recognitionId;
            this.trackingSource = trackingSource;
        }

        public final String getRecognitionId()
        {
            return recognitionId;
        }

        public final TrackingSource getTrackingSource()
        {
            return trackingSource;
        }
    }

    /**
     * URL destination; the string is kept exactly as received, with no parsing or validation.
     */
    public static final class UrlContent extends PushMessageInfo
    {
        private final String destinationUrl;
        private final TrackingSource trackingSource;

        public UrlContent(String destinationUrl, TrackingSource trackingSource)
        {
            super(null);
            this.destinationUrl = destinationUrl;
            this.trackingSource = trackingSource;
        }

        public final String getDestinationUrl()
        {
            return destinationUrl;
        }

        public final TrackingSource getTrackingSource()
        {
            return trackingSource;
        }
    }
}
