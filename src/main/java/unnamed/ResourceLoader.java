package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 The interface that knows how to load resources of a certain resource type.
*/
public interface ResourceLoader {

    /**
     Releases data previously returned by {@link #loadDrawable}.
     @param data The loaded data.
    */
    void close(Object data) throws IOException;

    /**
     Loads the resource of the given id.
     @param resources The application resources holder.
     @param resId The id to be loaded.
     @param theme The theme to be applied.
     @return the loaded data.
    */
    Object loadDrawable(Resources resources, int resId, Resources.Theme theme);

    /** @return The Class of the resources that can be loaded. */
    Class getDataClass();
}
