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
import unnamed.av0;
import unnamed.cd5;
import unnamed.cj5;
import unnamed.el5;
import unnamed.lc5;
import unnamed.ny2;
import unnamed.rc5;
import unnamed.rz3;
import unnamed.sa2;
import unnamed.ua2;
import unnamed.vb5;
import unnamed.w83;
import unnamed.x04;
import unnamed.y94;
import unnamed.yd8;

public final class UserSessionManagerImpl implements UserSessionManager {
    private final LoyaltyRepository loyaltyRepository;
    private final OrderIdRepository orderIdRepository;
    private final SettingsRepository settingsRepository;
    /**
     * All refreshToken calls go through this one CachedSingle. Its factory is the only caller of
     * createRefreshToken.
     */
    private CachedSingle<UserSessionToken> cachedRefreshTokenSingle;

    @Inject
    public UserSessionManagerImpl(
            LoyaltyRepository loyaltyRepository,
            OrderIdRepository orderIdRepository,
            SettingsRepository settingsRepository) {
        ny2.f(loyaltyRepository, "loyaltyRepository");
        ny2.f(orderIdRepository, "orderIdRepository");
        ny2.f(settingsRepository, "settingsRepository");
        this.loyaltyRepository = loyaltyRepository;
        this.orderIdRepository = orderIdRepository;
        this.settingsRepository = settingsRepository;

        final class RefreshTokenFactory extends w83 implements sa2 {
            @Override
            public final vb5 invoke() {
                return createRefreshToken();
            }

            RefreshTokenFactory() {
                super(0);
            }
        }
        this.cachedRefreshTokenSingle = new CachedSingle<>(new RefreshTokenFactory());
    }

    public static cd5 applyLoyaltyItemsMapper(ua2 function, Object o) {
        return mapLoyaltyItems(function, o);
    }

    public static String applyUserSessionIdMapper(ua2 function, Object o) {
        return mapUserSessionId(function, o);
    }

    public static cd5 applyRefreshTokenMapper(ua2 function, Object o) {
        return mapRefreshToken(function, o);
    }

    /**
     * These map helpers cast whatever the function returns, so a result of another type throws
     * ClassCastException here.
     */
    private static final cd5 mapAnonymousLogin(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(o);
    }

    /**
     * Builds the refresh chain in a fixed order: validate or create the member, load loyalty
     * items, load loyalty messages, fetch the user session token, then unwrap it from its
     * Optional. Each later step does not use the value it receives, so the order only sequences
     * the repository calls. Moving a step changes which calls have run before the token is read.
     */
    private final vb5 createRefreshToken() {
        vb5 createRefreshToken = validateSavedMemberOrCreatedAnonymous();
        final class LoadLoyaltyItems extends w83 implements ua2 {
            @Override
            public Object invoke(Object o) {
                return invoke((LoyaltyMember) o);
            }

            public final cd5 invoke(LoyaltyMember it) {
                ny2.f(it, "it");
                return loyaltyRepository.getLoyaltyItems();
            }

            LoadLoyaltyItems() {
                super(1);
            }
        }
        createRefreshToken = new lc5(createRefreshToken, new DispatchingAdapter(new LoadLoyaltyItems(), 1));
        final class LoadLoyaltyMessages extends w83 implements ua2 {
            @Override
            public Object invoke(Object o) {
                return invoke((LoyaltyMemberItems) o);
            }

            public final cd5 invoke(LoyaltyMemberItems it) {
                ny2.f(it, "it");
                return loyaltyRepository.getLoyaltyMessages();
            }

            LoadLoyaltyMessages() {
                super(1);
            }
        }
        createRefreshToken = new lc5(createRefreshToken, new DispatchingAdapter(new LoadLoyaltyMessages(), 2));
        final class LoadUserSessionToken extends w83 implements ua2 {
            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final cd5 invoke(List<? extends LoyaltyMessage> it) {
                ny2.f(it, "it");
                return loyaltyRepository.getUserSessionToken().j();
            }

            LoadUserSessionToken() {
                super(1);
            }
        }
        createRefreshToken = new lc5(createRefreshToken, new DispatchingAdapter(new LoadUserSessionToken(), 3));
        return new rc5(createRefreshToken, new DispatchingAdapter(OptionalTokenMapper.INSTANCE, 4));
    }

    private static final cd5 mapRefreshToken(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(o);
    }

    private static final cd5 mapLoyaltyItems(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(o);
    }

    private static final cd5 mapLoyaltyMessages(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(o);
    }

    private static final UserSessionToken mapUserSessionToken(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (UserSessionToken) function.invoke(o);
    }

    public static cd5 applyNewAnonymousLoginMapper(ua2 function, Object o) {
        return mapAnonymousLogin(function, o);
    }

