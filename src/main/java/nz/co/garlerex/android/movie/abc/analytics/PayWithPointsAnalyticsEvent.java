/*
 * Describes one pay-with-points step as an analytics event: the constructor takes a flow label,
 * three counts and two points figures, and getName and getProperties hand them to whatever
 * consumes the event interface. getProperties rebuilds its map from the final fields on every
 * call, so it reflects only the values passed at construction. The typed getters expose the same
 * values directly.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PayWithPointsAnalyticsEvent implements VistaAnalyticsEvent {
    /**
     * The points balance and the points spend are doubles, so fractional values such as 120.5
     * reach the properties map as Double values without rounding.
     */
    private final double availablePointsBalance;
    private final int eligibleConcessionCount;
    private final String flow;
    private final String name;
    private final int selectedConcessionCount;
    private final int selectedTicketCount;
    private final double totalPointsSpend;

    /**
     * The flow is null-checked before any field is set, so a null flow throws and no event is
     * built. The counts and points figures are primitives with no range check, so negative values
     * are stored as given.
     */
    public PayWithPointsAnalyticsEvent(String flow, int eligibleConcessionCount, int selectedConcessionCount, int selectedTicketCount, double availablePointsBalance, double totalPointsSpend) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
        this.eligibleConcessionCount = eligibleConcessionCount;
        this.selectedConcessionCount = selectedConcessionCount;
        this.selectedTicketCount = selectedTicketCount;
        this.availablePointsBalance = availablePointsBalance;
        this.totalPointsSpend = totalPointsSpend;
        this.name = "Pay With Points";
    }

    public final double getAvailablePointsBalance() {
        return this.availablePointsBalance;
    }

    public final int getEligibleConcessionCount() {
        return this.eligibleConcessionCount;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return this.name;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // Builds a new six-entry map per call in the order listed, with display-string keys; for
        // example, a selectedTicketCount of 2 becomes "Selected Ticket Count" mapped to Integer 2.
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Eligible Concession Count", Integer.valueOf(this.eligibleConcessionCount)), new Pair("Selected Concession Count", Integer.valueOf(this.selectedConcessionCount)), new Pair("Selected Ticket Count", Integer.valueOf(this.selectedTicketCount)), new Pair("Available Points Balance", Double.valueOf(this.availablePointsBalance)), new Pair("Total Points Spend", Double.valueOf(this.totalPointsSpend)));
    }

    public final int getSelectedConcessionCount() {
        return this.selectedConcessionCount;
    }

    public final int getSelectedTicketCount() {
        return this.selectedTicketCount;
    }

    public final double getTotalPointsSpend() {
        return this.totalPointsSpend;
    }
}
