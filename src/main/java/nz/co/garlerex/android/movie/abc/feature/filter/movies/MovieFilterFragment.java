/*
 * Fragment listing the film sort orders under a header row, with one row checked. Each row's label
 * and checked state come from MovieFilterPresenter, and a tap on a different order is passed back
 * to it. It registers itself as the presenter's view before building the adapter, because the
 * labels come from string resources through getStringResource.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

public class MovieFilterFragment extends Fragment implements MovieFilterView, AdapterView.OnItemClickListener {
	@Inject MovieFilterPresenter mSortFilmsPresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen here, before onCreateView reads mSortFilmsPresenter.
		Injection.getInjector().injectMembers(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come before the adapter renders any row, since the presenter's label lookup calls
		// back into this view.
		mSortFilmsPresenter.setView(this);

		final ListView listView = (ListView)inflater.inflate(R.layout.fragment_filter_list_body, container, false);
		final View header = inflater.inflate(R.layout.fragment_filter_list_header, listView, false);
		final TextView headerText = (TextView)header.findViewById(R.id.fragment_filter_list_header_text);
		headerText.setText(R.string.filter_sorting_header);
		// The header is added as not selectable, so it takes list position 0 and moves every
		// adapter item down by one position.
		listView.addHeaderView(header, null, false);

        final ArrayAdapter adapter = new ArrayAdapter<FilmSortOrder>(getActivity(),
                R.layout.listitem_sort_films_filter_option,
                R.id.listitem_sort_films_option_text, mSortFilmsPresenter.getSupportedFilmSortTypes()) {

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// Reuses the recycled row when one is given and inflates a new one only when none
				// is.
				if (view == null) {
					view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_sort_films_filter_option, parent, false);
				}

				CheckedTextView textView = (CheckedTextView)view.findViewById(R.id.listitem_sort_films_option_text);

				FilmSortOrder sortType = getItem(position);
				textView.setText(mSortFilmsPresenter.determineDisplayTextForSortType(sortType));
				if (mSortFilmsPresenter.getSortOrder() == sortType) {
					((ListView)parent).setItemChecked(position + 1, true);
				}
				return view;
			}
		};

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts the header, so the lookup goes through the wrapping
		// HeaderViewListAdapter, which offsets it; the header itself cannot be clicked.
		FilmSortOrder sortOrder = (FilmSortOrder)((HeaderViewListAdapter) parent.getAdapter()).getItem(position);
		// Tapping the order that is already active does nothing, so no extra FilterReadyEvent is
		// posted.
		if (mSortFilmsPresenter.getSortOrder() != sortOrder) {
			mSortFilmsPresenter.setSortOrder(sortOrder);
		}
	}

	@Override
	public String getStringResource(@StringRes int resId) {
		return getString(resId);
	}
}
