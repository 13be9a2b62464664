/*
 * The constructor takes a Settings argument but keeps no state.
 */
package unnamed;

public final class Options {
  public Options(Settings settings) {}
}
