package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.FilmDetailsModel2;

public interface VersionStatusService {
    /**
     * Emits Ready, RecommendAppUpdate or ForceAppUpdate.
     */
    FilmDetailsModel2<VersionState> getVersionState();

    public void init(String currVersion);

    public void hasShownRecommendAppUpdate();
}
