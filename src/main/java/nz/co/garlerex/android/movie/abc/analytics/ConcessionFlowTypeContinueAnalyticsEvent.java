/*
 * Records the concession flow type chosen when continuing. The event is named "Concession Delivery
 * Choice", and the chosen value is carried under the "Delivery Option" key.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionFlowTypeContinueAnalyticsEvent implements VistaAnalyticsEvent {
    private final String concessionFlowType;
    private final String flow;

    public ConcessionFlowTypeContinueAnalyticsEvent(final String flow,
            final String concessionFlowType) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(concessionFlowType, "concessionFlowType");
        this.flow = flow;
        this.concessionFlowType = concessionFlowType;
    }

    public final String getConcessionFlowType() {
        return this.concessionFlowType;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override
    public String getName() {
        // Firebase receives this name as "concession_delivery_choice".
        return "Concession Delivery Choice";
    }

    @Override
    public Map<String, Object> getProperties() {
        // The value stored under "Delivery Option" is concessionFlowType, so this event and
        // ConcessionDeliveryChoiceAnalyticsEvent produce the same normalized parameter key,
        // "delivery_option".
        return MapsKt.mapOf(new Pair("Flow", this.flow),
                new Pair("Delivery Option", this.concessionFlowType));
    }
}
