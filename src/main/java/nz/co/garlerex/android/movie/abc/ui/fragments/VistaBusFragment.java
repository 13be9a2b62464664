package nz.co.garlerex.android.movie.abc.ui.fragments;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

/**
 * A fragment that receives bus events through its subscriber methods while it is started.
 */
public class VistaBusFragment extends VistaFragment {

    @Inject
    private BusInterface mBus;

    @Override
    public void onStart() {
        super.onStart();
        mBus.register(this);
    }

    @Override
    public void onStop() {
        mBus.unregister(this);
        super.onStop();
    }

    protected BusInterface getBus() {
        return mBus;
    }
}
