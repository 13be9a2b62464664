/*
 * Shared zero-length serializer array, returned wherever a method needs to report no serializers.
 */
package unnamed;

public abstract class EmptySerializers {
    public static final ObjectSerializer[] EMPTY = new ObjectSerializer[0];
}