    public static cd5 applyLoyaltyMessagesMapper(ua2 function, Object o) {
        return mapLoyaltyMessages(function, o);
    }

    public static cd5 applyValidateSavedMemberMapper(ua2 function, Object o) {
        return mapValidateSavedMember(function, o);
    }

    public static UserSessionToken applyUserSessionTokenMapper(ua2 function, Object o) {
        return mapUserSessionToken(function, o);
    }

    private static final String mapUserSessionId(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (String) function.invoke(o);
    }

    /**
     * Reads loyalty data and settings together and picks the first step of the refresh chain from
     * them.
     */
    private final vb5 validateSavedMemberOrCreatedAnonymous() {
        x04 loyaltyAndSetting = yd8.a(loyaltyRepository.getLoyaltyDataObservable(),
                settingsRepository.getSettings()).j();
        final class ValidateOrCreateMember extends w83 implements ua2 {
            public final cd5 invoke(y94 it) {
                ny2.f(it, "<name for destructuring parameter 0>");
                LoyaltyRepository.LoyaltyData loyaltyData = (LoyaltyRepository.LoyaltyData) it.component1();
                ApplicationSettings settings = (ApplicationSettings) it.component2();
                vb5 resultListener;
                // Enforce login mode does not allow an anonymous session. An existing anonymous
                // member is cleared first and then the chain fails with
                // LogoutNeedForceLoginException. With no member it fails at once.
                if (ny2.a(settings.getLoginMode(), LoginMode.Enforce.INSTANCE)
                        && loyaltyData.getAnonymous()) {
                    resultListener = loyaltyData.getLoyaltyMember() != null ?
                            new av0(loyaltyRepository.clearAnonymousMember(), cj5.f)
                                    .d(vb5.d(new LogoutNeedForceLoginException())) :
                            vb5.d(new LogoutNeedForceLoginException());
                } else {
                    // Otherwise only an anonymous state with no member creates and logs in a new
                    // anonymous member. Every other case, including a non-anonymous state with no
                    // member, validates the saved member.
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
                return invoke((y94) o);
            }

            ValidateOrCreateMember() {
                super(1);
            }
        }
        return new lc5(loyaltyAndSetting, new DispatchingAdapter(new ValidateOrCreateMember(), 0));
    }

    private static final cd5 mapValidateSavedMember(ua2 function, Object o) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(o);
    }

    @Override
    public String generateUserSessionId() {
        VistaApplication.Companion companion = VistaApplication.Companion;
        return companion.generateUniqueId();
    }

    /**
     * Creates an anonymous member, then logs in with that member's id. The login step takes the
     * created member as its input.
     */
    @Override
    public vb5 createNewAnonymousMemberAndLogin() {
        vb5 anonymousMember = loyaltyRepository.createNewAnonymousMember();
        final class LoginAnonymousMember extends w83 implements ua2 {
            @Override
            public Object invoke(Object o) {
                return invoke((LoyaltyMember) o);
            }

            public final cd5 invoke(LoyaltyMember it) {
                ny2.f(it, "<name for destructuring parameter 0>");
                return loyaltyRepository.loginAnonymousMember(it.memberId);
            }

            LoginAnonymousMember() {
                super(1);
            }
        }
        return new lc5(anonymousMember, new DispatchingAdapter(new LoginAnonymousMember(), 6));
    }

    @Override
    public String getOrderId() {
        return orderIdRepository.getOrderId();
    }

    @Override
    public String getStoredUserSessionId() {
        return loyaltyRepository.getCachedUserSessionId();
    }

    /**
     * An existing order id is returned directly and no refresh runs. Only when it is null does the
     * refresh chain run, and the session id of the resulting token becomes the result. getOrderId
     * is read twice.
     */
    @Override
    public vb5 getUserSessionId() {
        return getOrderId() != null ?
                vb5.e(getOrderId()) :
                new rc5(refreshToken(), new DispatchingAdapter(UserSessionIdMapper.INSTANCE, 5));
    }

    @Override
    public rz3 getUserSessionToken() {
        return loyaltyRepository.getUserSessionToken();
    }

    @Override
    public vb5 refreshToken() {
        return cachedRefreshTokenSingle.provide();
    }

    /**
     * Adapts the refresh chain to a jdeferred promise. A token resolves it, and any Throwable
     * rejects it wrapped in a VolleyError. No progress is reported here.
     */
    @Override
    public Promise<UserSessionToken, VolleyError, TaskSuccessState> refreshTokenPromise() {
        DeferredObject<UserSessionToken, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        el5.b(refreshToken(), new RejectWithVolleyError(deferred),
                new ResolveWithToken(deferred));
        Promise<UserSessionToken, VolleyError, TaskSuccessState> promise = deferred.promise();
        ny2.e(promise, "promise(...)");
        return promise;
    }
}
