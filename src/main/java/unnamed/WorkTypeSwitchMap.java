/*
 * Maps schedule-type ordinals to case numbers for switch statements: ACTIONS 1, IN_APP_MESSAGE 2,
 * DEFERRED 3. Any other constant keeps 0.
 */
package unnamed;

public abstract class WorkTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ScheduleRecord$ScheduleType;

    static {
        int[] iArr = new int[ScheduleRecord.ScheduleType.values().length];
        // Each lookup is guarded on its own, so a constant absent at run time leaves only its own
        // slot at 0.
        try {
            iArr[ScheduleRecord.ScheduleType.ACTIONS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ScheduleRecord.ScheduleType.IN_APP_MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ScheduleRecord.ScheduleType.DEFERRED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$ScheduleRecord$ScheduleType = iArr;
    }
}
