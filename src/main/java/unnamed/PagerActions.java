/*
 * Picks a PagerAction from a list of PagerEvents using the first element found in
 * PagerEventSets.pagerEvents.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class PagerActions {
    public static final PagerAction findPagerAction(List list) {
        Checks.checkNotNull(list, "<this>");
        List events = PagerEventSets.events;
        Iterator it = list.iterator();
        PagerEvent next;
        // First element that is one of the pager events, or null
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            // Because of this cast, an element that is not a PagerEvent throws ClassCastException
            // before its membership is checked.
            next = (PagerEvent) it.next();
            if (PagerEventSets.pagerEvents.contains(next)) {
                break;
            }
        }
        PagerEvent pagerEvent = next;
        // PAGER_NEXT_OR_DISMISS gives DISMISS, PAGER_NEXT_OR_FIRST gives FIRST, any other matched
        // event gives NONE, and no match gives null.
        PagerAction pagerAction = pagerEvent != null ? pagerEvent != PagerEvent.PAGER_NEXT_OR_DISMISS ? pagerEvent != PagerEvent.PAGER_NEXT_OR_FIRST ? PagerAction.NONE : PagerAction.FIRST : PagerAction.DISMISS : null;
        // A null from no match becomes NONE, so callers never receive null.
        return pagerAction == null ? PagerAction.NONE : pagerAction;
    }
}
