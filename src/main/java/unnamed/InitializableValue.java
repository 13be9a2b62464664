package unnamed;

/**
 * Holds a value that may not have been initialized yet.
 */
public interface InitializableValue{
  Object getValue();
  boolean isInitialized();
}
