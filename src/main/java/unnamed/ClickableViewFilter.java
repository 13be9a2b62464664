/*
 * Singleton predicate that accepts a view only when it is clickable and is a ClickableWidget or a
 * ClickableLink.
 */
package unnamed;

import android.view.View;

public final class ClickableViewFilter extends LambdaBase implements SingleArgFunction {
    public static final ClickableViewFilter INSTANCE = new ClickableViewFilter();

    public ClickableViewFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }

    public final Boolean invoke(View view2) {
        // A null view fails this check instead of reaching the clickable test.
        Checks.checkNotNullParameter(view2, "");
        return Boolean.valueOf(view2.isClickable() && ((view2 instanceof ClickableWidget) || (view2 instanceof ClickableLink)));
    }
}
