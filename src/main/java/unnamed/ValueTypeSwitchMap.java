/*
 * Maps Dimension value-type ordinals to case numbers, PERCENT 1 and ABSOLUTE 2. Each lookup is
 * guarded, so a missing constant leaves its slot at 0.
 */
package unnamed;

public abstract class ValueTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Dimension$ValueType = new int[Dimension.ValueType.values().length];

    static {
        try {
            $SwitchMap$unnamed$Dimension$ValueType[Dimension.ValueType.PERCENT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$Dimension$ValueType[Dimension.ValueType.ABSOLUTE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
