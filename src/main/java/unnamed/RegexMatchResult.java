/*
 * One regex match over an input. next finds the following match by rerunning the same pattern on a
 * fresh Matcher from a computed start. Groups are built on first request and cached, while the
 * destructured view is created eagerly in the constructor.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchResult
  implements MatchResult
{
  public MatchGroups groups;
  public final Matcher matcher;
  public final CharSequence input;
  public final MatchGroupCollection destructured;
  
  public RegexMatchResult(Matcher matcher, CharSequence input)
  {
    this.matcher = matcher;
    this.input = input;
    destructured = new MatchGroupCollection(this);
  }
  
  public final List getGroups()
  {
    if (groups == null) {
      groups = new MatchGroups(this);
    }
    return groups;
  }
  
  public final RegexMatchResult next()
  {
    int end = matcher.end();
    int start = end;
    // An empty match advances by one so the search makes progress.
    if (end == matcher.start()) {
      start = end + 1;
    }
    CharSequence text = input;
    // Past the end no further search is possible. For example, an empty match at the end of "ab"
    // gives start 3, which is greater than 2, so next returns null.
    if (start > text.length()) {
      return null;
    }
    // A new Matcher leaves this result's matcher untouched, so earlier results keep their own
    // groups.
    Matcher nextMatcher = matcher.pattern().matcher(text);
    Checks.checkExpressionValueIsNotNull(nextMatcher, "matcher.pattern().matcher(input)");
    if (!nextMatcher.find(start)) {
      return null;
    }
    return new RegexMatchResult(nextMatcher, text);
  }
}
