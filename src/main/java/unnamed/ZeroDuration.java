/*
 * Period of PeriodType.time() whose value at any index is zero.
 */
package unnamed;

public final class ZeroDuration extends BasePeriod {
    @Override
    public final PeriodType getPeriodType() {
        return PeriodType.time();
    }

    @Override
    public final int getValue(final int n) {
        return 0;
    }
}
