package nz.co.garlerex.android.movie.abc.utils;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The result an activity started for a result handed back: its request code, result code and data.
 */
public final class ActivityResultState {

    public final int requestCode;

    public final int resultCode;

    @Nullable
    public final Intent data;

    public ActivityResultState(int requestCode, int resultCode, @Nullable Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Nullable
    public Intent getData() {
        return data;
    }
}
