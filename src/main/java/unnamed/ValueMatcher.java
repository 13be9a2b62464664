/*
 * Selects a value from an ordered rule list by testing each rule's filter against a context built
 * from the holder's target; the first matching rule wins, else the fallback is returned.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ValueMatcher {
    // A rule without a filter matches any context.
    public static final Object firstMatchValue(Holders.Holder h, ArrayList rules, Object fallback) {
        Checks.requireNotNull(h, "<this>"); Rule filter = null;
        // Null or empty rules skip building the context; otherwise one context is shared by all
        // filters, and a null filter matches at once.
        if (rules != null && !rules.isEmpty()) { final var context = ContextFactory.create(h.target); for(var e : rules) { var f = ((Rule) e).filter; if (f != null ? f.matches(context) : true) { filter = (Rule) e; break;} }
        if (filter != null) { fallback = filter.value; }
        return fallback; } else { return fallback; }
    }
    
    public static final Object firstMatchNonNullValue(Holders.Holder h, ArrayList rules, Object fallback) {
        Checks.requireNotNull(h, "<this>"); Rule filter = null;
        // The search still stops at the first matching rule; if that rule's value is null, the
        // fallback is returned rather than trying later rules.
        if (rules != null && !rules.isEmpty()) { final var context = ContextFactory.create(h.target); for(var e : rules) { var f = ((Rule) e).filter; if (f != null ? f.matches(context) : true) { filter = (Rule) e; break;} } if ((filter != null) ? (filter.value != null) : false) { fallback = filter.value; }
        return fallback; } else { return fallback; }
    }
}
