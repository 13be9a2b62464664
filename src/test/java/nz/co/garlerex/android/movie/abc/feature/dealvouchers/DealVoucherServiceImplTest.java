package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.junit.Test;

public class DealVoucherServiceImplTest extends PurchaseBase {

    /** A deal voucher entered on the order summary joins the order and can be taken off again; the same voucher twice, or taking off one not on the order, is refused. */
    @Test
    public void aDealVoucherIsAppliedAndRemoved() {
        OrderState order = openOrder(2);
        DealVoucherService vouchers = inject(DealVoucherService.class);
        Throwable notOnOrder = failure(vouchers.removeDealVoucher("5555000011", "D1").toSingleDefault(true));
        assertTrue(String.valueOf(notOnOrder), notOnOrder instanceof RemoveDealVoucherRequestedVoucherIsNotInOrderException);

        await(vouchers.applyDealVoucher("5555000011"));
        assertEquals(1, order.getDealVouchers().size());
        assertEquals("5555000011", order.getDealVouchers().get(0).getBarcode());
        assertEquals("D1", order.getDealVouchers().get(0).getDealDefinitionId());
        Throwable again = failure(vouchers.applyDealVoucher("5555000011").toSingleDefault(true));
        assertTrue(String.valueOf(again), again instanceof DealVoucherAlreadyAddedException);

        await(vouchers.removeDealVoucher("5555000011", "D1"));
        assertTrue(order.getDealVouchers().isEmpty());
    }
}
