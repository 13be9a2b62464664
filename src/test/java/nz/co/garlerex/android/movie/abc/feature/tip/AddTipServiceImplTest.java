package nz.co.garlerex.android.movie.abc.feature.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigDecimal;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.junit.Test;

public class AddTipServiceImplTest extends PurchaseBase {

    /** The cinema's tip values come from the launch data after a zero tip, and a chosen tip is set on the order (one past the int range is refused); a cinema with none offers none. */
    @Test
    public void aTipIsOfferedAndAdded() {
        openOrder(1);
        AddTipService tips = inject(AddTipService.class);
        List<TipValue> values = first(tips.getTipValues("0001"));
        assertEquals(4, values.size());
        assertEquals(0, values.get(0).getValue());
        assertEquals(10, values.get(2).getValue());
        assertTrue(values.get(2).isDefault());
        assertEquals(Boolean.FALSE, first(tips.hasTipValues("0003")));

        await(tips.addTip(500));
        assertTrue(failure(tips.addTip(Integer.MAX_VALUE + 1L).toSingleDefault(true)) instanceof TipExceedMaximumException);
    }

    /** The tip that the tip page sends is in the total that the app pays, so the paid order becomes a booking. */
    @Test
    public void aPaidOrderWithATipIsBooked() {
        OrderState order = openOrder(1);
        long total = order.getOrderTotalInCentsIncludingAllFees();
        AddTipViewModelImpl page = inject(AddTipViewModelImpl.class);
        page.setTipCustomAmount(new BigDecimal("2.50"));
        page.submit();
        for (long end = System.currentTimeMillis() + 10_000; order.getTipInCents() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(total + 250, order.getOrderTotalInCentsIncludingAllFees());
        assertNotNull(payByCard("4111111111111111"));
    }
}
