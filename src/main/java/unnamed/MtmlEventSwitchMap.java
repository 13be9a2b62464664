/*
 * Maps each ModelTask ordinal to a small case number for switch statements: integrity detection is
 * 1 and app-event prediction is 2. Other constants stay 0, and a constant missing at run time is
 * skipped through the caught NoSuchFieldError.
 */
package unnamed;

public abstract class MtmlEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModelTask;

    static {
        int[] iArr = new int[ModelTask.values().length];
        try {
            iArr[ModelTask.MTML_INTEGRITY_DETECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ModelTask.MTML_APP_EVENT_PREDICTION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$unnamed$ModelTask = iArr;
    }
}
