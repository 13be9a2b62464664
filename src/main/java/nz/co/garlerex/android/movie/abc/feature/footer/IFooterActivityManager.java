package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;

public interface IFooterActivityManager {

    /**
     * Replaces the activity's footer content with the footer's. A compact footer sits flush at the
     * bottom; otherwise it keeps the standard padding.
     */
    void displayFooter(Activity activity, IFooter footer, boolean compact);

    void clearFooter(Activity activity);
}
