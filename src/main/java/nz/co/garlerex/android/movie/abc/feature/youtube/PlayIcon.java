/*
 * Decides whether a film's trailer play icon should be shown and supplies the click handler that
 * opens the trailer. buildPlayIcon shows the icon only when a YouTube video id can be pulled from
 * the film's trailer URL. Its listener finds the hosting Activity from the clicked view and
 * launches YoutubeIFrameActivity with the film id. buildEmptyPlayIcon gives a hidden icon with a
 * null listener.
 */
package nz.co.garlerex.android.movie.abc.feature.youtube;

import android.app.Activity;
import android.view.View;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import android.text.TextUtils;

public class PlayIcon {

    private final boolean showIcon;
    private final View.OnClickListener onClickListener;

    private PlayIcon(boolean showIcon, View.OnClickListener onClickListener) {
        this.showIcon = showIcon;
        this.onClickListener = onClickListener;
    }

    public static PlayIcon buildEmptyPlayIcon() {
        return new PlayIcon(false, null);
    }

    public static PlayIcon buildPlayIcon(final Film film) {
        // The icon is shown only when the extracted id is neither null nor empty. The listener
        // below is still created when it is hidden.
        boolean showIcon = !TextUtils.isEmpty(FilmUtils.extractIdFromYoutubeURL(film.getTrailerUrl()));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = ViewUtils.getActivityFromView(view);
                // Only the film id is passed. The started activity loads the film itself from its
                // repository.
                YoutubeIFrameActivity.Companion.startWithFilm(activity, film.getId());
            }
        };
        return new PlayIcon(showIcon, onClickListener);
    }


    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isShowIcon() {
        return showIcon;
    }
}
