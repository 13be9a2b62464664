/*
 * A ten-entry rate table in which any index at or below 8, negatives included, yields 156 and
 * every higher index yields 155.
 */
package unnamed;

public final class ScaledRateTable extends RateTableBase {
    @Override
    public final int valueFor(int index) {
        if (index <= 8) {
            return 156;
        }
        return 155;
    }

    @Override
    public final int size() {
        return 10;
    }

    public ScaledRateTable(boolean z, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        super(z, i, i2, i3, i4, i5, i6, i7);
    }
}
