/*
 * Adapts one Kotlin Function1 to both the RxJava Consumer and Function interfaces, so a single
 * callback can act as a subscriber or as a mapping step. accept and apply each switch on the tag
 * given at construction, but every branch, default included, invokes owner with the argument.
 * accept drops the result and apply returns it. The tags listed under accept and those listed
 * under apply are separate sets, yet an instance with any tag works through either method.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class LoyaltyDispatcher implements Function, Consumer {
    /**
     * Picks the switch branch in accept and apply; any int is accepted, and values that no case
     * lists reach default.
     */
    public final int tag;

    public LoyaltyDispatcher(Function1 owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    public final Function1 owner;

    /**
     * Consumer path: owner's return value is discarded, and any unchecked exception from owner
     * reaches the caller unchanged.
     */
    @Override
    public void accept(Object object) {
        switch (tag) {
            case 3:
                owner.invoke(object);
                return;
            case 7:
                owner.invoke(object);
                return;
            case 8:
                owner.invoke(object);
                return;
            case 11:
                owner.invoke(object);
                return;
            case 19:
                owner.invoke(object);
                return;
            case 25:
                owner.invoke(object);
                return;
            case 26:
                owner.invoke(object);
                return;
            case 27:
                owner.invoke(object);
                return;
            case 28:
                owner.invoke(object);
                return;
            // Tags not listed above land here and make the same call as the listed cases.
            default:
                owner.invoke(object);
                return;
        }
    }

    /**
     * Function path: owner's result is returned as is, null included, with no check or conversion.
     */
    @Override
    public Object apply(Object arg) {
        switch (tag) {
            case 0:
                return owner.invoke(arg);
            case 1:
                return owner.invoke(arg);
            case 2:
                return owner.invoke(arg);
            case 4:
                return owner.invoke(arg);
            case 5:
                return owner.invoke(arg);
            case 6:
                return owner.invoke(arg);
            case 9:
                return owner.invoke(arg);
            case 10:
                return owner.invoke(arg);
            case 12:
                return owner.invoke(arg);
            case 13:
                return owner.invoke(arg);
            case 14:
                return owner.invoke(arg);
            case 15:
                return owner.invoke(arg);
            case 16:
                return owner.invoke(arg);
            case 17:
                return owner.invoke(arg);
            case 18:
                return owner.invoke(arg);
            case 20:
                return owner.invoke(arg);
            case 21:
                return owner.invoke(arg);
            case 22:
                return owner.invoke(arg);
            case 23:
                return owner.invoke(arg);
            // Covers tag 3 and every other unlisted tag with the same invocation as the listed
            // cases.
            default:
                return owner.invoke(arg);
        }
    }
}
