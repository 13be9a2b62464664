package unnamed;

/**
 * A row of TipsConfigurationsTable: the tip values a cinema offers, as JSON.
 */
public final class TipsConfigurationRoomModel {
    public final Integer roomId;
    public final String cinemaId;
    public final String tipValues;

    public TipsConfigurationRoomModel(Integer roomId, String cinemaId, String tipValues) {
        this.roomId = roomId;
        this.cinemaId = cinemaId;
        this.tipValues = tipValues;
    }
}
