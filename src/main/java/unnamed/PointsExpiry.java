package unnamed;

import org.joda.time.DateTime;

/**
 * Points of one balance type that expire on a date.
 */
public final class PointsExpiry {
    public final double points;
    public final DateTime expiryDate;
    public final int balanceTypeId;

    public PointsExpiry(double points, DateTime expiryDate, int balanceTypeId) {
        this.points = points;
        this.expiryDate = expiryDate;
        this.balanceTypeId = balanceTypeId;
    }
}
