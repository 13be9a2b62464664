/*
 * Tests whether an OCBC payment status is IDLE, as one shared Kotlin function instance used to
 * filter the status stream.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OcbcPaymentStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdleStatusPredicate extends Lambda implements Function1 {

@Override
public Object invoke(Object o) {
    // Casts before delegating, so any argument that is not an OcbcPaymentStatus fails with
    // ClassCastException, and null fails the check below.
    return invoke((OcbcPaymentStatus) o);
}
public static final IdleStatusPredicate INSTANCE;

public final Boolean invoke(OcbcPaymentStatus state) {
    Intrinsics.checkNotNullParameter(state, "state");
    return state == OcbcPaymentStatus.IDLE;
}
        public IdleStatusPredicate() {
    super(1);
}
static {
    IdleStatusPredicate instance = new IdleStatusPredicate();
    INSTANCE = instance;
}
}
