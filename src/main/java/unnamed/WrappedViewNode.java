/*
 * View node that wraps another node. It passes view info, environment and properties to the base
 * class and creates its view by having the inner node inflate one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class WrappedViewNode
       extends BaseViewNode {
    public final BaseViewNode innerView;

    public WrappedViewNode(ViewInfo viewInfo, BaseViewNode baseViewNode, AppEnvironment appEnvironment, ViewProperties viewProperties) {
        super(viewInfo, appEnvironment, viewProperties);
        // These checks run after the super call, so a null argument reaches the base constructor
        // before it is rejected here.
        Checks.checkNotNull(viewInfo, "viewInfo");
        Checks.checkNotNull(baseViewNode, "view");
        Checks.checkNotNull(appEnvironment, "environment");
        Checks.checkNotNull(viewProperties, "properties");
        this.innerView = baseViewNode;
    }

    @Override
    public final View createView(Context context, ViewEnvironment viewEnvironment, ItemProperties itemProperties) {
        Checks.checkNotNull(context, "context");
        Checks.checkNotNull(viewEnvironment, "viewEnvironment");
        // itemProperties is not checked and is passed on unchanged.
        return this.innerView.inflate(context, viewEnvironment, itemProperties);
    }
}
