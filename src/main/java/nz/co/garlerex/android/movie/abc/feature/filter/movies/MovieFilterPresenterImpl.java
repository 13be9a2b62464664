/*
 * Presenter for the film sort options: it reads and stores the chosen FilmSortOrder in
 * FilterStorage and, when nothing is stored, falls back to the home-page default from AppSettings.
 * Saving an order posts a FilterReadyEvent on the bus. Labels are resolved through the view, so
 * setView has to run before determineDisplayTextForSortType.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterStorage;

public class MovieFilterPresenterImpl implements MovieFilterPresenter {

	private MovieFilterView mMovieFilterView;

	private final BusInterface mBus;
	private final AppSettings mUATSettings;
	private final FilterStorage filterStorage;

	@Inject
	public MovieFilterPresenterImpl(BusInterface bus, AppSettings appSettings, FilterStorage filterStorage) {
		mBus = bus;
		mUATSettings = appSettings;
		this.filterStorage = filterStorage;
	}

	@Override
	public FilmSortOrder getSortOrder() {
		FilmSortOrder sortOrder = filterStorage.getFilmSortOrder();
		// A null stored order means nothing has been chosen yet, so the app-wide default is
		// returned without being written to storage.
		if (sortOrder == null) {
			sortOrder = mUATSettings.getHomePageFilmSortOrder();
		}
		return sortOrder;
	}

	@Override
	public void setSortOrder(FilmSortOrder filmSortOrder)
	{
		// The order is stored before the event is posted, so a subscriber that calls getSortOrder
		// sees the new value.
		filterStorage.setFilmSortOrder(filmSortOrder);
		mBus.post(new FilterReadyEvent());
	}

	@Override
	public String determineDisplayTextForSortType(FilmSortOrder sortType) {
		String textToDisplayFor;
		// A null sortType throws NullPointerException in the switch. The default branch covers
		// SEQUENCE and any other constant.
		switch (sortType) {
			case RELEASE_DATE_NEWEST_FIRST:
				textToDisplayFor = mMovieFilterView.getStringResource(R.string.filter_sorting_release_date_descending);
				break;
			case ALPHA_A_Z:
				textToDisplayFor = mMovieFilterView.getStringResource(R.string.filter_sorting_az);
				break;
			case ALPHA_Z_A:
				textToDisplayFor = mMovieFilterView.getStringResource(R.string.filter_sorting_za);
				break;
			default:
				textToDisplayFor = mMovieFilterView.getStringResource(R.string.filter_sorting_sequence_then_az);
				break;
		}
		return textToDisplayFor;
	}

	@Override
	public FilmSortOrder[] getSupportedFilmSortTypes() {
		// A new array on each call; its order sets the order of the rows in the list.
		return new FilmSortOrder[] { FilmSortOrder.ALPHA_A_Z, FilmSortOrder.ALPHA_Z_A, FilmSortOrder.RELEASE_DATE_NEWEST_FIRST, FilmSortOrder.SEQUENCE };
	}

	@Override
	public void setView(MovieFilterView view) {
		mMovieFilterView = view;
	}
}
