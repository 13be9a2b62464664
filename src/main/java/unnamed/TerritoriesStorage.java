package unnamed;

/**
 * Device storage of the territories the server offers.
 */
public interface TerritoriesStorage {
}
