/*
 * Records an express payment started from the summary screen, with the flow, whether concessions
 * are in the order, and the express payment type. It is logged under the name
 * "summary_expresspay".
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExpressPaymentAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;
    private final boolean hasConcession;
    private final String paymentType;

    public ExpressPaymentAnalyticsEvent(final String flow, final boolean hasConcession,
            final String paymentType) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        // paymentType is null-checked like flow, since both strings go into the property map
        // directly.
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        this.flow = flow;
        this.hasConcession = hasConcession;
        this.paymentType = paymentType;
    }

    public final String getFlow() {
        return this.flow;
    }

    public final boolean getHasConcession() {
        return this.hasConcession;
    }

    @Override
    public String getName() {
        return "Summary ExpressPay";
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    @Override
    public Map<String, Object> getProperties() {
        // Three entries are built. The boolean is sent through FirebaseAnalyticsService as an
        // AnalyticsBoolString raw value, and paymentType is sent under the key
        // "express_payment_type".
        return MapsKt.mapOf(new Pair("Flow", this.flow),
                new Pair("Has Concessions", Boolean.valueOf(this.hasConcession)),
                new Pair("Express Payment Type", this.paymentType));
    }
}
