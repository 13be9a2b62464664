/*
 * Supplies the film pager's two pages: a new NowShowingFilmsFragment at position 0 and a new
 * ComingSoonFilmsFragment at position 1, with tab titles read from the injected string resources.
 * Any other position throws IllegalArgumentException.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.ComingSoonFilmsFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmsFragment;

class FilmContentPagerAdapter extends FragmentStatePagerAdapter {
    private static final int REQUEST_FILM_PAGE = 100;
    private static final int PAGE_NOW_SHOWING = 0;
    private static final int PAGE_COMING_SOON = 1;
    private final FilmContentFragment host;
    @Inject
    private StringResources stringResources;

    public FilmContentPagerAdapter(@NonNull final FilmContentFragment host) {
        // Uses the host's child fragment manager, so the pages live inside the host fragment.
        super(host.getChildFragmentManager());
        this.host = host;
        // The adapter is built with new, so its injected fields are filled here; getPageTitle
        // needs stringResources set.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public Fragment getItem(final int position) {
        final Fragment returnValue;
        // FragmentStatePagerAdapter calls this only when it needs a new page and restores any
        // saved page state onto the returned instance.
        switch (position) {
            case PAGE_NOW_SHOWING:
                returnValue = new NowShowingFilmsFragment();
                break;
            case PAGE_COMING_SOON:
                returnValue = new ComingSoonFilmsFragment();
                break;
            default:
                throw new IllegalArgumentException("Unknown page position: " + position);
        }

        return returnValue;
    }


    @Override
    public CharSequence getPageTitle(final int position) {
        switch (position) {
            case PAGE_NOW_SHOWING:
                return stringResources.getString(R.string.list_movie_header_now_showing);
            case PAGE_COMING_SOON:
                return stringResources.getString(R.string.list_movie_header_coming_soon);
        }

        throw new IllegalArgumentException("Unknown page position: " + position);
    }

    @Override
    public int getCount() {
        // Must match the two cases handled in getItem and getPageTitle; a larger count would make
        // them throw.
        return 2;
    }

}
