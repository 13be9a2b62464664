/*
 * Maps each JsonToken ordinal to a case number from 1 to 6 for switch statements; any token that
 * is not listed keeps 0.
 */
package unnamed;

public abstract class JsonTokenSwitchMap {
    /**
     * Sized to every JsonToken value, so unlisted tokens read the default 0.
     */
    public static final int[] $SwitchMap$unnamed$JsonToken = new int[JsonToken.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a missing constant leaves only
        // its own slot at 0 and the rest still fill.
        try {
            $SwitchMap$unnamed$JsonToken[JsonToken.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            $SwitchMap$unnamed$JsonToken[JsonToken.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            $SwitchMap$unnamed$JsonToken[JsonToken.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            $SwitchMap$unnamed$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            $SwitchMap$unnamed$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            $SwitchMap$unnamed$JsonToken[JsonToken.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
