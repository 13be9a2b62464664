/*
 * Delivers one encoder event to a callback when run, so the event can be posted to an executor.
 * Event type 0 means stop and 1 means start.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderCallbackRunnable implements Runnable {
    public final EncoderCallback callback;
    public final int eventType;

    public EncoderCallbackRunnable(EncoderCallback encoderCallback, int i) {
        this.eventType = i;
        this.callback = encoderCallback;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                this.callback.onEncodeStop();
                return;
            case 1:
                this.callback.onEncodeStart();
                return;
            // Any event value other than 0 or 1, including negatives, is reported as a pause.
            default:
                this.callback.onEncodePaused();
                return;
        }
    }
}
