/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer and Function interfaces, so one
 * object can be passed where either is expected. Both accept and apply pass their argument to
 * target: accept drops the result and apply returns it. Every branch of both switches makes the
 * same call, default paths included, so the selector value never changes what happens.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher2 implements Consumer, Function {
    // Tells the call sites apart
    public final int selector;
    /**
     * Function called by both interface methods, fixed at construction because the field is final.
     */
    public final Function1 target;

    /**
     * Arguments arrive in the opposite order to the field declarations, and any int is accepted
     * for selector.
     */
    public ActionDispatcher2(Function1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * Consumer entry point: whatever target returns is discarded, and an exception thrown by
     * target reaches the caller unchanged.
     */
    public void accept(Object o) {
        switch (selector) {
            case 24:
                this.target.invoke(o);
                break;
            case 25:
                this.target.invoke(o);
                break;
            case 0:
                this.target.invoke(o);
                break;
            case 1:
                this.target.invoke(o);
                break;
            case 2:
                this.target.invoke(o);
                break;
            case 3:
                this.target.invoke(o);
                break;
            case 18:
                this.target.invoke(o);
                break;
            case 26:
                this.target.invoke(o);
                break;
            case 22:
                this.target.invoke(o);
                break;
            case 19:
                this.target.invoke(o);
                break;
            default:
                this.target.invoke(o);
                break;
        }
    }

    /**
     * Function entry point: returns whatever target returns, null included.
     */
    public java.lang.Object apply(java.lang.Object object) {
        switch (selector) {
            case 4:
                return this.target.invoke(object);
            case 5:
                return this.target.invoke(object);
            case 6:
                return this.target.invoke(object);
            case 7:
                return this.target.invoke(object);
            case 8:
                return this.target.invoke(object);
            case 9:
                return this.target.invoke(object);
            case 10:
                return this.target.invoke(object);
            case 11:
                return this.target.invoke(object);
            case 12:
                return this.target.invoke(object);
            case 13:
                return this.target.invoke(object);
            case 14:
                return this.target.invoke(object);
            case 15:
                return this.target.invoke(object);
            case 16:
                return this.target.invoke(object);
            case 17:
                return this.target.invoke(object);
            case 20:
                return this.target.invoke(object);
            case 21:
                return this.target.invoke(object);
            case 23:
                return this.target.invoke(object);
            case 28:
                return this.target.invoke(object);
        }
        // Selectors with no case, such as 0 or 24, reach this call and get the same result as the
        // listed ones.
        return this.target.invoke(object);
    }
}
