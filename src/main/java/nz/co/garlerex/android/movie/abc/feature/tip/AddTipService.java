package nz.co.garlerex.android.movie.abc.feature.tip;

import unnamed.Completable;
import unnamed.FilmDetailsModel2;

public interface AddTipService {
    Completable addTip(long tipInCents);
    /**
     * Both select the configuration for cinemaId, or else the one with no cinema id.
     */
    FilmDetailsModel2 getTipValues(String cinemaId);
    FilmDetailsModel2 hasTipValues(String cinemaId);
}
