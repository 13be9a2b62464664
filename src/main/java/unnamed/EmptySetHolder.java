/*
 * Holds a setter handle for the emptySet field of ImmutableMultimapOfSets, resolved once at class
 * load.
 */
package unnamed;

public abstract class EmptySetHolder {
    public static final FutureHolder emptySet = SerializationHelper.getFieldSetter(ImmutableMultimapOfSets.class, "emptySet");
}
