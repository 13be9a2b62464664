/*
 * Lets one Kotlin Function1 act as either an RxJava Function or Consumer, tagged with an int kind
 * chosen at construction. Every branch of both switches, defaults included, calls target.invoke
 * with the incoming value, so what happens does not depend on kind.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class DispatchingAdapter implements Function, Consumer {

    /**
     * Picks a case in accept or apply; the listed values run from 0 to 28, split between the two
     * methods, and any unlisted value such as 16 reaches default.
     */
    public final int kind;

    public final Function1 target;

    public DispatchingAdapter(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Consumer path: the value returned by target is dropped; with kind 9, for example, o goes to
     * target.invoke and nothing is returned.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 9:
                target.invoke(o);
                return;
            case 10:
                target.invoke(o);
                return;
            case 12:
                target.invoke(o);
                return;
            case 14:
                target.invoke(o);
                return;
            default:
                target.invoke(o);
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return target.invoke(o);
            case 1:
                return target.invoke(o);
            case 2:
                return target.invoke(o);
            case 3:
                return target.invoke(o);
            case 4:
                return target.invoke(o);
            case 5:
                return target.invoke(o);
            case 6:
                return target.invoke(o);
            case 7:
                return target.invoke(o);
            case 8:
                return target.invoke(o);
            case 11:
                return target.invoke(o);
            case 13:
                return target.invoke(o);
            case 15:
                return target.invoke(o);
            case 17:
                return target.invoke(o);
            case 18:
                return target.invoke(o);
            case 19:
                return target.invoke(o);
            case 20:
                return target.invoke(o);
            case 21:
                return target.invoke(o);
            case 22:
                return target.invoke(o);
            case 23:
                return target.invoke(o);
            case 24:
                return target.invoke(o);
            case 25:
                return target.invoke(o);
            case 26:
                return target.invoke(o);
            case 27:
                return target.invoke(o);
            case 28:
                return target.invoke(o);
            default:
                return target.invoke(o);
        }
    }
}
