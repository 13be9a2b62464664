/*
 * Filters sessions by their attribute short names against a set copied from the caller's list.
 * Later changes to that list do not affect the filter.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * Keeps a session that has at least one of the selected attributes. No selection keeps every
 * session.
 */
public class SessionAttributesPredicate implements Predicate<Session> {

    private final Set<String> selectedAttributes;

    public SessionAttributesPredicate(List<String> selectedAttributes) {
        // A null list becomes an empty set, which keeps every session.
        this.selectedAttributes = selectedAttributes == null ? new HashSet<String>() : new HashSet<>(selectedAttributes);
    }

    @Override
    public boolean apply(Session session) {
        if (selectedAttributes.isEmpty()) {
            return true;
        }
        String[] attributes = session.getAttributeShortNames();
        // With a selection in place, a session without an attribute array fails.
        if (attributes == null) {
            return false;
        }
        // One match is enough: a selection of {3D} keeps a session with [2D, 3D].
        for (String attribute : attributes) {
            if (selectedAttributes.contains(attribute)) {
                return true;
            }
        }
        return false;
    }
}
