/*
 * Supplies the pages of the home page film carousel from a filtered, sorted film list.
 * populateAdapterFromDataProvider requests films for the effective cinema ids, and onFilmsFiltered
 * then runs on the main thread. It keeps films that pass the carousel and territory predicate,
 * sorts them, applies the attribute and region filters, turns the films into pages with
 * coming-soon headers, and calls notifyDataSetChanged. getCount, getItem and getPageWidth all read
 * that same mItems list, and getItemPosition forces every page to be rebuilt on each refresh. Page
 * widths are fixed dimension sizes expressed as a fraction of the screen width.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.predicates.CarouselFilterRegionPredicate;
import nz.co.garlerex.android.movie.abc.predicates.FilmAttributesPredicate;
import nz.co.garlerex.android.movie.abc.predicates.FilmCarouselPredicate;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import timber.log.Timber;

import com.google.common.collect.Collections2;
import com.google.common.base.Predicate;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import com.google.common.base.Predicates;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FilmCarouselAdapter extends FragmentStatePagerAdapter {

    public enum ItemType {
        NOW_SHOWING_FILM,
        COMING_SOON_FILM,
        COMING_SOON_SECTION_HEADER,
    }

    /**
     * One carousel page; film stays null for a section header.
     */
    public class CarouselItem {
        public ItemType type;
        public Film film;

        private CarouselItem(ItemType type) {
            this.type = type;
        }

        private CarouselItem(ItemType type, Film film) {
            this.type = type;
            this.film = film;
        }
    }

    private FilmCategorizer mFilmCategorizer;

    /**
     * Null until the first successful load, and getCount reports zero until then; each load
     * replaces the whole list.
     */
    private List<CarouselItem> mItems;

    private Activity mActivity;

    /**
     * Display width in pixels, read once in the constructor.
     */
    private int mScreenWidth;

    private int mItemWidth;

    private int mHeaderWidth;

    @Inject
    private CinemaData mCinemaData;

    @Inject
    private FilterData mFilterData;

    @Inject
    private ComparatorFactory mComparatorFactory;

    @Inject
    private FilmRepository mFilmRepository;

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private CinemaFilteringService cinemaFilteringService;

    @Inject
    private TerritorySelectionRepository territorySelectionRepository;

    @Inject
    private UiFlowSettings mUiFlowSettings;

    public FilmCarouselAdapter(FragmentManager fm, FilmCategorizer filmCategorizer, Activity activity) {
        super(fm);
        mFilmCategorizer = filmCategorizer;
        mActivity = activity;

        mItemWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.film_carousel_item_width);
        mHeaderWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.film_carousel_header_item_width);

        // get screen width
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);

        mScreenWidth = displaySize.x;
        // Injection runs last, so the @Inject fields are unset while the lines above run; none of
        // those lines reads one.
        Injection.getInjector().injectMembers(this);   
    }


    /**
     * Walks the already sorted films in order. A section header goes in front of a coming-soon
     * film unless the item before it was also a coming-soon film. For categories N, C, C, N, C
     * with coming soon enabled, the result is N, H, C, C, N, H, C. When coming soon is disabled,
     * those films are dropped and prev is left unchanged. The size + 1 capacity is only a starting
     * size, and the list grows if more headers are needed.
     */
    private List<CarouselItem> filmsToCarouselItems(List<Film> films) {
        List<CarouselItem> items = new ArrayList<>(films.size() + 1);
        CarouselItem prev = null;

        for (Film film : films) {

            switch (mFilmCategorizer.getCarouselCategory(film)) {

                case COMING_SOON:
                    if (mUiFlowSettings.isHomePageIncludingComingSoon()) {
                        if (prev == null || prev.type != ItemType.COMING_SOON_FILM) {
                            items.add(new CarouselItem(ItemType.COMING_SOON_SECTION_HEADER));
                        }
                        prev = new CarouselItem(ItemType.COMING_SOON_FILM, film);
                        items.add(prev);
                    }
                    break;
                case NOW_SHOWING:
                    prev = new CarouselItem(ItemType.NOW_SHOWING_FILM, film);
                    items.add(prev);
                    break;
            }


        }

        return items;
    }

    private void sortFilmsForCarousel(List<Film> films) {
        // Find which sort order we want
        FilmSortOrder filmSortOrder;

        // Unless users change the sort order then use the site sort order to sort the list
        if (mFilterData != null && mFilterData.getCurrent().getFilmSortOrder() != null) {
            filmSortOrder = mFilterData.getCurrent().getFilmSortOrder();
        } else {
            filmSortOrder = mUiFlowSettings.getHomePageFilmSortOrder();
        }

        // Sorts in place, which is why the caller passes a mutable copy.
        Collections.sort(films, mComparatorFactory.getFilmComparatorForCarousel(filmSortOrder));
    }

    private void onFilmsFiltered(String territoryId, List<Film> films) {
        // Collections2.filter returns a live filtered view rather than a list, so it is copied
        // into an ArrayList that can be sorted and filtered again.
        ArrayList<Film> filteredFilms = new ArrayList<>(Collections2.filter(films, new FilmCarouselPredicate(mFilmCategorizer, territoryId)));

        sortFilmsForCarousel(filteredFilms);
        CarouselFilterRegionPredicate regionPredicate = new CarouselFilterRegionPredicate(mCinemaData, mFilterData);
        // A film must pass both the current attribute filter and the region filter.
        Predicate carouselFilmPredicate = Predicates.and(new FilmAttributesPredicate(mFilterData.getCurrent().getAttributes()), regionPredicate);

        mItems = filmsToCarouselItems(new ArrayList<>(Collections2.filter(filteredFilms, carouselFilmPredicate)));
        // No results with the attribute filter, then use the region filter only
        if (mItems.isEmpty()) {
            // For example, if the attribute filter removes all 12 films but 4 are in the region,
            // those 4 are shown. If the region filter also removes every film, mItems stays empty
            // and the pager shows nothing.
            mItems = filmsToCarouselItems(new ArrayList<>(Collections2.filter(filteredFilms, regionPredicate)));
        }

        // Together with POSITION_NONE, this drops every existing page and asks getItem for all of
        // them again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Fragment getItem(final int position)
    {
        final CarouselItem item = mItems.get(position);
        switch (item.type) {
            case NOW_SHOWING_FILM:
                return FilmCarouselItem.newInstance(item.film);
            case COMING_SOON_FILM:
                return FilmCarouselItem.newInstance(item.film);
            case COMING_SOON_SECTION_HEADER:
                // The header page is given its own position in the list.
                return FilmCarouselHeaderItem.newInstance(mActivity, position);
        }
        return null;
    }

    @Override
    public float getPageWidth(int position) {
        float weight;

        final CarouselItem item = mItems.get(position);
        switch (item.type) {
            case NOW_SHOWING_FILM:
            case COMING_SOON_FILM:
                // The weight is the page's share of the pager width. With a 300 px item on a 1080
                // px screen it is 300 / 1080 ≈ 0.278, so about 3.6 film pages fit on screen.
                weight = (1.0f * mItemWidth) / (1.0f * mScreenWidth);
                break;
            case COMING_SOON_SECTION_HEADER:
                weight = (1.0f * mHeaderWidth) / (1.0f * mScreenWidth);
                break;
            default:
                weight = 0;
        }

        return weight;
    }

    @Override
    public int getItemPosition(Object object) {
        // this makes sure notifyDataSetChanged() removes all views and
        // builds new views by calling getItem for each position
        return POSITION_NONE;
    }

    public void populateAdapterFromDataProvider() {
        Set<String> cinemaIds = cinemaFilteringService.getEffectiveCinemaIds();

        // Read now and captured by the lambda, so the result is filtered against the territory
        // selected when the request was made.
        String selectedTerritoryId = territorySelectionRepository.getSelectedTerritoryIdSync();

        // A null set of cinema ids becomes an empty list rather than being passed on.
        mFilmRepository.getFilms((cinemaIds != null) ? new ArrayList<>(cinemaIds) : new ArrayList<>(), true, loyaltyService.isMemberLoggedIn())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(
                        films -> onFilmsFiltered(selectedTerritoryId, films),
                        this::onPopulateError
                ));
    }

    private void onPopulateError(Throwable throwable) {
        // mItems and the pages are left as they were, so a failed reload keeps the previous
        // carousel.
        Timber.e(throwable, "Failed to load films for carousel");
    }
}
