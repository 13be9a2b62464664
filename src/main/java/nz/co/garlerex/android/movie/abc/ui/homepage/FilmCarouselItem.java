/*
 * Fragment that shows one film in a carousel. newInstance stores the film as JSON in the fragment
 * arguments, and onCreateView reads it back. It then picks one of two layouts from the film's
 * carousel category, loads a CDN image sized to the image view through Picasso, and sets the
 * title. Tapping the view opens the ticketing wizard for that film and passes whether a loyalty
 * member is logged in. Dependencies are field-injected at the start of onCreateView, so they stay
 * null until that method runs.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import unnamed.GsonHolder;

public class FilmCarouselItem extends Fragment {

    public static final String KEY_FILM = "key_film";

    @Inject private CdnUrlHelper cdnUrlFactory;
    @Inject private Picasso mPicasso;
    @Inject private FilmRepository mFilmRepository;
    @Inject private FilmCategorizer mFilmCategorizer;
    @Inject private NavigationController navigationController;
    @Inject private LoyaltyService loyaltyService;

    public static FilmCarouselItem newInstance(Film film) {

        final Bundle arguments = new Bundle();
        // The film is kept as a JSON string so onCreateView can rebuild it with the same
        // GsonHolder.GSON, and a fragment recreated by the system keeps these arguments.
        arguments.putString(KEY_FILM, GsonHolder.GSON.toJson(film));

        final FilmCarouselItem fragment = new FilmCarouselItem();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection runs before the early returns, so the fields are filled even when no view is
        // produced; onFilmClicked depends on navigationController and loyaltyService set here.
        Injection.getInjector().injectMembers(this);

        // Without a parent container nothing is inflated and the fragment has no view.
        if (container == null) {
            return null;
        }

        if (getArguments() == null) {
            return null;
        }

        String filmJson = getArguments().getString(KEY_FILM);
        final Film film = GsonHolder.GSON.fromJson(filmJson, Film.class);

        // Gson returns null for a null JSON string, e.g. when KEY_FILM was never put, so a missing
        // film yields no view.
        if (film == null) {
            return null;
        }

        ViewGroup rootView = null;
        // NONE and NOW_SHOWING share the plain item layout; only COMING_SOON gets the other
        // layout.
        switch (mFilmCategorizer.getCarouselCategory(film)) {
            case NONE:
            case NOW_SHOWING:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_component_film_carousel_item, container, false);
                break;
            case COMING_SOON:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_component_film_carousel_tinted_item, container, false);
                break;
        }

        // Load image
        final ImageView filmImage = (ImageView) rootView.findViewById(R.id.fragment_film_carousel_item_image);
        // These are the width and height from the layout params, not a measured size, because the
        // view has not been laid out yet at this point.
        final ViewGroup.LayoutParams layoutParams = filmImage.getLayoutParams();
        final String imageUrl = cdnUrlFactory.createUrlForFilmImage(film.getId())
                .setSize(layoutParams.width, layoutParams.height)
                .toString();

        // The portrait default image is shown both while loading and when loading fails.
        mPicasso.load(imageUrl)
                .placeholder(R.drawable.movie_default_image_portrait)
                .error(R.drawable.movie_default_image_portrait)
                .into(filmImage);

        final TextView filmTitle = (TextView) rootView.findViewById(R.id.fragment_film_carousel_item_text);
        filmTitle.setText(film.getTitle());

        // Opens the ticketing wizard for this film
        rootView.setOnClickListener(v -> onFilmClicked(film, v));

        return rootView;
    }

    /**
     * Only the film's id is passed, and the login flag is read at click time rather than when the
     * view was built.
     */
    public void onFilmClicked(Film film, View view) {
        navigationController.showTicketingWizardWithFilmId(film.getId(), loyaltyService.isMemberLoggedIn());
    }

}
