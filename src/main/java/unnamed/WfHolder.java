/*
 * Empty holder whose constructor accepts a config holder and stores nothing.
 */
package unnamed;

public final class WfHolder {
    public WfHolder(ConfigHolder3 configHolder) {
    }
}
