/*
 * A view that, when constructed, sets a new listener bound to itself on the given model, replacing
 * any earlier listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ModelBoundView extends View {
    public ModelBoundView(Context context, ViewModel2 model) {
        super(context);
        ViewListener listener = new ViewListener(this);

        model.listener = listener;

    }
}
