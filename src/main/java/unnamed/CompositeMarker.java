/*
 * Joins MarkerBase and Invokable into one type and adds no members.
 */
package unnamed;

public interface CompositeMarker extends MarkerBase, Invokable {
}
