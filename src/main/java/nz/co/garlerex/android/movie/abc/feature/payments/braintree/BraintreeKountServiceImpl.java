/*
 * Builds the list of key/value custom fields sent with a Braintree payment from the current
 * order's film, session and cinema, the logged-in loyalty member and the approved partial
 * payments. The three lookups are Singles zipped into a Triple of Optionals. Film and cinema
 * lookup errors become an empty Optional, while a failing session lookup fails the whole result.
 * Film and session are left empty in the food-and-drink flow or when their id is null or empty.
 * Each requested field is then turned into a string, and fields whose value stays null are
 * dropped, so the output keeps input order but may be shorter than the input.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.braintree;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import unnamed.LoyaltyMember;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.SingleEmitter;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.SingleSource;
import kotlin.Triple;

/**
 * Implements the service that turns requested customer field descriptors into concrete server key
 * and value pairs for the current order.
 */
public final class BraintreeKountServiceImpl implements BraintreeKountService {
    /**
     * Boolean-style fields are sent as these literal strings rather than as booleans.
     */
    private static final String FALSE_VALUE = "false";
    public static final Companion Companion = new Companion(null);
    private static final String TRUE_VALUE = "true";
    private final CinemaService cinemaService;
    private final FilmRepository filmRepository;
    /**
     * Supplies the film, session and cinema ids and the food-and-drink flag when the method is
     * called, and the selected tickets later, when the mapping step runs.
     */
    final OrderState orderState;
    private final SessionData sessionData;

    /**
     * Each dependency is checked with Kotlin intrinsics, so passing null throws at construction
     * instead of failing later inside a stream.
     */
    @Inject
    public BraintreeKountServiceImpl(OrderState orderState, FilmRepository filmRepository, SessionData sessionData, CinemaService cinemaService) {
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        Intrinsics.checkNotNullParameter(cinemaService, "cinemaService");
        this.orderState = orderState;
        this.filmRepository = filmRepository;
        this.sessionData = sessionData;
        this.cinemaService = cinemaService;
    }

