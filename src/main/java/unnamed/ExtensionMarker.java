/*
 * Marker type that adds nothing to Marker.
 */
package unnamed;

public interface ExtensionMarker extends Marker {
}
