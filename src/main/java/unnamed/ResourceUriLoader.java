/*
 * Model loader with two modes set by the constructor used. With a ResourceOpener (kind 0) it turns
 * an Integer resource id into LoadData keyed by that id and fetched through a ResourceFetcher.
 * With another ModelLoader (kind 1) it accepts android.resource URIs whose authority is this app's
 * package, resolves their path to a resource id and hands that id to the delegate. Both modes use
 * the application context captured at construction, and a URI that cannot be resolved yields null
 * LoadData.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.util.List;
import java.util.Objects;

/**
 * Loads resource ids (kind 0) or android.resource URIs of this package (kind 1).
 */
public final class ResourceUriLoader implements ModelLoader
{
    /**
     * Holds a ResourceOpener in kind 0 and a ModelLoader in kind 1; buildLoadData casts it
     * according to kind.
     */
    public final Object delegate;
    public final Context	appContext;
    public final int	kind;

    public ResourceUriLoader(Context context, ResourceOpener opener) {
        super();
        // Kind 0: the delegate is treated as a ResourceOpener.
        this.kind = 0;

        this.appContext = context.getApplicationContext();
        this.delegate = opener;
    }

    @Override  // ModelLoader
    public LoadData buildLoadData(Object model, int width, int height, LoaderOptions options) {
        switch(this.kind) {
        case 0: {
            Integer id = (Integer)model;
            Resources.Theme theme = (Resources.Theme)options.get(ResourceDrawableOptions.THEME);
            // A theme passed in the options wins for resource lookup; without one the
            // application's resources are used.
            Resources resources = theme != null ? theme.getResources() : this.appContext.getResources();
            return new LoadData(new ObjectKey(id), new ResourceFetcher(theme, resources, (ResourceOpener)this.delegate, id.intValue()));
        }
        default: {
            Uri uri = (Uri)model;
            List<String> segments = uri.getPathSegments();
            int i = segments.size();
            LoadData result = null;
            // A single segment is read as a numeric id, e.g. a path of /123 gives id 123; id 0 or
            // non-numeric text leaves the result null.
            if(i == 1) {
                try {
                    int resId = Integer.parseInt(uri.getPathSegments().get(0));
                    if(resId == 0) {
                        if(Log.isLoggable("ResourceUriLoader", 5)) {
                            uri.toString();
                        }
                    }
                    else {
                        result = ((ModelLoader)this.delegate).buildLoadData(resId, width, height, options);
                    }
                }
                catch(NumberFormatException e) {
                    if(Log.isLoggable("ResourceUriLoader", 5)) {
                        Objects.toString(uri);
                    }
                }
            }
            else if(segments.size() == 2) {
                // Two segments are a type then a name, e.g. /drawable/icon, resolved with
                // getIdentifier in this package; 0 means not found and leaves the result null.
                List<String> typeAndName = uri.getPathSegments();
                String type = typeAndName.get(0);
                String name = typeAndName.get(1);
                Context context = this.appContext;
                int identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
                if(identifier == 0) {
                    if(Log.isLoggable("ResourceUriLoader", 5)) {
                        uri.toString();
                    }
                }
                else {
                    result = ((ModelLoader)this.delegate).buildLoadData(identifier, width, height, options);
                }
            }
            else {
                // Any other segment count, including none, leaves the result null.
                if(Log.isLoggable("ResourceUriLoader", 5)) {
                    uri.toString();
                }
            }

            return result;
        }
        }
    }

    @Override  // ModelLoader
    public boolean handles(Object model) {
        switch(this.kind) {
        case 0: {
            // Every Integer is accepted; any other model type makes this cast throw
            // ClassCastException.
            Object id = (Integer)model;
            return true;
        }
        default: {
            Uri uri = (Uri)model;
            // A null scheme or authority fails its equals check, so such URIs are rejected.
            return "android.resource".equals(uri.getScheme()) && this.appContext.getPackageName().equals(uri.getAuthority());
        }
        }
    }

    /**
     * Kind 1: resolved int ids are boxed and passed to this delegate loader.
     */
    public ResourceUriLoader(Context context, ModelLoader idLoader) {
        super();
        this.kind = 1;

        this.appContext = context.getApplicationContext();
        this.delegate = idLoader;
    }
}
