/*
 * Builds a lookup table from the shaded protobuf method-kind enum's ordinals to small case
 * numbers. The table is filled once in a static initializer so a switch can branch on the number
 * instead of the constant.
 */
package unnamed;

// Maps the protobuf method kinds to switch case numbers.
public abstract class MethodKindSwitchMap {
    /**
     * Sized by the enum's constant count so every ordinal has a slot; slots left unassigned stay
     * 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c = new int[com.google.crypto.tink.shaded.protobuf.k.c.values().length];

    static {
        // Each assignment is guarded on its own: if the runtime enum lacks a constant, its
        // NoSuchFieldError is swallowed and the remaining entries are still filled.
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$k$c[com.google.crypto.tink.shaded.protobuf.k.c.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
