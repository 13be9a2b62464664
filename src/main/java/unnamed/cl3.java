/*
 * Presents every group of a regex match, group 0 included, as a collection of MatchedGroup values,
 * each holding the group's text and its span.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Matcher;

public final class cl3 extends BaseCollection
{
    public final RegexMatchResult matchResult;

    public cl3(final RegexMatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public final MatchedGroup getGroup(final int n) {
        final Matcher matcher = this.matchResult.matcher;
        final IntSpan range = Spans.between(matcher.start(n), matcher.end(n));
        // Matcher reports a start of -1 for a group that took no part in the match, so null is
        // returned for that group.
        if (range.start >= 0) {
            final RegexMatchResult matchResult = this.matchResult;
            final String group = matchResult.matcher.group(n);
            ny2.e(group, "matchResult.group(index)");
            return new MatchedGroup(group, range);
        }
        return null;
    }

    @Override
    public final boolean contains(final Object o) {
        // Objects that are neither null nor a MatchedGroup are rejected before the cast, which
        // avoids a ClassCastException.
        return (o == null || o instanceof MatchedGroup) && super.contains((MatchedGroup) o);
    }

    @Override
    public final int getSize() {
        // groupCount leaves out group 0, hence the added one: a pattern with two groups gives a
        // size of 3.
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final boolean isEmpty() {
        // Never empty, because group 0, the whole match, is always counted.
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Walks the indices 0 through size minus one, mapping each one to its group through
        // ElementLookup.
        return new MappedIterator(new MappedSequence(gt0.q(new IntSpan(0, this.size() - 1)), new ElementLookup(this)));
    }
}
