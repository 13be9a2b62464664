/*
 * Maps MediaInfo.Type ordinals to switch case numbers: 1 for YOUTUBE, 2 for VIDEO and 3 for IMAGE,
 * with 0 for any other type.
 */
package unnamed;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$MediaInfo$Type;

    static {
        int[] values = new int[MediaInfo.Type.values().length];

        try {
            values[MediaInfo.Type.YOUTUBE.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            values[MediaInfo.Type.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            values[MediaInfo.Type.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }

        // The array is filled in a local first and assigned to the final field only once complete.
        $SwitchMap$unnamed$MediaInfo$Type = values;
    }
}
