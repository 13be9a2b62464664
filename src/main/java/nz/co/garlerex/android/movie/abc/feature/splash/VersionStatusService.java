/*
 * Exposes a VersionState stream, an init call taking the current version, and a recommend-update
 * notice.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Observable;

public interface VersionStatusService {
    Observable<VersionState> getVersionState();

    public void init(String currVersion);

    public void hasShownRecommendAppUpdate();
}
