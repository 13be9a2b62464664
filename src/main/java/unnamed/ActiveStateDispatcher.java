/*
 * Reacts to an active/inactive switch by walking each active session under the shared session lock
 * and, for every listener of that session, cancelling the task of the listener's owning session
 * when the switch turns inactive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ActiveStateDispatcher implements ActiveStateListener {

    public static final AtomicReference pendingRef = new AtomicReference();

    @Override
    public final void setActive(boolean active) {
        synchronized (ActiveSession.LOCK) {
            // Iterating a copy of the map's values keeps the loop unaffected if the session map
            // changes while it runs.
            ArrayList sessionsCopy = new ArrayList(ActiveSession.SESSIONS.values());
            Iterator itr = sessionsCopy.iterator();
            while (itr.hasNext()) {
                ActiveSession session = (ActiveSession) itr.next();
                // Inactive sessions are skipped, so their listeners' owners keep their tasks.
                if (session.active.get()) {
                    Iterator lItr = ((CopyOnWriteArrayList) session.listeners).iterator();
                    while (lItr.hasNext()) {
                        SessionListener listener = (SessionListener) lItr.next();
                        ActiveSession owner = listener.session;
                        if (!active) {
                            ((Task) owner.task.get()).cancel();
                        } else {
                            // Activating only dereferences the owner, so a null owner throws here
                            // and nothing else happens.
                            owner.getClass();
                        }
                    }
                }
            }
        }
    }

}
