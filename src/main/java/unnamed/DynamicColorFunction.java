/*
 * Adapts a set of static mapping functions to java.util.function.Function, choosing the target by
 * an id fixed at construction. Ids 0 and 1 map an in-seat delivery fee entity, and ids 2 through
 * 28 each pick one MaterialDynamicColors member applied to a DynamicScheme. Any other id falls to
 * MaterialDynamicColors.H. Each call returns exactly what the chosen static method returns, with
 * nothing cached between calls.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import nz.co.garlerex.android.movie.abc.service.MappingServiceImpl;
import nz.co.garlerex.android.movie.mobileApi.models.InSeatDeliveryFeeEntity;

public final class DynamicColorFunction implements Function {
    /**
     * Branch selector for apply; it is final, so one instance always maps the same way.
     */
    public final int id;

    public DynamicColorFunction(int i) {
        this.id = i;
    }

    /**
     * Casts obj to the type its id expects, so id 0 given a DynamicScheme, or id 2 given a fee
     * entity, throws ClassCastException before any mapping runs.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            // Ids 0 and 1 take the same entity type but send it to different mapping methods.
            case 0:
                return MappingServiceImpl.mapDeliveryFee((InSeatDeliveryFeeEntity) obj);
            case 1:
                return MappingServiceImpl.mapDeliveryFeeDetails((InSeatDeliveryFeeEntity) obj);
            case 2:
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.b2((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.N((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.l((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.e((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.G((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.F0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.i((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.E0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.e2((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.V((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.a2((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.r0((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.p((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.g0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.z0((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.W0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.I((DynamicScheme) obj);
            // Also covers negative ids and ids above 28, so an out-of-range id still yields a
            // result instead of an error.
            default:
                return MaterialDynamicColors.H((DynamicScheme) obj);
        }
    }
}
