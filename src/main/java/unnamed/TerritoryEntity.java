package unnamed;

/**
 * A row of the territories table.
 */
public final class TerritoryEntity {
    public final String id;
    public final String name;

    public TerritoryEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
