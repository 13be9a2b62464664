/*
 * Keeps a mutable HashMap of entries and a shared default RegistryConfig.
 */
package unnamed;

import java.util.HashMap;

public class Registry{
  public final HashMap entries;

  public Registry(){
    this.entries = new HashMap();
  }

  public static final RegistryConfig DEFAULT = new RegistryConfig();
}
