/*
 * Fragment that lists bookings in a pull-to-refresh list, limited to a `Section` taken from its
 * arguments. `onCreate` gets a fragment-scoped `BookingListViewModel`, and `onCreateView` builds
 * the adapter for that section. `onStart` calls `init` and subscribes to the bookings stream, and
 * each `ResultData` goes through `setBookingResult` into the adapter's spinner, data, empty or
 * retry state. Swipe, retry and `onResume` all call `refresh`, and `onStop` disposes the
 * subscription.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaListFragment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultState;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import unnamed.DispatchingCallback;
import com.google.common.base.Predicate;

public class BookingListComponent extends VistaListFragment<BookingListItem> {
    private static final String TAG_VIEW_MODEL = "PURCHASE_CONTENT_VIEW_MODEL";

    /**
     * Bundle key holding the `Section`'s int value, written by `newInstance` and read in
     * `onCreateView`.
     */
    private static final String SECTION_KEY = "nz.co.garlerex.android.movie.SECTION";

    private BookingListAdapter bookingListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private View.OnClickListener retryListener;
    private CompositeDisposable disposable;
    private BookingListViewModel bookingListViewModel;

    public BookingListComponent() {}

    /**
     * Each constant carries the int stored in the arguments bundle.
     */
    public enum Section {
        BOTH(0), BOOKINGS(1), PAST_PURCHASES(2);

        private int value;

        Section(int value){
            this.value = value;
        }

        /**
         * Linear scan over the constants; returns null when no constant has the given value.
         */
        public static Section findByValue(int value){
            Section[] sections = Section.values();
            for(Section section : sections) {
                if(section.value == value) return section;
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    private void refreshBookingList() {
        bookingListViewModel.refresh();
    }

    private void retryBookingList(View view) {
        bookingListViewModel.refresh();
    }

    /**
     * Stores the section as an int, so the fragment can be recreated from its arguments with the
     * no-arg constructor.
     */
    public static BookingListComponent newInstance(Section section) {
        Bundle args = new Bundle();
        args.putInt(SECTION_KEY, section.getValue());

        BookingListComponent fragment = new BookingListComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same view model, and its last result, is reused across
        // configuration changes.
        bookingListViewModel = ViewModelProviders.of(this, ViewModelUtils.INSTANCE.getViewModelFactory()).get(BookingListViewModelImpl.class);
        // Both listeners are created once here and reused by every view that `onCreateView`
        // builds.
        this.refreshListener = this::refreshBookingList;
        this.retryListener = this::retryBookingList;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // No arguments, or no key, gives `BOTH`; an int that matches no constant gives null from
        // `findByValue`.
        final Section section = getArguments() != null ? Section.findByValue(getArguments().getInt(SECTION_KEY, Section.BOTH.getValue())) : Section.BOTH;

        this.swipeRefreshLayout = view.findViewById(R.id.list_swipeRefreshLayout);

        ViewUtils.applyTheme(this.swipeRefreshLayout, getActivity());

        this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);

        this.bookingListAdapter = new BookingListAdapter(
                this.getActivity(),
                this.getEmptyViewContainer(),
                this.swipeRefreshLayout,
                section
        );
        this.setListAdapter(this.bookingListAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after `onStart`, so on first display `init` and then `refresh` both trigger a load.
        this.refreshListener.onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh composite is needed on each start because `onStop` disposes the previous one,
        // and a disposed composite disposes anything added to it afterwards.
        disposable = new CompositeDisposable();

        bookingListViewModel.init();
        // With `BookingListViewModelImpl` the stream is a `BehaviorSubject`, so the latest result,
        // at first idle with an empty list, arrives as soon as the subscription is made.
        disposable.add(bookingListViewModel.getBookings().subscribe(
                result -> setBookingResult((ResultData<List<Booking>>) result),
                new DispatchingCallback(22),
                Functions.EMPTY_ACTION
        ));
    }

    @Override
    public void onStop() {
        super.onStop();
        disposable.dispose();
    }

    public void setBookingResult(ResultData<List<Booking>> result) {
        ResultState resultState = result.getState();
        List<Booking> data = result.getData();

        // Idle and success both hide the spinner. Non-null data replaces the list, which for the
        // initial idle result means an empty list; null data only lets the adapter show its empty
        // view.
        if (resultState instanceof ResultStateIdle || resultState instanceof ResultStateSuccess) {
            bookingListAdapter.hideSpinner();
            if (data != null) {
                bookingListAdapter.setData(data);
            } else {
                bookingListAdapter.showEmptyViewIfNecessary();
            }
        } else if (resultState instanceof ResultStateLoading) {
            // Show the small spinner when cached data is available, the full-screen spinner otherwise
            if (data != null) {
                bookingListAdapter.showSpinner(true);
            } else {
                bookingListAdapter.showSpinner(false);
            }
        } else if (resultState instanceof ResultStateError) {
            // Errors hide the spinner and show a retry message whose button calls `refresh` again.
            Throwable error = ((ResultStateError) resultState).getError();
            bookingListAdapter.hideSpinner();
            bookingListAdapter.bookingListShowRetryMessage(error, this.retryListener);
        }
    }

    @Override
    public void setFilters(final List<Predicate> filters) {
        this.bookingListAdapter.setFilter(filters);
    }

    @Override
    public BookingListPurchaseItem getItem(int position) {
        // Returns null for any row that is not a purchase item.
        final Object item = this.bookingListAdapter.getItem(position);

        if (item instanceof BookingListPurchaseItem) {
            return (BookingListPurchaseItem) item;
        }

        return null;
    }

    @Override
    public int getListLayout() {
        return R.layout.list_base_pulltoreload;
    }

}
