/*
 * Builds display rows for a session list, grouped either by cinema or by film. Both public methods
 * collect the distinct attribute short names from all sessions, ask AttributesRepository for the
 * stored models, and map that Single through a local mapper wrapped in an ActionDispatcher. The
 * mapper groups sessions by id in first-seen order, drops groups whose cinema or film cannot be
 * found, builds a SessionGroup for each group, and sorts the rows: cinemas by name, films by the
 * comparator for the filter presenter's current sort order. Each SessionGroup holds one model per
 * session and the attributes all its sessions share.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.AdvanceSalesService;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenter;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionGroup;
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepository;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import unnamed.ActionDispatcher;
import kotlin.Pair;
import io.reactivex.Single;

public final class SessionListServiceImpl
  implements SessionListService {
  private final AttributesRepository attributesRepository;
  private final CinemaData cinemaData;
  private final FilmRepository filmRepository;
  /**
   * Builds the image URL for each film row from its film id.
   */
  private final CdnUrlHelper cdnUrlFactory;
  private final AdvanceSalesService advanceSalesService;
  /**
   * Order state and the date format provider are passed unchanged into every SessionModel built
   * here.
   */
  private final OrderState orderState;
  private final IDateFormatProvider dateFormatProvider;
  /**
   * Queried for the current sort order each time film rows are built.
   */
  private final MovieFilterPresenter movieFilterPresenter;
  /**
   * Turns that sort order into the Film comparator used to order film rows.
   */
  private final ComparatorFactory comparatorFactory;

  /**
   * Kotlin parameter checks reject a null for any of the nine collaborators before a field is set.
   */
  @Inject
  public SessionListServiceImpl(AttributesRepository attributesRepository, CinemaData cinemaData, FilmRepository filmRepository, CdnUrlHelper cdnUrlFactory, AdvanceSalesService advanceSalesService, OrderState orderState, IDateFormatProvider dateFormatProvider, MovieFilterPresenter movieFilterPresenter, ComparatorFactory comparatorFactory) {
    Intrinsics.checkNotNullParameter(attributesRepository, "attributesRepository");
    Intrinsics.checkNotNullParameter(cinemaData, "cinemaData");
    Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
    Intrinsics.checkNotNullParameter(cdnUrlFactory, "cdnUrlFactory");
    Intrinsics.checkNotNullParameter(advanceSalesService, "advanceSalesService");
    Intrinsics.checkNotNullParameter(orderState, "orderState");
    Intrinsics.checkNotNullParameter(dateFormatProvider, "dateFormatProvider");
    Intrinsics.checkNotNullParameter(movieFilterPresenter, "movieFilterPresenter");
    Intrinsics.checkNotNullParameter(comparatorFactory, "comparatorFactory");
    this.attributesRepository = attributesRepository;
    this.cinemaData = cinemaData;
    this.filmRepository = filmRepository;
    this.cdnUrlFactory = cdnUrlFactory;
    this.advanceSalesService = advanceSalesService;
    this.orderState = orderState;
    this.dateFormatProvider = dateFormatProvider;
    this.movieFilterPresenter = movieFilterPresenter;
    this.comparatorFactory = comparatorFactory;
  }

  // Static entry points for the mapper and comparator adapters
  public static List mapFilmRows(Function1 mapper, Object attributes) {
    // The private helper rejects a null mapper and casts whatever the mapper returns to List.
    return invokeFilmRowsMapper(mapper, attributes);
  }

  public static int compareFilmRows(Comparator filmComparator, Pair filmRow, Pair otherFilmRow) {
    // Used by the comparator adapter in buildFilmRowModels, so film rows are ordered by their Film
    // and not by the row model.
    return compareByFilmComparator(filmComparator, filmRow, otherFilmRow);
  }

  public static List mapCinemaRows(Function1 mapper, Object attributes) {
    return invokeCinemaRowsMapper(mapper, attributes);
  }

  /**
   * Example: sessions carrying [3D, VMAX], [3D] and no array request attributes for [3D, VMAX]
   * once, and the cinema rows are built only when the repository Single succeeds; an error from it
   * passes through SingleMap unmapped.
   */
  @Override
  public Single getCinemaRowModels(List<? extends Session> sessions) {
    Intrinsics.checkNotNullParameter(sessions, "sessions");

    ArrayList allShortNames = new ArrayList();
    Iterator<? extends Session> iterator = sessions.iterator();
    while (iterator.hasNext()) {
      String[] attributeShortNames = iterator.next().getAttributeShortNames();
      List shortNames;
      // A session with no short-name array contributes nothing instead of failing.
      if (attributeShortNames == null || (shortNames = ArraysKt.toList(attributeShortNames)) == null) {
        shortNames = EmptyList.INSTANCE;
      }
      CollectionsKt.addAll(allShortNames, shortNames);
    }
    // distinct keeps first-seen order and drops repeats, so each attribute is requested only once.
    List distinctShortNames = CollectionsKt.distinct(allShortNames);

    Single attributesForShortNames = attributesRepository.getAttributesForShortNames(distinctShortNames);

    // Local Function1 that captures the session list so the attribute list emitted later can be
    // joined with it; the Object overload casts its input to List and forwards it.
    final class CinemaRowsMapper extends Lambda implements Function1 {
      final List<Session> sessions;

      @Override
      public Object invoke(Object o) {
        return invoke((List) o);
      }

      public List<CinemaRowModel> invoke(List<AttributeStorageModel> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        return buildCinemaRowModels(attributes, sessions);
      }

      public CinemaRowsMapper(List<? extends Session> sessions) {
        super(1);
        this.sessions = (List<Session>) sessions;
      }
    }


    CinemaRowsMapper cinemaRowsMapper1 = new CinemaRowsMapper(sessions);
    // SessionMap receives the mapper through ActionDispatcher, which serves as its mapping
    // function.
    ActionDispatcher cinemaRowsMapper = new ActionDispatcher(cinemaRowsMapper1, 19);

    // Grouping and sorting run only after subscription, once the repository Single emits the
    // attribute list.
    return new SingleMap(attributesForShortNames, cinemaRowsMapper);
  }

  /**
   * Groups sessions by cinema id, builds a row for each cinema that CinemaData knows, and returns
   * the rows sorted by cinema name.
   */
  private List<CinemaRowModel> buildCinemaRowModels(List<AttributeStorageModel> attributes, List<? extends Session> sessions) {

    // LinkedHashMap keeps cinemas in first-seen order, so cinemas with equal names keep that order
    // through the stable sort.
    Map sessionsByCinemaId = new LinkedHashMap();
    Iterator sessionIterator = sessions.iterator();
    while (sessionIterator.hasNext()) {
      Object session = sessionIterator.next();
      Object sessionCinemaId = ((Session) session).getCinemaId();
      Object value = sessionsByCinemaId.get(sessionCinemaId);
      if (value == null) {
        value = new ArrayList();
        sessionsByCinemaId.put(sessionCinemaId, value);
      }
      ((List) value).add(session);
    }
    Collection cinemaRows = new ArrayList();
    Iterator iterator = sessionsByCinemaId.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      List cinemaSessions = (List) entry.getValue();
      String cinemaId = (String) entry.getKey();
      CinemaRowModel cinemaRow;
      // A cinema id unknown to CinemaData drops its whole group of sessions instead of producing a
      // row.
      Cinema cinema = cinemaData.getCinemaForId(cinemaId);
      if (cinema == null) {
        cinemaRow = null;
      } else {
        SessionGroup sessionGroup = buildSessionGroup(attributes, cinemaSessions);
        // The id must be non-null here; a null key throws if CinemaData returned a cinema for it.
        Intrinsics.checkNotNull(cinemaId);
        String cinemaName = cinema.getName();
        // Throws if the found cinema has a null name, so no row is built with one.
        Intrinsics.checkNotNullExpressionValue(cinemaName, "getName(...)");
        cinemaRow = new CinemaRowModel(cinemaId, cinemaName, sessionGroup);
      }
      if (cinemaRow != null) {
        cinemaRows.add(cinemaRow);
      }
    }
    return CollectionsKt.sortedWith((List) cinemaRows, new CinemaNameComparator());
  }


  /**
   * Uses the same attribute lookup as getCinemaRowModels; only the mapper differs, grouping by
   * film id and sorting by film.
   */
  @Override
  public Single getFilmRowModels(List<? extends Session> sessions) {
    Intrinsics.checkNotNullParameter(sessions, "sessions");
    ArrayList allShortNames = new ArrayList();
    Iterator<? extends Session> iterator = sessions.iterator();
    while (iterator.hasNext()) {
      String[] attributeShortNames = iterator.next().getAttributeShortNames();
      List shortNames;
      if (attributeShortNames == null || (shortNames = ArraysKt.toList(attributeShortNames)) == null) {
        shortNames = EmptyList.INSTANCE;
      }
      CollectionsKt.addAll(allShortNames, shortNames);
    }
    List distinctShortNames = CollectionsKt.distinct(allShortNames);

    Single attributesForShortNames = attributesRepository.getAttributesForShortNames(distinctShortNames);

    final class FilmRowsMapper extends Lambda implements Function1 {
      final List<Session> sessions;

      @Override
      public Object invoke(Object o) {
        return invoke((List) o);
      }

      public List<FilmRowModel> invoke(List<AttributeStorageModel> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        return buildFilmRowModels(attributes, sessions);
      }

      public FilmRowsMapper(List<? extends Session> sessions) {
        super(1);
        this.sessions = (List<Session>) sessions;
      }

    }

    FilmRowsMapper filmRowsMapper1 = new FilmRowsMapper(sessions);
    ActionDispatcher filmRowsMapper = new ActionDispatcher(filmRowsMapper1, 18);

    return new SingleMap(
      attributesForShortNames,
      filmRowsMapper
    );
  }

  /**
   * Groups sessions by film id, builds a row for each film the repository knows, and orders the
   * rows by their Film objects with the comparator for the current sort order.
   */
  private List<FilmRowModel> buildFilmRowModels(List<AttributeStorageModel> attributes, List<? extends Session> sessions) {

    // The sort order is read when the mapper runs after the attributes arrive, not when
    // getFilmRowModels was called.
    Comparator<Film> filmComparator = this.comparatorFactory.getFilmComparatorForWizardFilmList(this.movieFilterPresenter.getSortOrder());


    Intrinsics.checkNotNullExpressionValue(filmComparator, "getFilmComparatorForWizardFilmList(...)");
    // First-seen film order is kept, so films the comparator treats as equal keep that order
    // through the stable sort.
    Map sessionsByFilmId = new LinkedHashMap();
    Iterator sessionIterator = sessions.iterator();
    while (sessionIterator.hasNext()) {
      Object session = sessionIterator.next();
      Object sessionFilmId = ((Session) session).getFilmId();
      Object value = sessionsByFilmId.get(sessionFilmId);
      if (value == null) {
        value = new ArrayList();
        sessionsByFilmId.put(sessionFilmId, value);
      }
      ((List) value).add(session);
    }
    ArrayList filmRows = new ArrayList();
    Iterator iterator = sessionsByFilmId.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      List filmSessions = (List) entry.getValue();
      String filmId = (String) entry.getKey();
      Pair model;
      Film film = filmRepository.getFilmForId(filmId);
      // A film missing from the repository drops all its sessions from the result.
      if (film == null) {
        model = null;
      } else {
        CdnUrl cdnUrl = cdnUrlFactory.createUrlForFilmImage(filmId);
        Intrinsics.checkNotNullExpressionValue(cdnUrl, "createUrlForFilmImage(...)");
        // Only advance-sale films are asked for a message; other films, and a null message, leave
        // the empty string.
        String advanceSalesMessage = advanceSalesService.isAdvanceSale(film) ? this.advanceSalesService.getAdvanceSalesMessage(film) : null;
        String message = "";
        if (advanceSalesMessage != null) {
          message = advanceSalesMessage;
        }
        SessionGroup sessionGroup = buildSessionGroup(attributes, filmSessions);

        FilmRowModel filmRowModel = new FilmRowModel(filmId, cdnUrl, film.getTitle(), film.getRating(), film.getRunTime(), message, sessionGroup);
        // The Film is paired with its row so the Film comparator can sort the rows; the pair is
        // unwrapped once sorted.
        model = new Pair(film, filmRowModel);
      }
      if (model != null) {
        filmRows.add(model);
      }
    }


    // Forwards each pair to compareFilmRows, which compares only the paired Film objects.
    Comparator comparatorAdapter = (filmRow, otherFilmRow) -> compareFilmRows(filmComparator, (Pair) filmRow, (Pair) otherFilmRow);

    List sortedfilmRows = CollectionsKt.sortedWith(filmRows, comparatorAdapter);
    // Keeps the sorted order while unwrapping each pair to its FilmRowModel.
    ArrayList filmRowModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedfilmRows, 10));
    Iterator iterator1 = sortedfilmRows.iterator();
    while (iterator1.hasNext()) {
      Pair filmRow = (Pair) iterator1.next();
      filmRowModels.add((FilmRowModel) filmRow.getSecond());
    }
    return filmRowModels;
  }

  /**
   * Only the Film halves are compared, so the row models play no part in the order.
   */
  private static int compareByFilmComparator(Comparator filmComparator, Pair model1, Pair model2) {
    Intrinsics.checkNotNullParameter(filmComparator, "$filmComparator");
    return filmComparator.compare(model1.getFirst(), model2.getFirst());
  }

  /**
   * Builds each session's model, then finds the attributes every session shares and applies them
   * to each model. Example: other-attribute sets {3D, VMAX} and {3D} intersect to [3D].
   */
  private SessionGroup buildSessionGroup(List<AttributeStorageModel> attributes, List<? extends Session> sessions) {

    ArrayList itemModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessions, 10));
    Iterator<? extends Session> iterator = sessions.iterator();
    while (iterator.hasNext()) {
      itemModels.add(buildSessionItemModel(attributes, iterator.next()));
    }
    List sessionModels = CollectionsKt.toList(itemModels);
    // Each session's other attributes become a set, so duplicates drop out before the
    // intersection.
    Collection attributeSets = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessionModels, 10));
    Iterator iterator2 = sessionModels.iterator();
    while (iterator2.hasNext()) {
      attributeSets.add(CollectionsKt.toSet(((SessionModel) iterator2.next()).getOtherAttributes()));
    }
    Iterator sets = attributeSets.iterator();
    // An empty session list would throw here; both callers pass groups that received at least one
    // session.
    if (!sets.hasNext()) {
      throw new UnsupportedOperationException("Empty collection can't be reduced.");
    }
    Object accumulator = sets.next();
    while (sets.hasNext()) {
      Object current = sets.next();
      Intrinsics.checkNotNullParameter((Set) accumulator, "<this>");
      Intrinsics.checkNotNullParameter((Iterable) current, "other");
      // Each step copies the running set before retainAll, narrowing it to attributes found in
      // every session seen so far.
      Set acc = CollectionsKt.toMutableSet((Iterable) accumulator);
      accumulator = acc;
      acc.retainAll(CollectionsKt.convertToListIfNotCollection((Iterable) current));
    }
    // The shared attributes are sorted into natural order, so the common list does not depend on
    // session order.
    List allAttributes = CollectionsKt.toList(CollectionsKt.sorted((Iterable) accumulator));
    Iterator iterator3 = sessionModels.iterator();
    // Every model receives the same common list before the group is built.
    while (iterator3.hasNext()) {
      ((SessionModel) iterator3.next()).updateWithCommonAttributes(allAttributes);
    }
    return new SessionGroup(allAttributes, sessionModels);
  }

  /**
   * Resolves a session's short names to stored attributes and splits them into a promoted
   * attribute, a hero attribute and the rest. Example: names [a, b, c] with b promoted and c hero
   * give promoted b, hero c, others [a].
   */
  private SessionModel buildSessionItemModel(List<AttributeStorageModel> attributes, Session session) {

    Iterable sessionAttributes;

    SessionAttributeModel heroAttributeModel = null;
    SessionAttributeModel promotedAttributeModel = null;
    String[] attributeShortNames = session.getAttributeShortNames();

    if (attributeShortNames != null) {

      List matchedAttributes = new ArrayList();
      // Each short name takes the first stored attribute with that name; names with no match are
      // skipped, and a repeated name adds its match again.
      for (String shortName : attributeShortNames) {
        Iterator iterator = attributes.iterator();
        Object match = null;
        while (true) {
          if (!(iterator.hasNext())) {
            break;
          }
          Object candidate = (AttributeStorageModel) iterator.next();
          if (Intrinsics.areEqual(((AttributeStorageModel) candidate).getShortName(), shortName)) {
            match = candidate;
            break;
          }
        }
        if (match != null) {
          matchedAttributes.add(match);
        }
      }
      sessionAttributes = CollectionsKt.toList(matchedAttributes);
      if (sessionAttributes == null) {
        sessionAttributes = EmptyList.INSTANCE;
      }
    } else {
      sessionAttributes = EmptyList.INSTANCE;
    }
    // Promoted attributes never become hero or other attributes, and only the first of them
    // becomes the promoted model.
    List promotedList = new ArrayList();
    List regularList = new ArrayList();
    Iterator iterator4 = sessionAttributes.iterator();
    while (iterator4.hasNext()) {
      Object attribute = iterator4.next();
      if (((AttributeStorageModel) attribute).isPromoted()) {
        promotedList.add(attribute);
      } else {
        regularList.add(attribute);
      }
    }
    Pair partition = new Pair(promotedList, regularList);
    List promotedSessionAttributes = (List) partition.component1();
    List regular = (List) partition.component2();
    // Finds the index of the first hero attribute among the regular ones, or -1 when none is
    // marked hero.
    Iterator iterator5 = regular.iterator();
    int index = 0;
    while (true) {
      if (!(iterator5.hasNext())) {
        index = -1;
        break;
      }
      if (((AttributeStorageModel) iterator5.next()).isHeroAttribute()) {
        break;
      }
      index += 1;
    }
    // The hero is removed from a mutable copy, leaving the regular list itself unchanged.
    Iterable remainingAttributes = CollectionsKt.toMutableList((Collection) regular);
    AttributeStorageModel heroAttribute = null;
    if (index != -1) {
      // Only the first hero is removed; any later hero-marked attributes stay among the others.
      heroAttribute = (AttributeStorageModel) ((ArrayList) remainingAttributes).remove(index);
    }
    Iterable otherAttributes = remainingAttributes;
    ArrayList otherAttributeModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherAttributes, 10));
    for (AttributeStorageModel sa : (ArrayList<AttributeStorageModel>) otherAttributes) {
      otherAttributeModels.add(SessionAttributeModel.Companion.fromAttributeModel(sa));
    }
    if (heroAttribute != null) {
      heroAttributeModel = SessionAttributeModel.Companion.fromAttributeModel(heroAttribute);
    }
    AttributeStorageModel promoted = (AttributeStorageModel) CollectionsKt.firstOrNull(promotedSessionAttributes);
    if (promoted != null) {
      promotedAttributeModel = SessionAttributeModel.Companion.fromAttributeModel(promoted);
    }
    return new SessionModel(session, otherAttributeModels, heroAttributeModel, promotedAttributeModel, orderState, dateFormatProvider);
  }


  /**
   * Rejects a null mapper, then calls it and casts its result to List.
   */
  private static final List invokeCinemaRowsMapper(Function1 tmp0_rcvr, Object obj) {
    Intrinsics.checkNotNullParameter(tmp0_rcvr, "$tmp0");
    return (List) tmp0_rcvr.invoke(obj);
  }

  private static final List invokeFilmRowsMapper(Function1 tmp0_rcvr, Object obj) {
    Intrinsics.checkNotNullParameter(tmp0_rcvr, "$tmp0");
    return (List) tmp0_rcvr.invoke(obj);
  }

}
