/*
 * Abstract subtype of TrackerBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTracker extends TrackerBase {}
