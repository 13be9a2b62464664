/*
 * Fetches recommended films for a territory through the mobile API, authenticated by a session
 * token from UserSessionManager. getRecommendedFilms gives a TokenRequestFunction to
 * UserSessionManagerKt.sendWithRetry to get a Single of the API response. It then wraps that in an
 * RxJava SingleMap whose mapping step is a MethodRefDispatcher around the shared response mapper.
 * The public static entry point runs that mapper and casts its output to a List.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import unnamed.MethodRefDispatcher;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;

public final class RecommendedFilmRepositoryImpl implements RecommendedFilmRepository {

    private final MobileApi mobileApi;

    private final UserSessionManager userSessionManager;

    @Inject
    public RecommendedFilmRepositoryImpl(final MobileApi mobileApi,
                                         final UserSessionManager userSessionManager) {
        // Null dependencies fail immediately at construction instead of during a later request.
        Intrinsics.checkNotNullParameter(mobileApi, "mobileApi");
        Intrinsics.checkNotNullParameter(userSessionManager, "userSessionManager");
        this.mobileApi = mobileApi;
        this.userSessionManager = userSessionManager;
    }

    // Entry point used by the dispatcher to run the response mapper
    public static List invokeRecommendedFilmsMapper(Function1 mapper, Object response) {
        return mapRecommendedFilms(mapper, response);
    }

    /**
     * Requires a non-null mapper that returns a List; a non-list result throws ClassCastException
     * on the cast.
     */
    private static final List mapRecommendedFilms(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (List) mapper.invoke(p0);
    }

    @Override
    public Single getRecommendedFilms(String territoryId) {
        Single filmsSingle = UserSessionManagerKt.sendWithRetry(userSessionManager,
                new TokenRequestFunction(territoryId));

        // The shared stateless singleton mapper is reused rather than creating one per call.
        final RecommendedFilmRepositoryImpl$getRecommendedFilms$2 mapper = RecommendedFilmRepositoryImpl$getRecommendedFilms$2.INSTANCE;
        MethodRefDispatcher dispatcher = new MethodRefDispatcher(mapper, 19);

        // getClass() dereferences the Single, so a null from sendWithRetry throws
        // NullPointerException here, before SingleMap is built.
        filmsSingle.getClass();
        return new SingleMap(filmsSingle, dispatcher);
    }

    /**
     * Inner rather than static, so each instance reaches the enclosing repository's mobileApi; the
     * territory id is captured at construction.
     */
    final class TokenRequestFunction extends Lambda implements Function1 {

        final String territoryId;

        public final Single invoke(UserSessionToken token) {
            Intrinsics.checkNotNullParameter(token, "token");
            Single recommendedFilms = RecommendedFilmRepositoryImpl.this.mobileApi
                    .getRecommendedFilms(new FilmRecommendationRequest(token.getLoyaltySessionToken(), territoryId));
            // A null Single returned by the API call throws here rather than reaching
            // sendWithRetry.
            Intrinsics.checkNotNullExpressionValue(recommendedFilms, "getRecommendedFilms(...)");
            return recommendedFilms;
        }

        @Override
        public Object invoke(Object o) {
            // Bridge for Function1; the argument must be a UserSessionToken, which the typed
            // overload null-checks.
            return invoke((UserSessionToken) o);
        }

        public TokenRequestFunction(String territoryId) {
            super(1);
            this.territoryId = territoryId;
        }
    }
}
