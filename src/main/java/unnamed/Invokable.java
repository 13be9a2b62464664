package unnamed;

/**
 * Represents an object that can be invoked.
 * 
 */
public interface Invokable extends Marker{
  /**
   * Invoke the object to create a result object.
   */
  Object invoke();
}
