/*
 * Action that ends a loading phase of a WatchNowCinemaPickerViewModelImpl by calling one of two
 * static methods, chosen by mode.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.feature.homepage.WatchNowCinemaPickerViewModelImpl;

public final class WatchNowTask implements VoidAction {
    public final int mode;
    public final WatchNowCinemaPickerViewModelImpl viewModel;

    public WatchNowTask(WatchNowCinemaPickerViewModelImpl viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        WatchNowCinemaPickerViewModelImpl target;
        // Mode 0 finishes loading after a cinema click; every other value, such as 1 or -3,
        // finishes loading after initialization.
        switch(this.mode) {
            case 0:
                target = this.viewModel;
                WatchNowCinemaPickerViewModelImpl.finishLoadingAfterCinemaClick(target);
                return;
            default:
                target = this.viewModel;
                WatchNowCinemaPickerViewModelImpl.finishLoadingAfterInitialize(target);
                return;
        }
    }


}
