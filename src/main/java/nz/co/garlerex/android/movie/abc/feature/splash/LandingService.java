package nz.co.garlerex.android.movie.abc.feature.splash;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;

import unnamed.FilmDetailsModel2;

/**
 * Provides the main flow as a current value and as a stream.
 */
public interface LandingService {
    MainFlow getDefaultMainFlow();

    FilmDetailsModel2 getMainFlowObservable();

    MainFlow getMainFlow();

    boolean isEnforceDefaultMainFlow();
}
