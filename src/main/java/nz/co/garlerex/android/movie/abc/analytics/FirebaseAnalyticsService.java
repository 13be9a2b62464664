/*
 * Implements IAnalyticsService on top of Firebase Analytics. It turns each VistaAnalyticsEvent
 * into a Firebase event: the name and property keys are normalized, and every value is placed in a
 * Bundle as a string. It also keeps the current flow name, which callers read through getFlow. It
 * logs launch and purchase events, sets the user id on loyalty login, records the current screen,
 * and switches collection on or off. The Firebase instance is obtained lazily from the application
 * context, so it is first touched only when one of these methods runs.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.inject.Inject;

import java.util.Locale;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoyaltyMember;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class FirebaseAnalyticsService implements IAnalyticsService {
    private final IContextProvider contextProvider;
    private final Lazy analyticsHolder;
    /**
     * Holds the raw value chosen by setFlow. It starts as the empty string, not null.
     */
    private String flowName;

    @Inject
    public FirebaseAnalyticsService(final IContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
        // The FirebaseAnalytics instance is created on first use
        this.analyticsHolder = LazyKt.lazy(new Function0() {

            @Override
            public final FirebaseAnalytics invoke() {
                // Uses the application context, so the instance does not depend on any one
                // activity's lifetime.
                return FirebaseAnalytics
                        .getInstance(FirebaseAnalyticsService.this.contextProvider
                                .getApplicationContext());
            }
        });
        this.flowName = "";
    }

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) this.analyticsHolder.getValue();
    }

    /**
     * Lowercases with the English locale, replaces plain spaces with underscores, and then strips
     * every character that is neither a word character nor whitespace. For example, "Loyalty
     * Member or Guest" becomes "loyalty_member_or_guest", and "Has Concessions?" would become
     * "has_concessions".
     */
    private final String normalize(final String s) {
        final String lowerCase = s.toLowerCase(Locale.ENGLISH);
        return new Regex("[^\\w\\s]")
                .replace(StringsKt.replace(lowerCase, " ", "_", false), "");
    }

    @Override
    public String getFlow() {
        String flowName;
        // The "Unknown" fallback applies only to null. Before setFlow is first called, this
        // returns the empty string set in the constructor.
        if ((flowName = this.flowName) == null) {
            flowName = "Unknown";
        }
        return flowName;
    }

    @Override
    public void setFlow(final StateMachineFlowType flowType) {
        Intrinsics.checkNotNullParameter(flowType, "flowType");
        String rawValue;
        // Six flow types map to their own AnalyticsOrderFlowType values. Any other constant falls
        // through to CinemaFirst.
        switch (flowType) {
            case FoodAndDrink:
                rawValue = AnalyticsOrderFlowType.FoodAndDrink.rawValue;
                break;
            case FilmsFirst:
                rawValue = AnalyticsOrderFlowType.FilmFirst.rawValue;
                break;
            case Purchases:
                rawValue = AnalyticsOrderFlowType.Purchases.rawValue;
                break;
            case RecommendedFilms:
                rawValue = AnalyticsOrderFlowType.Recommended.rawValue;
                break;
            case WatchNow:
                rawValue = AnalyticsOrderFlowType.WatchNow.rawValue;
                break;
            case WatchList:
                rawValue = AnalyticsOrderFlowType.WatchList.rawValue;
                break;
            default:
                rawValue = AnalyticsOrderFlowType.CinemaFirst.rawValue;
                break;
        }
        this.flowName = rawValue;
    }

    @Override
    public void setupAnalyticsService(final Boolean b) {
        this.setupAnalyticsService(b.booleanValue());
    }

    @Override
    public void trackEvent(VistaAnalyticsEvent model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Bundle bundle = new Bundle();
        // Every value is stored with putString, so numbers reach Firebase as their toString text.
        for (Map.Entry<String, Object> entry : model.getProperties().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Booleans are written as the AnalyticsBoolString raw values, not as "true" or "false"
            // from toString.
            if (value instanceof Boolean) {
                String string;
                if (((Boolean) value).booleanValue()) {
                    string = AnalyticsBoolString.True.rawValue;
                }
                else {
                    string = AnalyticsBoolString.False.rawValue;
                }
                bundle.putString(this.normalize(key), string);
            }
            else {
                bundle.putString(this.normalize(key), value.toString());
            }
        }
        final FirebaseAnalytics analytics = this.getAnalytics();
        // The event name goes through the same normalization as the keys, so "Booking Complete" is
        // logged as "booking_complete".
        final String eventName = this.normalize(model.getName());
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void trackLaunch() {
        final FirebaseAnalytics analytics = this.getAnalytics();
        final Bundle bundle = new Bundle();
        // Logs the launch with an empty Bundle because this event carries no parameters.
        analytics.logEvent("app_open", bundle);
    }

    @Override
    public void trackLoyaltyMemberLogin(final LoyaltyMember loyaltyMember) {
        // Logging in without a member is a no-op. Otherwise the member id becomes the Firebase
        // user id for later events.
        if (loyaltyMember == null) {
            return;
        }
        this.getAnalytics().setUserId(loyaltyMember.memberId);
    }

    @Override
    public void trackRevenue(final double n, final String s) {
        Intrinsics.checkNotNullParameter(s, "currencyCode");
        final FirebaseAnalytics analytics = this.getAnalytics();
        final Bundle bundle = new Bundle();
        // The amount and currency are sent under the keys "value" and "currency" of a "purchase"
        // event. For example, 12.5 in NZD becomes value = 12.5 and currency = "NZD".
        bundle.putString("currency", s);
        bundle.putDouble("value", n);
        analytics.logEvent("purchase", bundle);
    }

    @Override
    public void trackScreen(String s) {
        Intrinsics.checkNotNullParameter(s, "screenName");
        final Activity currentActivity = this.contextProvider.getCurrentActivity();
        // With no current activity the screen name is dropped silently, because setCurrentScreen
        // needs an activity.
        if (currentActivity != null) {
            this.getAnalytics().setCurrentScreen(currentActivity, s, null);
        }
    }

    /**
     * The boxed overload from the interface unboxes its argument and delegates here.
     */
    public void setupAnalyticsService(final boolean b) {
        final FirebaseAnalytics analytics = this.getAnalytics();
        analytics.setAnalyticsCollectionEnabled(b);
    }
}
