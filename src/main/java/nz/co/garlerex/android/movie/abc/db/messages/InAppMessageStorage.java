package nz.co.garlerex.android.movie.abc.db.messages;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.InAppMessage;

/**
 * Keeps the in-app messages last fetched, and which of them the user dismissed.
 */
public interface InAppMessageStorage {

    /**
     * The stored messages that were not dismissed.
     */
    List<InAppMessage> load();

    /**
     * Adds the messages; a message already stored keeps its dismissed mark.
     */
    void store(List<InAppMessage> messages);

    void markDismissed(InAppMessage message);

    /**
     * Removes the stored messages; with keepDismissed, dismissed ones stay so they are not shown
     * again when fetched again.
     */
    void clear(boolean keepDismissed);
}
