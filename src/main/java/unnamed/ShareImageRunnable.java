/*
 * Runnable that completes one of two visibility updates on a view model, chosen by the which code.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModelImpl;

public final class ShareImageRunnable implements RunnableAction {
    public final int which;
    public final ShareImageViewModelImpl viewModel;

    public ShareImageRunnable(ShareImageViewModelImpl viewModel, int which) {
        this.which = which;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Code 0 completes trail visibility; every other code completes barcode visibility.
        switch (this.which) {
            case 0:
                ShareImageViewModelImpl.completeTrailVisibility(this.viewModel);
                return;
            default:
                ShareImageViewModelImpl.completeBarcodeVisibility(this.viewModel);
                return;
        }
    }
}
