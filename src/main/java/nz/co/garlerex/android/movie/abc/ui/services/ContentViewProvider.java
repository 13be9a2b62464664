/*
 * Finds the view that holds an activity's main content, for callers that need a parent view. An
 * activity implementing IContentView supplies its own. Otherwise the view with id root is used,
 * and the platform content view is the fallback.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

public class ContentViewProvider implements IContentViewProvider {
    private final IContextProvider contextProvider;

    @Inject
    public ContentViewProvider(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public View getMainContentView() {
        // Uses whichever activity the context provider reports as current, which may be null.
        return getMainContentView(contextProvider.getCurrentActivity());
    }

    @Override
    public View getMainContentView(Context context) {
        if (context instanceof IContentView) {
            return ((IContentView) context).getMainContentView();
        } else {
            // A context that is not an IContentView must be an Activity or null; a null context
            // passes the instanceof test as false and ends up here.
            Activity activity = (Activity) context;
            if (activity == null) {
                return null;
            }
            View view = activity.findViewById(R.id.root);
            if (view != null) {
                return view;
            }

            return activity.findViewById(android.R.id.content);
        }
    }
}
