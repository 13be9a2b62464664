package unnamed;

/**
 * Creates new objects.
 */
public interface ObjectFactory {
  Object create();
}
