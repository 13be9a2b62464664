package unnamed;

import android.os.ResultReceiver;

public final class PendingResult {
    public final boolean defaultValue;
    public final String key;
    public long startTime;
    public Object value;

    public PendingResult(boolean defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public PendingResult(String key, boolean defaultValue, long startTime, ResultReceiver value) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.startTime = startTime;
        this.value = value;
    }

    /**
     * Gets the stored flag, falling back to the default value when none is set.
     *
     * @return The flag.
     */
    public boolean isFlagSet() {
        Boolean flag = (Boolean) value;
        return flag != null ? flag : defaultValue;
    }
}
