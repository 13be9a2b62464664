/*
 * Keeps a field descriptor and field type for an extension, after rejecting a null containing-type
 * instance.
 */
package unnamed;

/**
 * An extension bound to its containing type, descriptor and field type.
 */
public final class GeneratedExtension extends BaseExtension {

    public final FieldDescriptor descriptor;
    public final FieldType info;

    public GeneratedExtension(MessageLite containingTypeDefaultInstance,
                              FieldDescriptor descriptor,
                              FieldType info) {

        // Only the containing instance is checked, and it is not stored; a null descriptor or info
        // is kept as given.
        if (containingTypeDefaultInstance == null) {
            throw new IllegalArgumentException("Null containingTypeDefaultInstance");
        }

        WireType type = WireType.DOUBLE;
        this.descriptor = descriptor;
        this.info = info;
    }
}
