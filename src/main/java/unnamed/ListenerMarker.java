/*
 * Marker type that adds nothing to MarkerRoot.
 */
package unnamed;

public interface ListenerMarker extends MarkerRoot {
}
