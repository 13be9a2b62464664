/*
 * Holds a detector class, its settings and a numeric limit as immutable fields.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DetectorOptions2 {

    public final Class detectorClass;
    public final DetectorSettings settings;
    /**
     * The two-argument constructor sets this to 100; neither constructor range-checks it.
     */
    public final int limit;

    public <DetectorT, OptionsT> DetectorOptions2(@NonNull Class<? extends OptionsT> detectorClass, @NonNull DetectorSettings settings, int limit) {
        super();
        this.detectorClass = detectorClass;
        this.settings = settings;
        this.limit = limit;
    }

    public <DetectorT, OptionsT> DetectorOptions2(@NonNull Class<? extends OptionsT> detectorClass, @NonNull DetectorSettings settings) {
        this(detectorClass, settings, 100);
    }
}
