/*
 * Form layout model for a sub-form that hands view creation to a wrapped layout model and reports
 * its state as a form result. onCreateView passes its arguments straight to the wrapped model's
 * createView. buildState reads the identifier and form type from the SubFormInfo held as viewInfo,
 * and turns the values of the state's field data into a list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SubFormLayoutModel
extends FormLayoutModel {
    public final LayoutModel view;

    @Override
    public final View onCreateView(Context context, ViewEnvironment viewEnvironment, ItemProperties itemProperties) {
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(viewEnvironment, "viewEnvironment");
        return this.view.createView(context, viewEnvironment, itemProperties);
    }

    @Override
    public final FormResult.Data buildState(LayoutState.Form state) {
        NullChecks.checkParameterNotNull(state, "state");
        FormInfo info;
        // The cast to SubFormInfo holds because the constructor only accepts a SubFormInfo as
        // viewInfo.
        return new FormResult.Form((info = (SubFormInfo) this.viewInfo).getIdentifier(), info.formType, CollectionHelpers.toList(state.fieldData.values()));
    }

    public SubFormLayoutModel(SubFormInfo viewInfo, LayoutModel view, StateHolder formState, StateHolder parentState, StateHolder layoutState, ModelEnvironment environment, ModelProperties properties) {
        // The super call runs before these null checks, so the parent constructor receives
        // arguments that have not been checked here yet.
        super(viewInfo, formState, parentState, layoutState, environment, properties);
        NullChecks.checkParameterNotNull(viewInfo, "viewInfo");
        NullChecks.checkParameterNotNull(view, "view");
        NullChecks.checkParameterNotNull(formState, "formState");
        NullChecks.checkParameterNotNull(environment, "environment");
        NullChecks.checkParameterNotNull(properties, "properties");
        this.view = view;
    }
}
