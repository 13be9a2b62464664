/*
 * Combines the session manager, the tip sender and the stored tip configurations into the tip
 * operations callers use. addTip checks the amount first, then waits for the current user session
 * id and flat-maps it into the repository call, so no tip is sent until an id arrives.
 * getTipValues and hasTipValues share one first stage, getTipsConfigurations, which narrows each
 * stored list to an Optional configuration for the cinema. Each then maps that Optional to either
 * a list of choices or a Boolean.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import unnamed.SwitchingCallback;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class AddTipServiceImpl implements AddTipService {
    /**
     * Source of the stored configuration lists that getTipsConfigurations narrows down to one
     * cinema.
     */
    private final TipsConfigurationsRepository tipsConfigurationsRepo;
    private final AddTipRepository addTipRepository;
    /**
     * Supplies the session id that addTip needs before any tip can be sent.
     */
    private final UserSessionManager userSessionManager;

    @Inject
    public AddTipServiceImpl(TipsConfigurationsRepository tipsConfigurationsRepo, AddTipRepository addTipRepository, UserSessionManager userSessionManager) {
        Intrinsics.checkNotNullParameter(tipsConfigurationsRepo, "tipsConfigurationsRepo");
        Intrinsics.checkNotNullParameter(addTipRepository, "addTipRepository");
        Intrinsics.checkNotNullParameter(userSessionManager, "userSessionManager");
        this.tipsConfigurationsRepo = tipsConfigurationsRepo;
        this.addTipRepository = addTipRepository;
        this.userSessionManager = userSessionManager;
    }

    /**
     * Public entry that forwards to the private getTipValuesLambda; the three other invoke helpers
     * below follow the same pattern for the add, configuration and has-values results.
     */
    public static List invokeGetTipValuesLambda(Function1 function, Object value) {
        return getTipValuesLambda(function, value);
    }

    /**
     * Rejects a null function, applies it to the value and casts the result to CompletableSource,
     * so a result of another type fails with ClassCastException.
     */
    private static final CompletableSource addTipLambda(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

    public static CompletableSource invokeAddTipLambda(Function1 function, Object value) {
        return addTipLambda(function, value);
    }

    public static Optional invokeGetTipsConfigurationsLambda(Function1 function, Object value) {
        return getTipsConfigurationsLambda(function, value);
    }

    public static Boolean invokeHasTipValuesLambda(Function1 function, Object value) {
        return hasTipValuesLambda(function, value);
    }

    private static final List getTipValuesLambda(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (List) function.invoke(value);
    }

    /**
     * Shared first stage: each list the repository emits is mapped through a callback built around
     * a CinemaConfigurationSelector for this cinemaId, giving an Optional with the matching
     * configuration, the general one with no cinema id, or neither.
     */
    private Observable getTipsConfigurations(String cinemaId) {
        Observable tipsConfigurations = this.tipsConfigurationsRepo.getTipsConfigurations();
        CinemaConfigurationSelector selector = new CinemaConfigurationSelector(cinemaId);
        SwitchingCallback callback = new SwitchingCallback(selector, 13);
        return new ObservableMap(tipsConfigurations, callback);
    }

    private static final Optional getTipsConfigurationsLambda(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Optional) function.invoke(value);
    }

    private static final Boolean hasTipValuesLambda(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Boolean) function.invoke(value);
    }

    @Override
    public Completable addTip(final long tipInCents) {
        // tips beyond the int range are rejected
        if (tipInCents > Integer.MAX_VALUE) {
            return Completable.error(new TipExceedMaximumException(tipInCents));
        }
        // The tip call depends on this Single: the flat-map below reaches the repository only
        // after it succeeds with an id, and an error from it ends the Completable without sending
        // anything.
        Single userSessionIdSingle = this.userSessionManager.getUserSessionId();
        // Carries the amount into the flat-map callback and reads the repository through the
        // enclosing service instance.
        final class AddTipFunction extends Lambda implements Function1 {
            final long tipInCents;

            AddTipFunction(long tipInCents) {
                super(1);
                this.tipInCents = tipInCents;
            }

            @Override
            public Object invoke(Object o) {
                // Untyped Function1 entry; it casts the value to String before delegating to the
                // typed overload.
                return invoke((String) o);
            }

            /**
             * The Completable returned here is the source the flat-map subscribes to for the
             * actual send.
             */
            public final CompletableSource invoke(String userSessionId) {
                Intrinsics.checkNotNullParameter(userSessionId, "userSessionId");
                return AddTipServiceImpl.this.addTipRepository.addTip(tipInCents, userSessionId);
            }
        }
        AddTipFunction addTipFunction = new AddTipFunction(tipInCents);
        SwitchingCallback callback = new SwitchingCallback(addTipFunction, 14);
        return new SingleFlatMapCompletable(userSessionIdSingle, callback);
    }

    @Override
    public Observable getTipValues(String cinemaId) {
        // A null id is rejected up front. Otherwise the selector's first scan would match a
        // configuration whose cinema id is null directly.
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        Observable tipsConfigurations = getTipsConfigurations(cinemaId);
        // Each Optional becomes the list of tip choices headed by a zero tip, so even an empty
        // Optional still yields a one-element list.
        SwitchingCallback callback = new SwitchingCallback(TipValuesFunction.INSTANCE, 11);
        return new ObservableMap(tipsConfigurations, callback);
    }

    @Override
    public Observable hasTipValues(String cinemaId) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        Observable tipsConfigurations = getTipsConfigurations(cinemaId);
        // Each Optional becomes true when a configuration was selected and false otherwise; a
        // selected configuration with no tip values still gives true.
        SwitchingCallback callback = new SwitchingCallback(HasTipValuesFunction.INSTANCE, 12);
        return new ObservableMap(tipsConfigurations, callback);
    }
}
