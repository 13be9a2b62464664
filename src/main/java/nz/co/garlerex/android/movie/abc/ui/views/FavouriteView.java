/*
 * Shows a star for the cinema given to setCinemaId, reading whether it is a favourite from the
 * injected UserSettings. A click adds or removes the id in the user's favourites, and refresh then
 * sets the selected state and alpha from the stored list. setCinemaId and onClick both end in
 * refresh.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

/**
 * A star that marks a cinema as a favourite of the user; a click toggles it. A favourite shows the
 * star in full, any other cinema a faded one.
 */
public class FavouriteView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Alpha of a cinema that is not a favourite; a favourite is drawn at 1.
     */
    private static final float NOT_FAVOURITE_ALPHA = 0.3f;

    @Inject
    private UserSettings userSettings;

    private String cinemaId;

    public FavouriteView(Context context) {
        this(context, null);
    }

    public FavouriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavouriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor injection is skipped, userSettings stays null and isFavourite
        // reports false.
        if (!isInEditMode()) {
            Injection.getInjector().injectMembers(this);
        }
        setImageResource(R.drawable.ic_star_on);
        setContentDescription(context.getString(R.string.favourite_cinema_description));
        setOnClickListener(this);
        // cinemaId is still null here, so the star starts faded until setCinemaId is called.
        refresh();
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
        refresh();
    }

    public boolean isFavourite() {
        // A missing id or missing settings counts as not a favourite.
        return cinemaId != null && userSettings != null && userSettings.getFavouriteCinemas().contains(cinemaId);
    }

    @Override
    public void onClick(View view) {
        // With no cinema set, a click changes nothing.
        if (cinemaId == null) {
            return;
        }
        if (isFavourite()) {
            userSettings.removeFavorite(cinemaId);
        } else {
            userSettings.addFavorite(cinemaId);
        }
        refresh();
    }

    private void refresh() {
        boolean favourite = isFavourite();
        setSelected(favourite);
        setAlpha(favourite ? 1f : NOT_FAVOURITE_ALPHA);
    }
}
