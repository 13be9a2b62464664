/*
 * Reports a continue action on the payment step as an analytics event carrying the flow and the
 * chosen payment type. Both strings must be non-null at construction and come back as the two
 * entries of getProperties, under a fixed event name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentContinueAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;
    private final String paymentType;

    public PaymentContinueAnalyticsEvent(String flow, String paymentType) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        this.flow = flow;
        this.paymentType = paymentType;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Payment Continue";
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // The map is created anew on each call, with "Flow" ahead of "Payment Type" in iteration
        // order.
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Payment Type", this.paymentType));
    }
}
