/*
 * Creates a shared extension registry once when the class loads. At the same time it tries,
 * through reflection, to build the full extension schema by its no-argument constructor, so the
 * lookup cost is paid only once.
 */
package unnamed;

public abstract class ExtensionSchemaLoader {
    public static final com.google.crypto.tink.shaded.protobuf.i extensionRegistry =
            new com.google.crypto.tink.shaded.protobuf.i();
    public static final FieldSerializer extensionSchema;

    static {
        // Stays null when the full extension schema class is not available.
        FieldSerializer fieldSerializer = null;
        try {
            fieldSerializer =
                    (FieldSerializer)
                            Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionSchemaFull")
                                    .getDeclaredConstructor(null)
                                    .newInstance(null);
        } catch (Exception e) {
        }
        // Assigned once, after the try, because a static final field cannot be assigned both
        // inside the try and again after a failure.
        extensionSchema = fieldSerializer;
    }
}
