/*
 * Maps each recurring frequency's ordinal to a case number for switch statements: DAILY 1, WEEKLY
 * 2, MONTHLY 3. Ordinals without an entry stay 0.
 */
package unnamed;

public abstract class FrequencySwitchMap {
    public static final int[] $SwitchMap$unnamed$RecurringSchedule$Frequency;

    static {
        int[] iArr = new int[RecurringSchedule.Frequency.values().length];
        // Each assignment is guarded separately. A constant absent at run time leaves only its own
        // slot at 0 instead of failing class initialization.
        try {
            iArr[RecurringSchedule.Frequency.DAILY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RecurringSchedule.Frequency.WEEKLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RecurringSchedule.Frequency.MONTHLY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$RecurringSchedule$Frequency = iArr;
    }
}
