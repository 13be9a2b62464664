/*
 * Reacts to each emitted player screen state by pausing or resuming the current video inside its
 * WebView through JavaScript. On pause it runs the pause call matching the video type, on
 * videoElement for VIDEO and on player for YOUTUBE; on unpause it plays only when the video's sync
 * info reports it was playing. Nothing happens when the host has no listener, the WebView is null
 * or the type is neither of these two. It always returns EmptyResult.INSTANCE without suspending.
 */
package unnamed;

import android.webkit.WebView;

public final class VideoPlaybackController implements FlowCollector {
    public final VideoPlayerHost source;

    public VideoPlaybackController(VideoPlayerHost source) {
        this.source = source;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean z = ((PlayerScreenState.Data) obj).isPaused;
        ListenerHost owner = this.source;
        if (z) {
            // The listener is cast to VideoBinding, so any other PlaybackListener type throws
            // ClassCastException.
            PlaybackListener holder = (PlaybackListener) owner.listener;

            if (holder != null) {
                VideoBinding binding = (VideoBinding) holder;
                // Uses the binding's video state value as it stands at the moment of this emit.
                VideoItem video = (VideoItem) binding.videoState.value;
                VideoType type = video.type;

                VideoViews view = binding.views;

                if (type == VideoType.VIDEO) {
                    WebView webView = view.webView;
                    if (webView != null) webView.evaluateJavascript("videoElement.pause();", null);
                } else if (type == VideoType.YOUTUBE) {
                    WebView webView = view.webView;
                    if (webView != null) webView.evaluateJavascript("player.pauseVideo();", null);
                }
            }
        } else {
            PlaybackListener holder = (PlaybackListener) owner.listener;
            if (holder != null) {
                VideoBinding binding = (VideoBinding) holder;
                VideoItem video = (VideoItem) binding.videoState.value;
                // A null syncInfo counts as not playing, so the video stays paused.
                SyncInfo info = video.syncInfo;
                // resume only if the video was playing before
                if (info != null && info.isPlaying) {
                    VideoType type = video.type;
                    VideoViews view = binding.views;

                    if (type == VideoType.VIDEO) {
                        WebView webView = view.webView;
                        if (webView != null) webView.evaluateJavascript("videoElement.play();", null);
                    } else if (type == VideoType.YOUTUBE) {
                        WebView webView = view.webView;
                        if (webView != null) webView.evaluateJavascript("player.playVideo();", null);
                    }
                }
            }
        }
        return EmptyResult.INSTANCE;
    }
}
