/*
 * Contract for choosing the main flow shown at landing: a default, the current flow, a stream of
 * its changes, and whether the default is enforced.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;

import io.reactivex.Observable;

public interface LandingService {
    MainFlow getDefaultMainFlow();

    Observable<MainFlow> getMainFlowObservable();

    MainFlow getMainFlow();

    boolean isEnforceDefaultMainFlow();
}
