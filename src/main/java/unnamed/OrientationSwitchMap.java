/*
 * Maps each ScreenOrientation ordinal to a case number: portrait is 1 and landscape is 2. Other
 * constants stay 0, and a constant missing at run time is skipped by catching NoSuchFieldError.
 */
package unnamed;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$unnamed$ScreenOrientation;

    static {
        int[] iArr = new int[ScreenOrientation.values().length];
        try {
            iArr[ScreenOrientation.PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ScreenOrientation.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$unnamed$ScreenOrientation = iArr;
    }
}
