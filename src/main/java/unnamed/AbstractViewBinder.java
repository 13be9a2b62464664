/*
 * Base for binders whose subclasses supply a bind that takes an RxJava Consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public abstract class AbstractViewBinder extends ViewBinderBase {
    public abstract void bind(Consumer consumer2);
}
