/*
 * Holds a title and a list of items of type T for a tab. setItems rejects null, stores the given
 * list itself and getItems returns that same list; the title may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class TabItemBase<T> {
    private String title;
    private List<? extends T> items = new ArrayList();

    public final List<T> getItems() {
        // The cast only widens the wildcard type; writes through the returned list go into the
        // stored list.
        return (List<T>) this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setItems(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
