package nz.co.garlerex.android.movie.abc.feature.gethelp;

import nz.co.garlerex.android.movie.abc.models.GetHelpModel;

import org.joda.time.DateTime;

/**
 * The last get-help form and the time until which a sent request counts as ongoing.
 */
public interface GetHelpRepository {
    DateTime getExpiryDate();

    GetHelpModel getHelpModel();

    void update(GetHelpModel getHelpModel);

    void updateTime(DateTime expiryDate);
}
