/*
 * Pairs the enabled flag handed to Response2 with a stored configure string.
 */
package unnamed;

public class ConfigurableFlag extends Response2{
    public final String configure;
    public ConfigurableFlag(boolean enabled, String configure) {
        super(enabled);
        this.configure = configure;
    }
}
