package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * A row of the first booking table, which came before bookings were kept as JSON.
 */
@DatabaseTable
public class Booking {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String cinemaId;

    @DatabaseField
    public String barcode;

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime creationTime;

    @DatabaseField
    public int totalPurchaseValueCents;

    @DatabaseField
    public double loyaltyPointsRedeemed;

    @DatabaseField
    public double loyaltyPointsEarned;

    @DatabaseField
    public double loyaltyPointsBalance;
}
