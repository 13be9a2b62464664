/*
 * Holds one SharedDefaults instance, created when the class loads and shared by all users.
 */
package unnamed;

public abstract class SharedInstances {
    public static final SharedDefaults sharedInstance = new SharedDefaults();
}
