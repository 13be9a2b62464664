/*
 * Interface constant, implicitly static and final: one BrowserSwitchUtils built with 12.
 */
package unnamed;

public interface PoolConstants {

    BrowserSwitchUtils DEFAULT_POOL = new BrowserSwitchUtils(12);
}
