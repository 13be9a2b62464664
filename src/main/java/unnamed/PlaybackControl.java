/*
 * Contract for driving playback: stopping, seeking, setting position, count and duration, and
 * reading the current state.
 */
package unnamed;

public interface PlaybackControl
{
    void setPosition(final int position);
    
    void setCount(final int count);
    
    void stop();
    
    void seekTo(final long timeMs);
    
    void setDuration(final long durationMs);
    
    PlaybackState getState();
}
