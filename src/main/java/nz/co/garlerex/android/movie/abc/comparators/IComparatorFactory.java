/*
 * Declares one factory method for each sorted list in the app, each returning a Comparator over
 * that list's element type. Guice's @ImplementedBy makes ComparatorFactory the implementation used
 * when this interface is injected and no other binding is configured. The film methods each take a
 * FilmSortOrder, and the booking list method takes the section being shown, so the caller supplies
 * the context the ordering depends on.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import com.google.inject.ImplementedBy;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

/**
 * The sort orders of the app's lists.
 */
@ImplementedBy(ComparatorFactory.class)
public interface IComparatorFactory {

    Comparator<BookingConcession> getBookingConcessionComparator();

    Comparator<BookingListPurchaseItem> getBookingListItemComparator(BookingListComponent.Section section);

    Comparator<Cinema> getCinemaFavoriteComparator();

    Comparator<Film> getFilmComparatorForCarousel(FilmSortOrder filmSortOrder);

    Comparator<Film> getFilmComparatorForFilmList(FilmSortOrder filmSortOrder, boolean respectStatus);

    Comparator<Film> getFilmComparatorForFilmListComingSoon(FilmSortOrder filmSortOrder);

    Comparator<Film> getFilmComparatorForFilmListNowShowing(FilmSortOrder filmSortOrder);

    Comparator<Film> getFilmComparatorForWizardFilmList(FilmSortOrder filmSortOrder);

    Comparator<PurchasableConcession> getPurchasableConcessionComparator();
}
