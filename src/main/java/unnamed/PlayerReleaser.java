/*
 * When playback completes, stops, resets and releases the player, so it cannot be used afterwards.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlayerReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        mp.release();
    }
}
