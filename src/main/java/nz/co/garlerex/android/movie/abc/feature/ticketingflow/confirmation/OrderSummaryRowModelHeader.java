/*
 * An immutable row that OrderSummaryAdapter passes to OrderSummaryHeaderViewHolder; each field is
 * set once in the constructor and only read afterwards.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * The header of the order summary: the title, the cinema and session line, the seats and the film
 * title, each with the visibility (View.VISIBLE or View.GONE) of its text.
 */
public final class OrderSummaryRowModelHeader extends OrderSummaryRowModel {
    private final String title;
    private final String cinemaAndSessionTime;
    private final String seatsInformation;
    private final String filmTitle;
    /**
     * The visibilities come in a different order from the texts: the film title is the fourth text
     * but its visibility is the first.
     */
    private final int filmTitleVisibility;
    /**
     * The cinema and the session time share one string, yet each has its own visibility value;
     * this class only stores them.
     */
    private final int cinemaNameVisibility;
    private final int sessionTimeVisibility;
    private final int seatsInformationVisibility;

    /**
     * Four texts, then four ints; being all ints, the visibilities are kept apart only by their
     * position, so passing the seats visibility into the film title's slot compiles without
     * complaint.
     */
    public OrderSummaryRowModelHeader(String title, String cinemaAndSessionTime, String seatsInformation, String filmTitle,
                                      int filmTitleVisibility, int cinemaNameVisibility, int sessionTimeVisibility,
                                      int seatsInformationVisibility) {
        this.title = title;
        this.cinemaAndSessionTime = cinemaAndSessionTime;
        this.seatsInformation = seatsInformation;
        this.filmTitle = filmTitle;
        this.filmTitleVisibility = filmTitleVisibility;
        this.cinemaNameVisibility = cinemaNameVisibility;
        this.sessionTimeVisibility = sessionTimeVisibility;
        this.seatsInformationVisibility = seatsInformationVisibility;
    }

    public String getTitle() {
        return title;
    }

    public String getCinemaAndSessionTime() {
        return cinemaAndSessionTime;
    }

    public String getSeatsInformation() {
        return seatsInformation;
    }

    public String getFilmTitle() {
        return filmTitle;
    }

    public int getFilmTitleVisibility() {
        return filmTitleVisibility;
    }

    public int getCinemaNameVisibility() {
        return cinemaNameVisibility;
    }

    public int getSessionTimeVisibility() {
        return sessionTimeVisibility;
    }

    public int getSeatsInformationVisibility() {
        return seatsInformationVisibility;
    }
}
