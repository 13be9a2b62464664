package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import nz.co.garlerex.android.framework.service.responses.OrderV2Response;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.feature.order.OrderV2MapperKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps an {@link OrderV2Response} to an {@link Order}.
 */
final class OrderResponseMapper extends Lambda implements Function1{
    public static final OrderResponseMapper INSTANCE = new OrderResponseMapper();

    @Override
    public Object invoke(Object value){
        // The untyped entry point casts its argument, so a value that is not an OrderV2Response
        // fails with ClassCastException.
        return invoke((OrderV2Response) value);
    }

    public final Order invoke(final OrderV2Response response){
        return OrderV2MapperKt.toDomain(response);
    }

    public OrderResponseMapper() {
        super(1);
    }
}
