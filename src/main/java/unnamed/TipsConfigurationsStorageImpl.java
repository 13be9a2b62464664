package unnamed;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.libStorageRoom.MobileCinemaDatabase;

/**
 * Keeps the tip configurations in the app database.
 */
public final class TipsConfigurationsStorageImpl implements TipsConfigurationsStorage {
    public final TipsDao dao;

    @Inject
    public TipsConfigurationsStorageImpl(MobileCinemaDatabase database) {
        this.dao = database.tipsDao();
    }
}
