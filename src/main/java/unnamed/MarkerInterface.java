/*
 * Empty interface that only extends Marker, giving it a separate type.
 */
package unnamed;

public interface MarkerInterface extends Marker {
}