    /**
     * loggedMember may be null, meaning no member is logged in; customerFields and
     * approvedPartialPayments must be non-null. Nothing is looked up until the returned Single is
     * subscribed, and each subscription repeats the lookups.
     */
    @Override
    public Single<List<ResultCustomerField>> generateBraintreeCustomFields(List<? extends BrainTreeCustomerField> customerFields, LoyaltyMember loggedMember, Collection<? extends PartialPayment> approvedPartialPayments) {
        LoyaltyMember loyaltyMember = loggedMember;
        Collection<? extends PartialPayment> collection = approvedPartialPayments;
        Intrinsics.checkNotNullParameter(customerFields, "customerFields");
        Intrinsics.checkNotNullParameter(collection, "approvedPartialPayments");
        // Zip waits for all three lookups and fails if any one fails. Only getSession can fail
        // this way, because the film and cinema lookups replace their errors with an empty
        // Optional.
        Single zipped = Single.zip(getFilm(this.orderState.getFilmId(), this.orderState.isFoodAndDrinkFlow()), getSession(this.orderState.getIndexingSessionId(), this.orderState.isFoodAndDrinkFlow()), getCinema(this.orderState.getCinemaId()),
                (film, session, cinema) -> generateBraintreeCustomFields$lambda$6$lambda$1((Optional) film, (Optional) session, (Optional) cinema));
        // Logs the failure at debug level but still passes the error on to the subscriber.
        Single loggedErrors = new SingleDoOnError(zipped, throwable -> generateBraintreeCustomFields$lambda$6$lambda$0((Throwable) throwable));
        return new SingleMap(loggedErrors, optionals -> {
            Triple triple = (Triple) optionals;
            Optional filmOptional = (Optional) triple.component1();
            Optional sessionOptional = (Optional) triple.component2();
            Optional cinemaOptional = (Optional) triple.component3();
            List<ResultCustomerField> resultFields = new ArrayList<>();
            Iterator<? extends BrainTreeCustomerField> fieldIterator = customerFields.iterator();
            while (fieldIterator.hasNext()) {
                ResultCustomerField resultCustomerField = null;
                BrainTreeCustomerField brainTreeCustomerField = fieldIterator.next();
                String value = null;
                // Each field subtype has its own branch; a subtype not handled here throws
                // NoWhenBranchMatchedException and fails the Single.
                if (brainTreeCustomerField instanceof BrainTreeCustomerField.MovieName) {
                    Film film = (Film) OptionalKt.get(filmOptional);
                    if (film != null) {
                        value = film.getTitle();
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.Genre) {
                    Film film = (Film) OptionalKt.get(filmOptional);
                    if (film != null) {
                        value = film.getGenreName();
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.SessionStartTime) {
                    Session session = (Session) OptionalKt.get(sessionOptional);
                    if (session != null) {
                        // The field carries its own date format, so two SessionStartTime fields
                        // can render the same showtime differently.
                        value = ((BrainTreeCustomerField.SessionStartTime) brainTreeCustomerField).getDateFormat().format(session.getShowtime().toDate());
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.HasAttributes) {
                    Session session = (Session) OptionalKt.get(sessionOptional);
                    // Falls back to an empty array so the scan below can run without a null check.
                    String[] sessionAttributes = session != null ? session.getAttributeShortNames() : null;
                    if (sessionAttributes == null) {
                        sessionAttributes = new String[0];
                    }
                    // Without a session the field is left out entirely
                    if (OptionalKt.get(sessionOptional) != null) {
                        value = FALSE_VALUE;
                        int i = 0;
                        int length = sessionAttributes.length;
                        // Linear scan for an exact, case-sensitive match: with attributes ["A",
                        // "B"], a field asking for "B" yields "true" and one asking for "C" yields
                        // "false".
                        while (true) {
                            if (i >= length) {
                                break;
                            } else if (Intrinsics.areEqual((Object) sessionAttributes[i], (Object) ((BrainTreeCustomerField.HasAttributes) brainTreeCustomerField).getAttribute())) {
                                value = TRUE_VALUE;
                                break;
                            } else {
                                i++;
                            }
                        }
                    } else {
                        value = null;
                    }
                    value = KotlinExtensionsKt.getExhaustive(value);
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.IsLoggedInMember) {
                    // Always yields a value, so this field is included in every result.
                    value = loyaltyMember != null ? TRUE_VALUE : FALSE_VALUE;
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.MemberLoyaltyClub) {
                    // Left out when no member is logged in or the member has no club name.
                    if (loyaltyMember != null) {
                        value = loyaltyMember.clubName;
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.MemberLoyaltyLevel) {
                    // An empty level name is treated like a missing one, so the field is left out
                    // rather than sent empty.
                    if (!(loyaltyMember == null || loyaltyMember.memberLevelName == null || loyaltyMember.memberLevelName.length() == 0)) {
                        value = loyaltyMember.memberLevelName;
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.HasVoucher) {
                    // Without selected tickets the field is left out entirely
                    if (this.orderState.getSelectedTickets().isEmpty()) {
                        value = null;
                    } else {
                        List<Ticket> selectedTickets = this.orderState.getSelectedTickets();
                        if (selectedTickets != null && selectedTickets.isEmpty()) {
                            value = FALSE_VALUE;
                        } else {
                            // Stops at the first voucher ticket: for tickets [adult, voucher] the
                            // result is "true", and for [adult, child] it is "false".
                            Iterator<Ticket> ticketIterator = selectedTickets.iterator();
                            while (true) {
                                if (!ticketIterator.hasNext()) {
                                    value = FALSE_VALUE;
                                    break;
                                } else if (ticketIterator.next().getType().isVoucher()) {
                                    value = TRUE_VALUE;
                                    break;
                                }
                            }
                        }
                    }
                    value = KotlinExtensionsKt.getExhaustive(value);
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.UseQantasPointsPayment) {
                    // A non-empty payment list is scanned for a QANTAS_POINTS payment; either way
                    // this branch always yields "true" or "false", so the field is always
                    // included.
                    if (collection == null || !collection.isEmpty()) {
                        Iterator<? extends PartialPayment> paymentIterator = collection.iterator();
                        while (true) {
                            if (!paymentIterator.hasNext()) {
                                value = FALSE_VALUE;
                                break;
                            } else if (paymentIterator.next().getType() == PaymentOptionType.QANTAS_POINTS) {
                                value = TRUE_VALUE;
                                break;
                            }
                        }
                    } else {
                        value = FALSE_VALUE;
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.FirstGiftcardNumber) {
                    // Keeps only gift card payments, in their original order, so the number sent
                    // is that of the first approved gift card; with no gift card payment the field
                    // is left out.
                    List<GiftCardPartialPayment> giftCardPayments = new ArrayList<>();
                    for (PartialPayment payment : collection) {
                        if (payment instanceof GiftCardPartialPayment) {
                            giftCardPayments.add((GiftCardPartialPayment) payment);
                        }
                    }
                    GiftCardPartialPayment firstGiftCard = CollectionsKt.firstOrNull(giftCardPayments);
                    if (firstGiftCard != null) {
                        value = firstGiftCard.GiftCardNumber;
                    }
                } else if (brainTreeCustomerField instanceof BrainTreeCustomerField.CinemaName) {
                    // Cinema is looked up in both flows, so its name can be sent even when film
                    // and session are empty.
                    Cinema cinema = (Cinema) OptionalKt.get(cinemaOptional);
                    if (cinema != null) {
                        value = cinema.getName();
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Any branch that left value null ends here, and that field adds nothing to the
                // result.
                String exhaustive = KotlinExtensionsKt.getExhaustive(value);
                if (exhaustive != null) {
                    // The field's server key becomes the key, so the same key appears twice if the
                    // caller requests the same field twice.
                    resultCustomerField = new ResultCustomerField(brainTreeCustomerField.getServerKey(), exhaustive);
                }
                if (resultCustomerField != null) {
                    resultFields.add(resultCustomerField);
                }
            }
            return resultFields;
        });
    }

    private static final void generateBraintreeCustomFields$lambda$6$lambda$0(Throwable throwable) {
        Timber.d(throwable);
    }

    /**
     * Packs the three lookup results into one Triple so the mapping step receives them together.
     */
    private static final Triple generateBraintreeCustomFields$lambda$6$lambda$1(Optional film, Optional session, Optional cinema) {
        Intrinsics.checkNotNullParameter(film, "film");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(cinema, "cinema");
        return new Triple(film, session, cinema);
    }

    /**
     * Uses SingleCreate, so the synchronous session lookup runs once per subscription; an
     * exception it throws reaches the subscriber as an error.
     */
    private final Single<Optional<Session>> getSession(String sessionID, boolean showingFoodAndDrinkFlow) {
        return new SingleCreate(emitter -> getSession$lambda$9(sessionID, showingFoodAndDrinkFlow, this, emitter));
    }

    private static final void getSession$lambda$9(String sessionID, boolean showingFoodAndDrinkFlow, BraintreeKountServiceImpl service, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The food-and-drink flow has no session to report, so it emits an empty Optional even
        // when an id is present.
        if (sessionID == null || sessionID.length() == 0 || showingFoodAndDrinkFlow) {
            emitter.onSuccess(Optional.None.INSTANCE);
        } else {
            emitter.onSuccess(OptionalKt.asOptional(service.sessionData.getSessionForId(sessionID)));
        }
    }

    /**
     * Deferred so the film repository is not queried until the zipped Single is subscribed.
     */
    private final Single<Optional<Film>> getFilm(String filmID, boolean showingFoodAndDrinkFlow) {
        return new SingleDefer(() -> getFilm$lambda$12(filmID, showingFoodAndDrinkFlow, this));
    }

    private static final SingleSource getFilm$lambda$12(String filmID, boolean showingFoodAndDrinkFlow, BraintreeKountServiceImpl service) {
        Intrinsics.checkNotNullParameter(service, "this$0");
        if (filmID == null || filmID.length() == 0 || showingFoodAndDrinkFlow) {
            return Single.just(Optional.None.INSTANCE);
        }
        Single filmById = service.filmRepository.getFilmById(filmID);
        // Any repository error is replaced by an empty Optional, so a missing film only drops the
        // film-based fields instead of failing the payment fields.
        return new SingleOnErrorReturn(new SingleMap(filmById, film -> getFilm$lambda$12$lambda$10((Film) film)), error -> getFilm$lambda$12$lambda$11((Throwable) error), null);
    }

    private static final Optional getFilm$lambda$12$lambda$10(Film film) {
        Intrinsics.checkNotNullParameter(film, "it");
        return OptionalKt.asOptional(film);
    }

    private static final Optional getFilm$lambda$12$lambda$11(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Optional.None.INSTANCE;
    }

    /**
     * Same deferred pattern as getFilm, but without a food-and-drink check; only a null or empty
     * id skips the lookup.
     */
    private final Single<Optional<Cinema>> getCinema(String cinemaID) {
        return new SingleDefer(() -> getCinema$lambda$15(cinemaID, this));
    }

    private static final SingleSource getCinema$lambda$15(String cinemaID, BraintreeKountServiceImpl service) {
        Intrinsics.checkNotNullParameter(service, "this$0");
        if (cinemaID == null || cinemaID.length() == 0) {
            return Single.just(Optional.None.INSTANCE);
        }
        Single cinemaForId = service.cinemaService.getCinemaForId(cinemaID);
        // Errors are swallowed into an empty Optional, which drops only the CinemaName field.
        return new SingleOnErrorReturn(new SingleMap(cinemaForId, cinema -> getCinema$lambda$15$lambda$13((Cinema) cinema)), error -> getCinema$lambda$15$lambda$14((Throwable) error), null);
    }

    private static final Optional getCinema$lambda$15$lambda$13(Cinema cinema) {
        Intrinsics.checkNotNullParameter(cinema, "it");
        return OptionalKt.asOptional(cinema);
    }

    private static final Optional getCinema$lambda$15$lambda$14(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Optional.None.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
