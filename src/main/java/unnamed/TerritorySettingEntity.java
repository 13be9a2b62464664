package unnamed;

/**
 * A row of the territorySettings table: a territory id and its settings as JSON text.
 */
public final class TerritorySettingEntity {
    public final String id;
    public final String settings;

    public TerritorySettingEntity(String id, String settings) {
        this.id = id;
        this.settings = settings;
    }
}
