/*
 * Click listener bound to a seat map fragment that routes each click to one of two fragment
 * handlers, chosen by the action code.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapFragment;

public final class SeatMapClickListener implements View.OnClickListener {

    public final int action;

    public final SeatFirstSeatMapFragment fragment;

    public SeatMapClickListener(SeatFirstSeatMapFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Only action 0 goes to the next-button handler; every other value, such as 1, runs
            // the retry handler.
            case 0:
                SeatFirstSeatMapFragment.onNextButtonClick(fragment, view);
                return;
            default:
                SeatFirstSeatMapFragment.onRetryButtonClick(fragment, view);
        }
    }
}
