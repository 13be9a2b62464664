package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A row of TipsConfigurationsTable with its tip values read. A null roomId lets the database
 * assign one.
 */
public final class StoredTipsConfiguration {
    public final Integer roomId;
    public final String cinemaId;
    public final List<StoredTipValue> tipValues;

    public StoredTipsConfiguration(Integer roomId, String cinemaId, List<StoredTipValue> tipValues) {
        this.roomId = roomId;
        this.cinemaId = cinemaId;
        this.tipValues = tipValues;
    }

    /**
     * Bit 1 of the mask leaves roomId unset.
     */
    public StoredTipsConfiguration(Integer roomId, String cinemaId, List<StoredTipValue> tipValues, int mask,
                                   DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : roomId, cinemaId, tipValues);
    }
}
