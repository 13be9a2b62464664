/*
 * Turns the shared FilterData selections and film data into Guava predicates over sessions, plus
 * two checks for whether an attribute or cinema filter is active. Each predicate is built anew on
 * every call from the injected collaborators, and the service keeps no other state. A date
 * predicate from getSessionDatePredicate can be passed to getAttributesFilterPredicate, which
 * chains the attribute test after it.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.predicates.FilmListCategoryValidPredicate;
import nz.co.garlerex.android.movie.abc.predicates.SessionAttributesPredicate;
import nz.co.garlerex.android.movie.abc.predicates.SessionDatePredicate;
import nz.co.garlerex.android.movie.abc.predicates.SessionFilmPredicate;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Predicate;
import org.joda.time.DateTime;
import com.google.common.base.Predicates;

public final class SessionFilteringService
  implements ISessionFilteringService {
  private final FilmCategorizer filmCategorizer;
  private final FilmRepository filmRepository;
  private final FilterData filterData;

  @Inject
  public SessionFilteringService(FilmCategorizer filmCategorizer, FilmRepository filmRepository, FilterData filterData) {
    Intrinsics.checkNotNullParameter(filmCategorizer, "filmCategorizer");
    Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
    Intrinsics.checkNotNullParameter(filterData, "filterData");
    this.filmCategorizer = filmCategorizer;
    this.filmRepository = filmRepository;
    this.filterData = filterData;
  }

  /**
   * Guava's Predicates.and tests the given predicate first and applies the attribute predicate
   * only when that passes; the selected attributes are fetched once, when this method is called.
   */
  @Override
  public Predicate getAttributesFilterPredicate(Predicate predicate) {
    Intrinsics.checkNotNullParameter(predicate, "predicate");
    List<String> selectedAttributes = filterData.getSelectedAttributes();
    return Predicates.and(predicate, new SessionAttributesPredicate(selectedAttributes));
  }

  /**
   * A session's film is judged through the film repository, with a category-validity check driven
   * by the film categorizer.
   */
  @Override
  public Predicate getCinemaValidSessionPredicate() {
    return new SessionFilmPredicate(filmRepository, new FilmListCategoryValidPredicate(filmCategorizer));
  }

  @Override
  public Predicate getSessionDatePredicate(DateTime startDate, DateTime endDate) {
    return new SessionDatePredicate(startDate, endDate);
  }

  @Override
  public boolean hasAttributesFilter() {
    Collection selectedAttributes = filterData.getSelectedAttributes();
    // A null attribute list hands a null Boolean to orFalse; an empty list gives false and any
    // entry gives true.
    return KotlinExtensionsKt.orFalse(selectedAttributes == null ? null : Boolean.valueOf(!selectedAttributes.isEmpty()));
  }

  @Override
  public boolean hasCinemasFilter() {
    Collection selectedCinemaIds = filterData.getSelectedCinemaIds();
    // Null or empty cinema ids count as no cinema filter, but a selected site group still makes
    // the result true, for example ids [] plus a site group returns true.
    boolean cinemasFilterApplied = selectedCinemaIds == null
      ? false
      : !selectedCinemaIds.isEmpty();


    boolean siteGroupFilterApplied = filterData.getSelectedSiteGroup() != null;

    return cinemasFilterApplied || siteGroupFilterApplied;
  }
}
