/*
 * Source of a single String value, returned by getInstance.
 */
package unnamed;

public interface InstanceSource {
    String getInstance();
}
