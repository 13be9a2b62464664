/*
 * The constructor takes a ConfigHolder3 argument but stores no state.
 */
package unnamed;

public final class ConfigHolder2 {
    public ConfigHolder2(final ConfigHolder3 settings) {
    }
}
