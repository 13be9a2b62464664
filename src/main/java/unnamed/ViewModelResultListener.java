/*
 * Forwards callbacks from three listener interfaces to static handlers, passing along the stored
 * Function22. The two-argument accept is routed by resultType, e always goes to the seat-swap
 * test, and onFragmentResult hands the result key and bundle to FragmentKt.a.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapViewModelImpl;

public final class ViewModelResultListener implements FragmentResultListener, u60, w60 {
    public final Function22 viewModel;
    /**
     * Chooses the accept target only; it has no effect on e or onFragmentResult.
     */
    public final int resultType;

    public ViewModelResultListener(Function22 function, int i) {
        this.resultType = i;
        this.viewModel = function;
    }

    @Override
    public void accept(Object arg1, Object arg2) {
        // resultType 1 and 2 go to the two signup handlers, 3 to the rating handler and 5 to the
        // member-details handler. Any other value, including 0 and 4, falls through to the
        // password handler.
        switch (this.resultType) {
            case 1:
                LoyaltySignupFormViewModelImpl.acceptSignupFormPair(viewModel, arg1, arg2);
                return;
            case 2:
                LoyaltySignupFormViewModelImpl.acceptSignupFieldPair(viewModel, arg1, arg2);
                return;
            case 3:
                RatingRepositoryImpl.acceptRatingPair(viewModel, arg1, arg2);
                return;
            case 5:
                UpdateMemberDetailsViewModelImpl.acceptUpdateDetailsPair(viewModel, arg1, arg2);
                return;
            default:
                UpdateMemberPasswordViewModelImpl.acceptUpdatePasswordPair(viewModel, arg1, arg2);
        }
    }

    @Override
    public boolean e(Object arg1, Object arg2) {
        return SeatSwapViewModelImpl.testSeatSwapPair(viewModel, arg1, arg2);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        FragmentKt.a(viewModel, str, bundle);
    }
}
