package nz.co.garlerex.android.movie.abc.feature.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen that shows content in its activity's footer.
 */
public interface IFooter {

    /**
     * Builds the content that is placed in the footer.
     */
    View getFooterContent(LayoutInflater inflater);

    /**
     * Called with the footer container once the content is in place.
     */
    void onCreateFooter(ViewGroup footer);
}
