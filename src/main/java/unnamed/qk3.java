package unnamed;

import kotlin.collections.MapsKt;

/** MapsKt.mapCapacity under its shrunk name. */
public final class qk3 {
    private qk3() {
    }

    public static int d(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
