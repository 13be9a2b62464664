/*
 * Carries the cinema, film, session and seats of a tagged booking. All of these are fixed at
 * construction, while the tag starts as null and is set afterwards through setTag.
 */
package nz.co.garlerex.android.movie.abc.models;

/**
 * What a shared booking link tells about a friend's booking: where and when, and the seats taken.
 */
public class BookingTagInfo {

    private String tag;
    private final String cinemaId;
    private final String filmId;
    private final String sessionId;
    private final Seat[] seats;

    public BookingTagInfo(String cinemaId, String filmId, String sessionId, Seat[] seats) {
        this.cinemaId = cinemaId;
        this.filmId = filmId;
        this.sessionId = sessionId;
        this.seats = seats;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the stored array itself, so a caller's change to its elements shows here too.
     */
    public Seat[] getSeats() {
        return seats;
    }
}
