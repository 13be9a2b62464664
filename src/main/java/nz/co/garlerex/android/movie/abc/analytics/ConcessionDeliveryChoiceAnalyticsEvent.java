/*
 * Records the delivery option picked on the item grid, together with the flow and whether
 * concessions are present. When FirebaseAnalyticsService sends it, the name becomes
 * "itemgrid_delivery_choice".
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionDeliveryChoiceAnalyticsEvent implements VistaAnalyticsEvent {
    private final String deliveryOption;
    private final String flow;
    private final boolean hasConcession;

    public ConcessionDeliveryChoiceAnalyticsEvent(final String flow, final boolean hasConcession,
            final String deliveryOption) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        // Both string properties are checked for null here, while the boolean needs no check.
        Intrinsics.checkNotNullParameter(deliveryOption, "deliveryOption");
        this.flow = flow;
        this.hasConcession = hasConcession;
        this.deliveryOption = deliveryOption;
    }

    public final String getDeliveryOption() {
        return this.deliveryOption;
    }

    public final String getFlow() {
        return this.flow;
    }

    public final boolean getHasConcession() {
        return this.hasConcession;
    }

    @Override
    public String getName() {
        return "ItemGrid Delivery Choice";
    }

    @Override
    public Map<String, Object> getProperties() {
        // Builds three entries. hasConcession is boxed to Boolean, which the Firebase service
        // sends as an AnalyticsBoolString raw value. deliveryOption is sent as given, under the
        // key "delivery_option".
        return MapsKt.mapOf(new Pair("Flow", this.flow),
                new Pair("Has Concessions", Boolean.valueOf(this.hasConcession)),
                new Pair("Delivery Option", this.deliveryOption));
    }
}
