/*
 * Holds one SharedObject, created when the class initializes and shared through a static field.
 */
package unnamed;

public abstract class SharedHolder {

    public static final SharedObject sharedInstance = new SharedObject();
}
