package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderServiceImplTest;

import org.junit.Test;

public class VoucherServiceImplTest extends PurchaseBase {

    /** A ticket voucher with its PIN becomes a voucher ticket of the order; a wrong PIN or an unknown barcode is refused. */
    @Test
    public void aVoucherRedeemsATicket() {
        openOrder(1);
        VoucherService vouchers = inject(VoucherService.class);
        Throwable wrongPin = failure(vouchers.validateVoucher("1234567890", "9999", false));
        assertTrue(String.valueOf(wrongPin), wrongPin instanceof VoucherPinIncorrectException);
        Throwable unknown = failure(vouchers.validateVoucher("0000000000", null, false));
        assertTrue(String.valueOf(unknown), unknown instanceof VoucherException);

        List<VoucherTicketData> tickets = await(vouchers.validateVoucher("1234567890", "1111", false));
        assertEquals(1, tickets.size());
        assertEquals("0005", tickets.get(0).getTicketTypeCode());
        assertNotNull(tickets.get(0).getTicketId());
    }

    /** In a seat-first order the voucher is only checked: it names its ticket type, and a wrong PIN is a general voucher error. */
    @Test
    public void aVoucherIsCheckedForASeatFirstOrder() {
        SeatFirstOrderServiceImplTest.seatFirstOrder("0001", 1);
        VoucherService vouchers = inject(VoucherService.class);
        List<VoucherTicketData> tickets = await(vouchers.validateVoucher("1234567890", "1111", true));
        assertEquals(Collections.singletonList(new VoucherTicketData(null, "0005")), tickets);
        Throwable wrongPin = failure(vouchers.validateVoucher("1234567890", "9999", true));
        assertTrue(String.valueOf(wrongPin), wrongPin instanceof VoucherGeneralException);
    }
}
