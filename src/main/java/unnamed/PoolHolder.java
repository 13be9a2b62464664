/*
 * Holds one shared ObjectPool, built with argument 15 when the class loads.
 */
package unnamed;

public class PoolHolder {

  public static final ObjectPool pool = new ObjectPool(15);
}
