package unnamed;

/**
 * A row of territories: a territory the app can be switched to.
 */
public final class TerritoryRoomModel {
    public final String id;
    public final String title;

    public TerritoryRoomModel(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
