/*
 * Holds one permission request outcome: its name, whether it was granted, and whether a rationale
 * should be shown. The list constructor folds several outcomes into one by running three blocking
 * reductions over the list. equals, hashCode and toString use all three fields.
 */
package unnamed;

import java.util.List;

public class Permission2 {

    public final String name;

    public final boolean granted;

    public final boolean showRationale;

    public Permission2(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.showRationale = shouldShowRequestPermissionRationale;
    }

    // Combines several permission results into one.
    public Permission2(List<Permission2> request) {
        // Each of the three reductions checks the list and builds its own IterableSource, so the
        // list is walked three times and each pass sees its contents at that moment.
        NullCheck.requireNonNull(request, "source is null");
        IterableSource nameSource = new IterableSource((Iterable) request);
        SourceMapper nameMapper = new SourceMapper(14);
        MappedSource names = new MappedSource(nameSource, nameMapper);
        StringBuilder builder = new StringBuilder();
        SourceCollector collector = new SourceCollector(14);
        ValueCallable initial = new ValueCallable(builder, 2);
        // Mapped names are appended into one StringBuilder that starts empty, and blockingGet
        // waits for the collection to finish before toString is called.
        this.name = ((StringBuilder) new CollectResult(names, initial, collector).blockingGet()).toString();
        NullCheck.requireNonNull(request, "source is null");
        IterableSource grantedSource = new IterableSource((Iterable) request);
        AllPredicate grantedPredicate = new AllPredicate(14);
        // granted comes from an AllMatchResult over the list; showRationale below comes from an
        // AnyMatchResult.
        this.granted = (Boolean) new AllMatchResult(grantedSource, grantedPredicate).blockingGet();
        NullCheck.requireNonNull(request, "source is null");
        IterableSource rationaleSource = new IterableSource((Iterable) request);
        AnyPredicate rationalePredicate = new AnyPredicate(14);
        this.showRationale = (Boolean) new AnyMatchResult(rationaleSource, rationalePredicate).blockingGet();
    }

    @Override public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Permission2 that = (Permission2) o;

        if (granted != that.granted) {
            return false;
        }
        if (showRationale != that.showRationale) {
            return false;
        }
        // name is compared last and must be non-null, or both equals and hashCode throw
        // NullPointerException.
        return name.equals(that.name);
    }

    @Override public final int hashCode() {
        int result = name.hashCode();
        // Example: granted true and showRationale false give (31 * name.hashCode() + 1) * 31.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (showRationale ? 1 : 0);
        return result;
    }

    @Override public final String toString() {
        return "Permission{" +
            "name='" + name + '\'' +
            ", granted=" + granted +
            ", shouldShowRequestPermissionRationale=" + showRationale +
            '}';
    }
}
