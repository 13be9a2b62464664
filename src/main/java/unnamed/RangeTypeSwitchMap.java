/*
 * Table from RangeType ordinal to switch label, where NUMBER_RANGE maps to 1 and every other
 * constant stays 0.
 */
package unnamed;

public abstract class RangeTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$RangeType = new int[RangeType.values().length];

    static {
        try {
            $SwitchMap$unnamed$RangeType[RangeType.NUMBER_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
