/*
 * Handles events that carry a list and an index, and calls a suspend callback each time the
 * current item starts or stops being equal to the filter text. The previous result lives in the
 * BooleanRef passed in, so its initial value decides whether the first match fires.
 */
package unnamed;

/**
 * Tracks whether the emitted item equals the current filter text and
 * invokes the callback whenever that changes.
 */
public final class FilterCollector implements FlowCollector2 {

    public final BooleanRef matched;
    public final SearchState query;
    public final Function2 onChanged;

    public FilterCollector(BooleanRef matched, SearchState query, Function2 onChanged) {
        this.matched = matched;
        this.query = query;
        this.onChanged = onChanged;
    }

    @Override
    public Object emit(Object obj, Continuation b2) {
        ItemEvent2 o2 = (ItemEvent2)obj;
        String s2 = (String)((o2.items).get(o2.index));

        BooleanRef ref$BooleanRef = this.matched;
        boolean b3 = ref$BooleanRef.element;
        boolean z = Intrinsics.areEqual(s2, this.query.filter.text);
        ref$BooleanRef.element = z;
        Object unit = EmptyResult.INSTANCE;
        // The callback fires only on a flip. If matched was false and the item equals the text, z
        // is true and onChanged gets true; a second equal item then returns without a call.
        if (b3 != z) {
            Object ret = this.onChanged.invoke(z /* Autoboxing */, b2);
            // If the callback suspended, its marker is passed up so the caller suspends as well;
            // any other callback result is replaced by EmptyResult.INSTANCE.
            if (ret == CoroutineState.COROUTINE_SUSPENDED) {
                unit = ret;
            }
        }
        return unit;
    }
}
