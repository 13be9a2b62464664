package unnamed;

import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;

/**
 * Barcode clicks in the cinema list, handed to the fragment that shows the list.
 */
public final class BarcodeClickListener implements Callable {
    public final CinemaContentFragment fragment;
    public final int kind;

    public BarcodeClickListener(CinemaContentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        return CinemaContentFragment.accessHandleAlternateAction(this.fragment, (Void) value);
    }
}
