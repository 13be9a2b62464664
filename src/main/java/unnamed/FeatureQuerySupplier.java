/*
 * Defers one of five queries on a FeatureCombinationQueryImpl until invoke() runs. The code fixed
 * at construction picks which query is called.
 */
package unnamed;

import androidx.camera.camera2.impl.FeatureCombinationQueryImpl;

public final class FeatureQuerySupplier implements Function0 {

    // Selects which query of FeatureCombinationQueryImpl invoke() runs.
    public final int which;
    public final FeatureCombinationQueryImpl query;

    public FeatureQuerySupplier(FeatureCombinationQueryImpl query, int which) {
        this.which = which;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 3 map to e, c, d and b in that order; any other code, whether negative or
        // above 3, falls through to a.
        switch (this.which) {
            case 0:
                return FeatureCombinationQueryImpl.e(this.query);
            case 1:
                return FeatureCombinationQueryImpl.c(this.query);
            case 2:
                return FeatureCombinationQueryImpl.d(this.query);
            case 3:
                return FeatureCombinationQueryImpl.b(this.query);
            default:
                return FeatureCombinationQueryImpl.a(this.query);
        }
    }
}
