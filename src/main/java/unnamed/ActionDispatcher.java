/*
 * Adapts one Kotlin Function1 to RxJava's Consumer, Function and Predicate interfaces, so a single
 * object can be passed wherever Rx expects any of the three. Each of accept(), apply() and test()
 * passes its argument to target.invoke. They differ only in what they do with the result: accept
 * drops it, apply returns it, and test unboxes it as a Boolean. Every switch branch, including
 * default, makes the same call, so the value of kind never changes behaviour.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * One object serves as consumer, mapper and filter of the Kotlin lambda `target`, which receives
 * the value; `kind` tells the call sites apart. accept() handles kinds 0 to 2, 4, 5, 11, 13 to 16, 18, 20, 26 and 27.
 * apply() handles kinds 3, 6 to 10, 12, 19 and 21 to 25. test() ignores `kind`.
 */
public final class ActionDispatcher implements Consumer, io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    /**
     * Called by all three interface methods with the incoming value as its only argument.
     */
    public final Function1 target;
    /**
     * Read only by the switches in accept and apply; since each branch there makes the same call,
     * any int, including ones not listed in the class comment, behaves identically.
     */
    public final int kind;

    public ActionDispatcher(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.target.invoke(obj);
                return;
            case 1:
                this.target.invoke(obj);
                return;
            case 2:
                this.target.invoke(obj);
                return;
            case 4:
                this.target.invoke(obj);
                return;
            case 5:
                this.target.invoke(obj);
                return;
            case 11:
                this.target.invoke(obj);
                return;
            case 13:
                this.target.invoke(obj);
                return;
            case 14:
                this.target.invoke(obj);
                return;
            case 15:
                this.target.invoke(obj);
                return;
            case 16:
                this.target.invoke(obj);
                return;
            case 18:
                this.target.invoke(obj);
                return;
            case 20:
                this.target.invoke(obj);
                return;
            case 26:
                this.target.invoke(obj);
                return;
            case 27:
                this.target.invoke(obj);
                return;
            default:
                this.target.invoke(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                return this.target.invoke(obj);
            case 6:
                return this.target.invoke(obj);
            case 7:
                return this.target.invoke(obj);
            case 8:
                return this.target.invoke(obj);
            case 9:
                return this.target.invoke(obj);
            case 10:
                return this.target.invoke(obj);
            case 12:
                return this.target.invoke(obj);
            case 19:
                return this.target.invoke(obj);
            case 21:
                return this.target.invoke(obj);
            case 22:
                return this.target.invoke(obj);
            case 23:
                return this.target.invoke(obj);
            case 24:
                return this.target.invoke(obj);
            case 25:
                return this.target.invoke(obj);
            default:
                return this.target.invoke(obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        // The result is cast to Boolean and unboxed, so a non-Boolean result throws
        // ClassCastException and a null result throws NullPointerException.
        return (Boolean) this.target.invoke(obj);
    }
}
