/*
 * Builds user-session results as RxJava chains over the loyalty and settings repositories.
 * refreshToken returns the Single held by a CachedSingle, whose factory runs createRefreshToken.
 * That chain first validates the saved member or creates an anonymous one, depending on the
 * loyalty data and the login mode. It then loads loyalty items, then messages, and finally takes
 * the first token and unwraps its Optional. getUserSessionId returns the order id directly when
 * one exists. refreshTokenPromise turns the refresh Single into a jdeferred promise that fails
 * with VolleyError.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.service.LogoutNeedForceLoginException;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.CachedSingle;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.DispatchingAdapter;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.SingleSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.internal.operators.single.SingleFlatMap;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import io.reactivex.rxkotlin.Observables;

public final class UserSessionManagerImpl implements UserSessionManager {
    private final LoyaltyRepository loyaltyRepository;
    private final OrderIdRepository orderIdRepository;
    private final SettingsRepository settingsRepository;
    /**
     * Assigned once in the constructor; its factory is the only caller of createRefreshToken.
     */
    private CachedSingle<UserSessionToken> cachedRefreshTokenSingle;

    @Inject
    public UserSessionManagerImpl(
            LoyaltyRepository loyaltyRepository,
            OrderIdRepository orderIdRepository,
            SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        Intrinsics.checkNotNullParameter(orderIdRepository, "orderIdRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.loyaltyRepository = loyaltyRepository;
        this.orderIdRepository = orderIdRepository;
        this.settingsRepository = settingsRepository;

        // Local Function0 whose invoke builds a new refresh chain on the enclosing instance;
        // CachedSingle is given only this factory, not a built Single.
        final class RefreshTokenFactory extends Lambda implements Function0 {
            @Override
            public final Single invoke() {
                return createRefreshToken();
            }

            RefreshTokenFactory() {
                super(0);
            }
        }
        this.cachedRefreshTokenSingle = new CachedSingle<>(new RefreshTokenFactory());
    }

    /**
     * Static bridges: each apply method forwards to a private map method that rejects a null
     * function, invokes it on o and casts the result, so a function returning the wrong type fails
     * here with ClassCastException.
     */
    public static SingleSource applyLoyaltyItemsMapper(Function1 function, Object o) {
        return mapLoyaltyItems(function, o);
    }

    public static String applyUserSessionIdMapper(Function1 function, Object o) {
        return mapUserSessionId(function, o);
    }

    public static SingleSource applyRefreshTokenMapper(Function1 function, Object o) {
        return mapRefreshToken(function, o);
    }

    private static final SingleSource mapAnonymousLogin(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(o);
    }

    /**
     * The steps run in strict order, and each flatMap subscribes to the next source only after the
     * previous Single succeeds. The member, items and messages values are not passed on; each step
     * only gates the next one. An error at any step skips the rest and reaches the subscriber, for
     * example LogoutNeedForceLoginException from validation.
     */
    private final Single createRefreshToken() {
        Single createRefreshToken = validateSavedMemberOrCreatedAnonymous();
        final class LoadLoyaltyItems extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((LoyaltyMember) o);
            }

            public final SingleSource invoke(LoyaltyMember it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return loyaltyRepository.getLoyaltyItems();
            }

            LoadLoyaltyItems() {
                super(1);
            }
        }
        // Indices 0 through 6 are each used once in this class, one per chain step; 1 marks the
        // item load.
        createRefreshToken = new SingleFlatMap(createRefreshToken, new DispatchingAdapter(new LoadLoyaltyItems(), 1));
        final class LoadLoyaltyMessages extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((LoyaltyMemberItems) o);
            }

            public final SingleSource invoke(LoyaltyMemberItems it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return loyaltyRepository.getLoyaltyMessages();
            }

            LoadLoyaltyMessages() {
                super(1);
            }
        }
        createRefreshToken = new SingleFlatMap(createRefreshToken, new DispatchingAdapter(new LoadLoyaltyMessages(), 2));
        final class LoadUserSessionToken extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final SingleSource invoke(List<? extends LoyaltyMessage> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // firstOrError keeps only the first token the repository emits after subscription;
                // if that observable completes without emitting, the Single fails with
                // NoSuchElementException.
                return loyaltyRepository.getUserSessionToken().firstOrError();
            }

            LoadUserSessionToken() {
                super(1);
            }
        }
        createRefreshToken = new SingleFlatMap(createRefreshToken, new DispatchingAdapter(new LoadUserSessionToken(), 3));
        // A map rather than a flatMap, because OptionalTokenMapper unwraps synchronously; the
        // chain therefore emits a UserSessionToken.
        return new SingleMap(createRefreshToken, new DispatchingAdapter(OptionalTokenMapper.INSTANCE, 4));
    }

    private static final SingleSource mapRefreshToken(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(o);
    }

    private static final SingleSource mapLoyaltyItems(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(o);
    }

    private static final SingleSource mapLoyaltyMessages(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(o);
    }

    private static final UserSessionToken mapUserSessionToken(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UserSessionToken) function.invoke(o);
    }

    public static SingleSource applyNewAnonymousLoginMapper(Function1 function, Object o) {
        return mapAnonymousLogin(function, o);
    }

    public static SingleSource applyLoyaltyMessagesMapper(Function1 function, Object o) {
        return mapLoyaltyMessages(function, o);
    }

    public static SingleSource applyValidateSavedMemberMapper(Function1 function, Object o) {
        return mapValidateSavedMember(function, o);
    }

    public static UserSessionToken applyUserSessionTokenMapper(Function1 function, Object o) {
        return mapUserSessionToken(function, o);
    }

    private static final String mapUserSessionId(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (String) function.invoke(o);
    }

    private final Single validateSavedMemberOrCreatedAnonymous() {
        // combineLatest emits only once both sources have emitted, and firstOrError keeps just
        // that first pair. Later loyalty or settings changes therefore do not rerun the decision
        // inside this Single.
        Single loyaltyAndSetting = Observables.INSTANCE.combineLatest(loyaltyRepository.getLoyaltyDataObservable(),
                settingsRepository.getSettings()).firstOrError();
        final class ValidateOrCreateMember extends Lambda implements Function1 {
            public final SingleSource invoke(Pair it) {
                Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
                LoyaltyRepository.LoyaltyData loyaltyData = (LoyaltyRepository.LoyaltyData) it.component1();
                ApplicationSettings settings = (ApplicationSettings) it.component2();
                Single resultListener;
                // Enforced login with an anonymous session never yields a member. If a member is
                // stored, clearAnonymousMember runs first, and any error from it is swallowed by
                // onErrorComplete with alwaysTrue. The chain then fails with
                // LogoutNeedForceLoginException. Without a stored member, it fails with that
                // exception directly.
                if (Intrinsics.areEqual(settings.getLoginMode(), LoginMode.Enforce.INSTANCE)
                        && loyaltyData.getAnonymous()) {
                    resultListener = loyaltyData.getLoyaltyMember() != null ?
                            new CompletableOnErrorComplete(loyaltyRepository.clearAnonymousMember(), Functions.alwaysTrue())
                                    .andThen(Single.error(new LogoutNeedForceLoginException())) :
                            Single.error(new LogoutNeedForceLoginException());
                } else {
                    // Only the case of no member with the anonymous flag set creates and logs in a
                    // new anonymous member. For example, anonymous false with no member, or any
                    // stored member at all, goes to validateSavedMember(true).
                    resultListener = loyaltyData.getLoyaltyMember() == null ?
                            loyaltyData.getAnonymous() ?
                                    createNewAnonymousMemberAndLogin() :
                                    loyaltyRepository.validateSavedMember(true) :
                            loyaltyRepository.validateSavedMember(true);
                }
                return resultListener;
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Pair) o);
            }

            ValidateOrCreateMember() {
                super(1);
            }
        }
        // Index 0 marks this as the first step of the refresh chain.
        return new SingleFlatMap(loyaltyAndSetting, new DispatchingAdapter(new ValidateOrCreateMember(), 0));
    }

    private static final SingleSource mapValidateSavedMember(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(o);
    }

    @Override
    public String generateUserSessionId() {
        // Each call asks VistaApplication for a new id; nothing here stores it or ties it to the
        // current session.
        VistaApplication.Companion companion = VistaApplication.Companion;
        return companion.generateUniqueId();
    }

    @Override
    public Single createNewAnonymousMemberAndLogin() {
        // Two dependent steps: create the member, then log in with its memberId. The emitted value
        // is whatever loginAnonymousMember emits, and a failure during creation skips the login.
        Single anonymousMember = loyaltyRepository.createNewAnonymousMember();
        final class LoginAnonymousMember extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((LoyaltyMember) o);
            }

            public final SingleSource invoke(LoyaltyMember it) {
                Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
                return loyaltyRepository.loginAnonymousMember(it.memberId);
            }

            LoginAnonymousMember() {
                super(1);
            }
        }
        return new SingleFlatMap(anonymousMember, new DispatchingAdapter(new LoginAnonymousMember(), 6));
    }

    @Override
    public String getOrderId() {
        return orderIdRepository.getOrderId();
    }

    @Override
    public String getStoredUserSessionId() {
        // Reads the loyalty repository's cached id directly, with no refresh.
        return loyaltyRepository.getCachedUserSessionId();
    }

    @Override
    public Single getUserSessionId() {
        // getOrderId is evaluated twice, once for the test and once for the value. With
        // OrderIdRepositoryImpl, a cached session id is returned as the order id when storage is
        // empty, so no refresh runs. Only when both are null does this map a refreshed token to
        // its session id.
        return getOrderId() != null ?
                Single.just(getOrderId()) :
                new SingleMap(refreshToken(), new DispatchingAdapter(UserSessionIdMapper.INSTANCE, 5));
    }

    @Override
    public Observable getUserSessionToken() {
        // Passes the repository's token stream through unchanged; createRefreshToken reads only
        // the first item of the same stream.
        return loyaltyRepository.getUserSessionToken();
    }

    @Override
    public Single refreshToken() {
        // Returns the CachedSingle's Single instead of calling createRefreshToken, so any reuse or
        // caching policy lives in CachedSingle.
        return cachedRefreshTokenSingle.provide();
    }

    @Override
    public Promise<UserSessionToken, VolleyError, TaskSuccessState> refreshTokenPromise() {
        DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        // Subscribes immediately, so the refresh starts when this method runs, not when listeners
        // attach to the promise; the Disposable returned by subscribeBy is not kept.
        SubscribersKt.subscribeBy(refreshToken(), new RejectWithVolleyError(deferred),
                new ResolveWithToken(deferred));
        Promise<UserSessionToken, VolleyError, TaskSuccessState> promise = deferred.promise();
        // Throws if jdeferred returns a null promise, so callers receive a non-null value or an
        // exception.
        Intrinsics.checkNotNullExpressionValue(promise, "promise(...)");
        return promise;
    }
}
