/*
 * Keeps the get-help notification state, an expiry time and a GetHelpModel, by passing every read
 * and write straight to the injected GetHelpNotificationStorage. This class holds no state of its
 * own, so callers see whatever the storage keeps.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.models.GetHelpModel;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class GetHelpRepositoryImpl implements GetHelpRepository {

    private final GetHelpNotificationStorage getHelpNotificationStorage;

    @Inject
    public GetHelpRepositoryImpl(GetHelpNotificationStorage getHelpNotificationStorage) {
        // Fails at construction on a null storage, since every method dereferences it.
        Intrinsics.checkNotNullParameter(getHelpNotificationStorage, "getHelpNotificationStorage");
        this.getHelpNotificationStorage = getHelpNotificationStorage;
    }

    @Override
    public DateTime getExpiryDate() {
        return getHelpNotificationStorage.getExpiryDate();
    }

    @Override
    public GetHelpModel getHelpModel() {
        return getHelpNotificationStorage.getHelpModel();
    }

    @Override
    public void update(GetHelpModel getHelpModel) {
        getHelpNotificationStorage.update(getHelpModel);
    }

    @Override
    public void updateTime(DateTime expiryDate) {
        // Calls the storage's DateTime overload of update, not the GetHelpModel overload used by
        // update above.
        getHelpNotificationStorage.update(expiryDate);
    }
}
