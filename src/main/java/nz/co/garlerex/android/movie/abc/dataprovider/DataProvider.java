/*
 * Bundles the in-memory session, cinema and card wallet stores behind one injected singleton.
 * Callers fetch a store through its getter and read or write it there. Each getter returns the
 * instance given at construction, so every caller shares the same three stores.
 */
package nz.co.garlerex.android.movie.abc.dataprovider;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;

/**
 * One place to reach the data held in memory: sessions, cinemas and the card wallet.
 */
@Singleton
public class DataProvider {

    private final SessionData sessionData;
    private final CinemaData cinemaData;
    private final CardWalletData cardWalletData;

    /**
     * All three stores come from the injector; none is created here.
     */
    @Inject
    public DataProvider(SessionData sessionData, CinemaData cinemaData, CardWalletData cardWalletData) {
        this.sessionData = sessionData;
        this.cinemaData = cinemaData;
        this.cardWalletData = cardWalletData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public CinemaData getCinemaData() {
        return cinemaData;
    }

    public CardWalletData getCardWalletData() {
        return cardWalletData;
    }
}
