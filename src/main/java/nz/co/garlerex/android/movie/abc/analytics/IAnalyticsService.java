/*
 * Defines the contract that FirebaseAnalyticsService implements. Callers send events, launches,
 * screens, logins and revenue through it, and set or read the current flow name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import unnamed.LoyaltyMember;

/**
 * Interface for analytics services
 */
public interface IAnalyticsService {

    /**
     * Setup the analytics service
     */
    void setupAnalyticsService(Boolean enabled);

    void trackEvent(@NonNull VistaAnalyticsEvent event);

    void trackLaunch();

    void trackScreen(@NonNull String screenName);

    /**
     * The flow set here can be read back with getFlow, and event constructors take it as their
     * "flow" argument.
     */
    void setFlow(StateMachineFlowType flow);

    String getFlow();

    void trackLoyaltyMemberLogin(LoyaltyMember loyaltyMember);

    void trackRevenue(double revenue, String currency);
}
