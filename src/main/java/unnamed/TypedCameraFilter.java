/*
 * CameraX filter that picks one of two CameraFilters helpers by a fixed type number.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class TypedCameraFilter
implements CameraFilter {
    public final int filterType;

    public TypedCameraFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final List filter(List list) {
        List list2;
        // Type 0 uses helper a; every other value, negatives included, uses helper b. Case 0 ends
        // the switch, so it needs no break.
        switch (this.filterType) {
            default: {
                list2 = CameraFilters.b(list);
                break;
            }
            case 0: {
                list2 = CameraFilters.a(list);
            }
        }
        return list2;
    }
}
