package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.appservice.SeatMapRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapFragment;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapFragment;
import nz.co.garlerex.android.movie.abc.service.restticketing.RestTicketingApiImpl;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;

/**
 * One object serves as consumer, mapper and filter, and `kind` picks which static handler receives
 * `target` and the value. accept() handles kinds 0 to 2, 4, 5, 11, 13 to 16, 18, 20, 26 and 27.
 * apply() handles kinds 3, 6 to 10, 12, 19 and 21 to 25. test() ignores `kind`.
 */
public final class ActionDispatcher implements Consumer, ValueMapper, ValueFilter {
    public final Function1 target;
    public final int kind;

    /**
     * `kind` must belong to the interface the instance is used through. Otherwise the call
     * silently falls to that method's default branch.
     */
    public ActionDispatcher(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RefundViewModelImpl.handleRefundValue(this.target, obj);
                return;
            case 1:
                RestTicketingApiImpl.handleTicketingValue(this.target, obj);
                return;
            case 2:
                RestTicketingApiImpl.handleTicketingOutcome(this.target, obj);
                return;
            case 4:
                RxActivityResult.handleActivityResult(this.target, obj);
                return;
            case 5:
                RxActivityResult.handleActivityOutcome(this.target, obj);
                return;
            case 11:
                SeatFirstOrderServiceImpl.handleOrderValue(this.target, obj);
                return;
            case 13:
                SeatFirstSeatMapFragment.handleSeatMapValue(this.target, obj);
                return;
            case 14:
                SeatFirstSeatMapFragment.handleSeatMapSelection(this.target, obj);
                return;
            case 15:
                SeatFirstSeatMapFragment.handleSeatMapState(this.target, obj);
                return;
            case 16:
                SeatFirstSeatMapFragment.handleSeatMapOutcome(this.target, obj);
                return;
            case 18:
                SeatFirstSeatMapViewModelImpl.handleViewModelValue(this.target, obj);
                return;
            case 20:
                SeatMapRepositoryImpl.handleRepositoryValue(this.target, obj);
                return;
            case 26:
                SeatSwapFragment.handleSwapValue(this.target, obj);
                return;
            case 27:
                SeatSwapFragment.handleSwapSelection(this.target, obj);
                return;
            // Every unlisted kind lands here, including apply-only kinds, e.g. kind 3 through
            // accept() runs handleSwapOutcome.
            default:
                SeatSwapFragment.handleSwapOutcome(this.target, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                return RestTicketingApiImpl.mapTicketingValue(this.target, obj);
            case 6:
                return SeatFirstOrderServiceImpl.mapOrderValue(this.target, obj);
            case 7:
                return SeatFirstOrderServiceImpl.mapOrderOutcome(this.target, obj);
            case 8:
                return SeatFirstOrderServiceImpl.mapOrderSeats(this.target, obj);
            case 9:
                return SeatFirstOrderServiceImpl.mapOrderTickets(this.target, obj);
            case 10:
                return SeatFirstOrderServiceImpl.mapOrderSession(this.target, obj);
            case 12:
                return SeatFirstSeatMapFragment.mapSeatMapValue(this.target, obj);
            case 19:
                return SeatMapRepositoryImpl.mapRepositoryValue(this.target, obj);
            case 21:
                return SeatMapRepositoryImpl.mapRepositoryLayout(this.target, obj);
            case 22:
                return SeatMapRepositoryImpl.mapRepositorySeats(this.target, obj);
            case 23:
                return SeatMapRepositoryImpl.mapRepositoryOutcome(this.target, obj);
            case 24:
                return SeatMapRepositoryImpl.mapRepositorySession(this.target, obj);
            case 25:
                return SeatSwapFragment.mapSwapValue(this.target, obj);
            // Every unlisted kind lands here, including accept-only kinds, e.g. kind 0 through
            // apply() runs mapSwapOutcome.
            default:
                return SeatSwapFragment.mapSwapOutcome(this.target, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        // The same filter runs for every `kind`.
        return SeatFirstSeatMapViewModelImpl.filterViewModelValue(this.target, obj);
    }
}
