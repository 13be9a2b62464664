package nz.co.garlerex.android.movie.abc.ui.services;

import javax.inject.Inject;

// A class with static access to a provider of IErrorPresenter
public class ErrorPresenterProvider {

    /**
     * Single shared instance. getErrorPresenter returns null until the injector has injected
     * members into INSTANCE.
     */
    public static final ErrorPresenterProvider INSTANCE = new ErrorPresenterProvider();

    @Inject
    private IErrorPresenter mErrorPresenter;

    private ErrorPresenterProvider() {
    }

    public IErrorPresenter getErrorPresenter() {
        return mErrorPresenter;
    }
}
