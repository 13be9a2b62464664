package unnamed;

public final class Singletons {

  /**
   * This is assigned before the bootstrap below runs, since static initialization follows textual
   * order.
   */
  public static final DefaultRegistry DEFAULT_REGISTRY = new DefaultRegistry();

  static {
    // created only for the side effects of its constructor
    new RegistryBootstrap();
  }
}
