/*
 * Builds the orderings used for bookings, cinemas, films and concessions by chaining
 * single-criterion comparators into a CompositeComparator, where each later comparator only breaks
 * ties left by earlier ones. The FilmSortOrder passed in picks the chain, and each film method
 * handles a different set of orders. The injected user settings reach the cinema favourite
 * comparator, and the film categorizer reaches the status comparators. Each call builds a new
 * composite, so returned comparators share no state.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

public class ComparatorFactory implements IComparatorFactory {
    /**
     * Handed to CinemaFavoriteComparator each time the cinema ordering is built.
     */
    private final UserSettings userSettings;
    /**
     * Handed to every status-aware film comparator this factory builds.
     */
    private final FilmCategorizer filmCategorizer;

    /**
     * Both dependencies are only stored here and are passed into comparators as each method builds
     * them.
     */
    @Inject
    public ComparatorFactory(UserSettings userSettings, FilmCategorizer filmCategorizer) {
        this.userSettings = userSettings;
        this.filmCategorizer = filmCategorizer;
    }

    /**
     * A single-member composite: description order, case-sensitive, with empty descriptions last.
     */
    @Override
    public Comparator<BookingConcession> getBookingConcessionComparator() {
        CompositeComparator<BookingConcession> compositeComparator = new CompositeComparator<>();

        compositeComparator.add(new BookingConcessionDescriptionComparator());

        return compositeComparator;
    }

    /**
     * Date in the section's direction, then title, then transaction id; the section also reaches
     * the id comparator, so it can affect the last tie-break as well.
     */
    @Override
    public Comparator<BookingListPurchaseItem> getBookingListItemComparator(BookingListComponent.Section section) {
        CompositeComparator<BookingListPurchaseItem> compositeComparator = new CompositeComparator<>();

        compositeComparator.add(new BookingListItemDateComparator(section));
        compositeComparator.add(new BookingListItemTitleComparator());
        compositeComparator.add(new BookingListItemTransactionIdComparator(section));

        return compositeComparator;
    }

    /**
     * Favourite ranking from the user settings first, then CinemaNameComparator for cinemas that
     * tie on it.
     */
    @Override
    public Comparator<Cinema> getCinemaFavoriteComparator() {
        CompositeComparator<Cinema> compositeComparator = new CompositeComparator<>();

        compositeComparator.add(new CinemaFavoriteComparator(userSettings));
        compositeComparator.add(new CinemaNameComparator());

        return compositeComparator;
    }

    /**
     * Every carousel order except release date starts with FilmCarouselStatusComparator, so the
     * chosen order applies within each status group; the release-date order gets its grouping from
     * the status-aware date comparator instead.
     */
    @Override
    public Comparator<Film> getFilmComparatorForCarousel(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        switch (filmSortOrder) {
            case ALPHA_A_Z:
                compositeComparator.add(new FilmCarouselStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case ALPHA_Z_A:
                compositeComparator.add(new FilmCarouselStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateDescComparatorRespectingStatus(filmCategorizer));
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            // NONE takes the same chain as SEQUENCE: status, then sequence, then title A to Z for
            // equal sequences.
            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmCarouselStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            // Orders with no case here, such as RELEASE_DATE_NEWEST_FIRST_Z_A, leave the composite
            // empty, and an empty composite returns 0 for every pair, so a stable sort keeps the
            // input order.
            default:
                break;
        }

        return compositeComparator;
    }

    /**
     * Here the alphabetical orders have no status grouping; respectStatus only matters for the two
     * release-date orders, where true puts grouping by carousel status ahead of the date.
     */
    @Override
    public Comparator<Film> getFilmComparatorForFilmList(FilmSortOrder filmSortOrder, boolean respectStatus) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        switch (filmSortOrder) {
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST:
                // Films tied on date, including two without one, fall through to title A to Z.
                compositeComparator.add(respectStatus ? new FilmReleaseDateDescComparatorRespectingStatus(filmCategorizer) : new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST_Z_A:
                compositeComparator.add(respectStatus ? new FilmReleaseDateDescComparatorRespectingStatus(filmCategorizer) : new FilmReleaseDateDescComparator());
                // Ties on date fall to title Z to A, which still puts untitled films last.
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case NONE:
            case SEQUENCE:
                // Sequence orders group by FilmListStatusComparator rather than the carousel
                // status comparator.
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            default:
                break;
        }

        return compositeComparator;
    }

    /**
     * Both release-date orders here put the earliest opening date first through
     * FilmReleaseDateAscComparator, with undated films ahead of dated ones.
     */
    @Override
    public Comparator<Film> getFilmComparatorForFilmListComingSoon(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        switch (filmSortOrder) {
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateAscComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST_Z_A:
                compositeComparator.add(new FilmReleaseDateAscComparator());
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            default:
                break;
        }

        return compositeComparator;
    }

    /**
     * Release-date orders put the latest opening date first, with no status grouping and undated
     * films last.
     */
    @Override
    public Comparator<Film> getFilmComparatorForFilmListNowShowing(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        switch (filmSortOrder) {
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST:
                // FilmReleaseDateDescComparator ignores status, unlike the status-aware variant
                // used for the carousel.
                compositeComparator.add(new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST_Z_A:
                compositeComparator.add(new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            default:
                break;
        }

        return compositeComparator;
    }

    /**
     * Same chains as the now-showing list, but RELEASE_DATE_NEWEST_FIRST_Z_A has no case here and
     * yields an empty composite.
     */
    @Override
    public Comparator<Film> getFilmComparatorForWizardFilmList(FilmSortOrder filmSortOrder) {
        CompositeComparator<Film> compositeComparator = new CompositeComparator<>();

        switch (filmSortOrder) {
            case ALPHA_A_Z:
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case ALPHA_Z_A:
                compositeComparator.add(new FilmTitleZAComparator());
                break;

            case RELEASE_DATE_NEWEST_FIRST:
                compositeComparator.add(new FilmReleaseDateDescComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            case NONE:
            case SEQUENCE:
                compositeComparator.add(new FilmListStatusComparator(filmCategorizer));
                compositeComparator.add(new FilmSequenceComparator());
                compositeComparator.add(new FilmTitleAZComparator());
                break;

            default:
                break;
        }

        return compositeComparator;
    }

    /**
     * A single-member composite ordering by PurchasableConcessionDescriptionComparator.
     */
    @Override
    public Comparator<PurchasableConcession> getPurchasableConcessionComparator() {
        CompositeComparator<PurchasableConcession> compositeComparator = new CompositeComparator<>();

        compositeComparator.add(new PurchasableConcessionDescriptionComparator());

        return compositeComparator;
    }
}
