/*
 * Acts on a MessageManager by kind: kind 0 calls deleteAll on its message store, and any other
 * kind notifies every listener.
 */
package unnamed;

import com.urbanairship.UALog;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final MessageManager owner;

    public EventRunnable(MessageManager manager, int i) {
        this.kind = i;
        this.owner = manager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // The copy-on-write list is iterated as a snapshot, so listeners changing the list
                // during callbacks do not disturb this loop.
                for (MessageListener listener : (CopyOnWriteArrayList<MessageListener>) this.owner.listeners) {
                    listener.onUpdated();
                }
                return;
            }
            case 0: 
        }
        MessageStore messageStore = this.owner.messageStore;
        // Throws NullPointerException before the try if the store is null, while deleteAll
        // failures are only logged.
        messageStore.getClass();
        try {
            messageStore.deleteAll();
        }
        catch (Exception exception) {
            UALog.e(exception, "Failed to delete all messages!");
        }
    }
}
