package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.Completable;
import unnamed.FilmDetailsModel2;

public interface ApplicationLaunchManager {
    FilmDetailsModel2 getLaunchProcessEvents();

    Completable applicationLaunch();
}
