/*
 * On any playback error, stops, resets and releases the player and reports the error as handled.
 */
package unnamed;

import android.media.MediaPlayer;

public final class ReleasingErrorListener implements MediaPlayer.OnErrorListener {
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		mp.stop();
		mp.reset();
		mp.release();
		return true;
	}
}
