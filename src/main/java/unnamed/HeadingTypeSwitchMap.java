/*
 * Lets a switch on TextBlock.Style use a lookup table, where HEADING maps to case 1 and other
 * styles stay 0.
 */
package unnamed;

// Maps enum ordinals to switch case labels.
public abstract class HeadingTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TextBlock$Style;

    static {
        int[] mapping = new int[TextBlock.Style.values().length];
        try {
            mapping[TextBlock.Style.HEADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TextBlock$Style = mapping;
    }
}
