/*
 * Answers whether a named app feature is on, optionally for one cinema. Each FeatureType maps to a
 * fixed feature key. The repository looks that key up, and FeatureValuePredicate turns the
 * Optional result plus the cinema id into a Boolean. The watchlist type combines three such
 * lookups and is on only when all three are.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import com.google.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Observable;
import io.reactivex.functions.Function3;
import kotlin.Triple;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class FeatureManagerImpl implements FeatureManager {

    private final FeatureManagerRepository featureManagerRepository;

    @Inject
    public FeatureManagerImpl(FeatureManagerRepository featureManagerRepository) {
        this.featureManagerRepository = featureManagerRepository;
    }

    @Override
    public Single getFeature(FeatureManager.FeatureType type, String cinemaId) {
        // A null cinemaId makes any cinema-dependent feature report false, while features that do
        // not vary by cinema ignore it.
        switch(type) {
            case WATCHLIST: return getWatchlist(cinemaId);
            case GET_HELP: return getFeatureValue( "Connect.Mobile.GetHelp", cinemaId);
            case BOOKING_FEE_OVERRIDE: return getFeatureValue( "Connect.Mobile.Order.BookingFeeOverride", cinemaId);
            case SOCIAL_SIGN_ON: return getFeatureValue( "Connect.Loyalty.JwtAuthentication", cinemaId);
            case RECOMMENDATIONS_CONCESSIONS: return getFeatureValue( "Connect.Mobile.Recommendations.Concessions", cinemaId);
            case RECOMMENDATIONS_FILMS: return getFeatureValue("Connect.Mobile.Recommendations.Films", cinemaId);
            case RECOMMENDATIONS_CINEMAS: return getFeatureValue("Connect.Mobile.Recommendations.Cinemas", cinemaId);
            case PAYMENT_METHODS: return getFeatureValue("Connect.Mobile.PaymentMethods", cinemaId);
            case LOYALTY_SESSION_TOKEN: return getFeatureValue("Connect.Authentication.LoyaltySessionToken", cinemaId);
            case AUTHENTICATION_V2: return getFeatureValue("Connect.Mobile.ConnectJwtAuthenticationFallback", cinemaId);
            case APP_LAUNCH: return getFeatureValue("Connect.Mobile.AppLaunch", cinemaId);
            // Reached only for an enum constant not listed above.
            default:throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Single getFeatures() {
        // Passes the repository's Single straight through, so callers get its in-memory cache and
        // storage fallback.
        return featureManagerRepository.getFeatures();
    }

    private Single getFeatureValue(String featureName, final String cinemaId) {
        Single feature = this.featureManagerRepository.getFeature(featureName);
        Function1 function = new FeatureValuePredicate(cinemaId);
        // Bridges the Kotlin Function1 to RxJava's Function; the predicate returns a Boolean,
        // hence the cast.
        Function mapping = value -> (Boolean) function.invoke(value);
        // Example: a present feature with availabilityVariesByCinema true and ids ["1","2"] maps
        // to true for cinemaId "2", and to false for "3" or null.
        return new SingleMap(feature, mapping);
    }

    // The watchlist is only available when its get, add and delete features are all enabled.
    private Single getWatchlist(String cinemaId) {
        // zip pairs the first emission of each source, and each Single emits once, so one Triple
        // results; an error from any of the three lookups fails the whole zip.
        Observable zipped = Observable.zip(
                this.getFeatureValue( "Connect.Loyalty.Watchlist.Get", cinemaId).toObservable(),
                this.getFeatureValue( "Connect.Loyalty.Watchlist.Add", cinemaId).toObservable(),
                this.getFeatureValue( "Connect.Loyalty.Watchlist.Delete", cinemaId).toObservable(),
                (Function3<Object, Object, Object, Triple>) Triple::new);
        if (zipped == null) {
            throw new NullPointerException();
        }

        Function1 function = WatchlistPredicate.INSTANCE;
        Function mapping = value -> (Boolean) function.invoke(value);
        ObservableMap mapped = new ObservableMap(zipped, mapping);
        // Converts the one-item Observable back into a Single; the null default means an empty
        // source signals an error rather than yielding a fallback value.
        return new ObservableSingleSingle(mapped, null);
    }
}
