/*
 * Adapts one Kotlin Function1 so it can be used as an RxJava Consumer, an RxJava Function or an
 * ActivityResultCallback. Each interface method switches on the kind code given at construction.
 * Every branch, including each default, makes the same call, so the target always receives the
 * argument whatever kind is stored. accept and onActivityResult drop the target's return value,
 * and apply returns it.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class SwitchingCallback implements Consumer, ActivityResultCallback, Function {

    /**
     * The value is set at construction and never changed. Every case selects the same invocation.
     */
    public final int kind;
    public final Function1 target;

    public SwitchingCallback(Function1 function1, int i) {
        this.kind = i;
        this.target = function1;
    }

    @Override
    public void accept(Object value) {
        // Any kind, listed or not, passes the value to target and ignores what it returns.
        switch (this.kind) {
            case 0:
                this.target.invoke(value);
                break;
            case 7:
                this.target.invoke(value);
                break;
            case 8:
                this.target.invoke(value);
                break;
            case 9:
                this.target.invoke(value);
                break;
            case 10:
                this.target.invoke(value);
                break;
            case 15:
                this.target.invoke(value);
                break;
            case 16:
                this.target.invoke(value);
                break;
            case 18:
                this.target.invoke(value);
                break;
            case 20:
                this.target.invoke(value);
                break;
            case 26:
                this.target.invoke(value);
                break;
            case 27:
                this.target.invoke(value);
                break;
            case 28:
                this.target.invoke(value);
                break;
            default:
                this.target.invoke(value);
                break;
        }
    }

    @Override
    public Object apply(Object t) {
        // Any kind returns the target's result directly, including null if the target gives null.
        switch (this.kind) {
            case 3:
                return this.target.invoke(t);
            case 4:
                return this.target.invoke(t);
            case 5:
                return this.target.invoke(t);
            case 6:
                return this.target.invoke(t);
            case 11:
                return this.target.invoke(t);
            case 12:
                return this.target.invoke(t);
            case 13:
                return this.target.invoke(t);
            case 14:
                return this.target.invoke(t);
            case 17:
                return this.target.invoke(t);
            case 19:
                return this.target.invoke(t);
            case 21:
                return this.target.invoke(t);
            case 22:
                return this.target.invoke(t);
            case 23:
                return this.target.invoke(t);
            case 24:
                return this.target.invoke(t);
            default:
                return this.target.invoke(t);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 1 and all other kinds forward the result the same way.
        switch (this.kind) {
            case 1:
                this.target.invoke(result);
                break;
            default:
                this.target.invoke(result);
                break;
        }
    }
}
