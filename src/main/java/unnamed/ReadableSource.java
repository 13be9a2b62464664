/*
 * Marker interface that adds no members to BaseSource.
 */
package unnamed;

public interface ReadableSource extends BaseSource {}
