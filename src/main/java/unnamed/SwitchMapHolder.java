package unnamed;

// Maps NodeType constants to the case indexes of enum switches.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$NodeType = new int[NodeType.values().length];

    static {
        try {
            $SwitchMap$unnamed$NodeType[NodeType.ATOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
