/*
 * Adapts a one-argument function into a View predicate: the generic invoke casts its argument to
 * View and the typed invoke casts the filter's result to Boolean.
 */
package unnamed;

import android.view.View;

public final class ViewFilterAdapter extends FunctionBase implements UnaryFunction {
    final UnaryFunction $filter;

    public ViewFilterAdapter(final UnaryFunction filter) {
        super(1);
        this.$filter = filter;
    }

    public final Boolean invoke(final View view) {
        Checks.requireParameter(view, "");
        // Throws ClassCastException if the filter returns something other than a Boolean.
        return (Boolean)this.$filter.invoke(view);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((View) value);
    }
}
