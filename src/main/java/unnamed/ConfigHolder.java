/*
 * Mutable holder for a single public ConfigModel field, which stays null until assigned.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigModel config;
}
