package unnamed;

/**
 * Device storage of each territory's settings.
 */
public interface TerritorySettingsStorage {
}
