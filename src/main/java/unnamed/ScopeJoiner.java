/*
 * Joins scopes into one space-separated string, dropping duplicates but keeping first-seen order.
 * For example, ["openid","email","openid"] gives "openid email". A null or empty input gives null.
 */
package unnamed;

import net.openid.appauth.Preconditions;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ScopeJoiner {
    public static String join(Iterable scopes) {
        if (scopes == null) {
            return null;
        }
        Set<String> scopeSet = new LinkedHashSet<>();
        for (String scope : (Iterable<String>) scopes) {
            // A null or empty scope fails this argument check, so no partial result is returned.
            Preconditions.checkArgument(!TextUtils.isEmpty(scope), "individual scopes cannot be null or empty");
            scopeSet.add(scope);
        }
        return scopeSet.isEmpty() ? null : TextUtils.join(" ", scopeSet);
    }
}
