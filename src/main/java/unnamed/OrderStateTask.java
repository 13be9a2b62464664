/*
 * Runnable that applies one of three static OrderStateImpl operations to a stored state, chosen by
 * mode.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateImpl;

public final class OrderStateTask implements Runnable {
    public final int mode;
    public final OrderStateImpl state;

    public OrderStateTask(OrderStateImpl state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // Mode 0 publishes and mode 1 refreshes; any other value, such as 2 or -1, clears the
        // state.
        if (mode != 0) {
            OrderStateImpl target;
            if (mode != 1) {
                target = this.state;
                OrderStateImpl.clearState(target);
            } else {
                target = this.state;
                OrderStateImpl.refreshState(target);
            }
        } else {
            OrderStateImpl.publishState(this.state);
        }

    }


}
