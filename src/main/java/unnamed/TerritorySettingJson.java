package unnamed;

/**
 * One territory's settings as JSON text.
 */
public final class TerritorySettingJson {
    public final String territoryId;
    public final String json;

    public TerritorySettingJson(String territoryId, String json) {
        this.territoryId = territoryId;
        this.json = json;
    }
}
