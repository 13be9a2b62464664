/*
 * Layout model for text whose views are AccessibleTextViews bound to this model and given the
 * model's viewId.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class TextLayoutModel
extends LayoutModel {
    @Override
    public final View onCreateView(Context context, ViewEnvironment viewEnvironment, ItemProperties itemProperties) {
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(viewEnvironment, "viewEnvironment");
        // Only the context and this model reach the new view; the view environment is checked for
        // null but otherwise unused, and the item properties are ignored.
        View view = new AccessibleTextView(context, this);
        view.setId(viewId);
        return view;
    }

    public TextLayoutModel(TextLayoutInfo viewInfo, ModelEnvironment environment, ModelProperties properties) {
        super(viewInfo, environment, properties);
        NullChecks.checkParameterNotNull(viewInfo, "viewInfo");
        NullChecks.checkParameterNotNull(environment, "environment");
        NullChecks.checkParameterNotNull(properties, "properties");
    }
}
