package unnamed;

/**
 * A stored territory as the repository reads and writes it.
 */
public final class StorageModel {
    public final String id;
    public final String name;

    public StorageModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
