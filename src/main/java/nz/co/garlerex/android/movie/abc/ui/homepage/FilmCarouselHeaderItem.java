/*
 * A carousel page fragment that shows only a centred text view holding the coming-soon header
 * string, built in code with no layout file. newInstance stores the page position in the arguments
 * under KEY_POSITION, where it can be read back after the fragment is recreated.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Carousel page that opens the coming-soon section: the section's title in place of a film.
 */
public class FilmCarouselHeaderItem extends Fragment {

    /**
     * The arguments key for the carousel position that newInstance sets.
     */
    public static final String KEY_POSITION = "key_position";

    public static FilmCarouselHeaderItem newInstance(Activity activity, int position) {
        final Bundle arguments = new Bundle();
        arguments.putInt(KEY_POSITION, position);

        final FilmCarouselHeaderItem fragment = new FilmCarouselHeaderItem();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.list_movie_header_coming_soon);
        return title;
    }
}
