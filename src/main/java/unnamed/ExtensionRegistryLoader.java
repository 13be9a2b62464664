package unnamed;

public abstract class ExtensionRegistryLoader {
  public static final Class extensionRegistryClass = ExtensionRegistryLoader.loadExtensionRegistry();

  // Null when the full protobuf runtime is not on the classpath.
  private static Class loadExtensionRegistry() {
    try {
      return Class.forName("com.google.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException ignored) {

    }
    return null;
  }
}
