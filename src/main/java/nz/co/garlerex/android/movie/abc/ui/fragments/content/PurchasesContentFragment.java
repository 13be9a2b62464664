/*
 * Shows the purchases screen as two tabs of BookingListComponent: current bookings at position 0
 * and past purchases at position 1. Each resume sets the title, asks the activity to rebuild its
 * options menu, and switches the collapsing toolbar to default scroll mode. It then resets the
 * state machine to BOOKING_LIST unless the current state is CINEMA_LIST, FILM_LIST or
 * CINEMA_LIST_CONCESSIONS. The toolbar shadow is hidden from onStart to onStop, switching tabs
 * dismisses any snackbars, and back always goes to the loyalty member screen.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentPurchasesBinding;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.utils.ThemeUtils;

public class PurchasesContentFragment extends VistaContentFragment implements IBackNavigationFragment {

    @Inject
    private ITitleManager titleManager;

    @Inject
    private BookingService mBookingService;

    @Inject
    private RotationManager mRotationManager;

    @Inject
    private IStateMachine stateMachine;

    @Inject
    private NavigationController navigationController;

    @Inject
    private ISnackbarPresenter mSnackbarPresenter;

    @Inject
    private VistaApplication vistaApplication;

    /**
     * Created in onCreate on the child fragment manager and attached to each new view in
     * onViewCreated.
     */
    private PagerAdapter pageAdapter;

    private FragmentComponentPurchasesBinding binding;

    public static PurchasesContentFragment newInstance() {

        return new PurchasesContentFragment();
    }


    /**
     * Static accessor the anonymous page listener uses to reach the injected snackbar presenter.
     */
    public static ISnackbarPresenter getSnackbarPresenter(
            final PurchasesContentFragment fragment) {
        return fragment.mSnackbarPresenter;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled, so the caller does nothing more with it.
        navigationController.showLoyaltyMember();
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Takes the context here so the static adapter can read tab titles without holding the
        // fragment.
        pageAdapter = new PagerAdapter(getContext(), getChildFragmentManager());
        // Applies the orientation from settings once per creation.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container
            , final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_component_purchases, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        titleManager.displayTitle(R.string.menu_heading_purchases);

        final Context context = getContext();

        Activity activity = getActivity();
        if (activity != null) {
            // Rebuilds the menu so items left by the previous screen are replaced.
            activity.invalidateOptionsMenu();
        }

        //Sets the scroll mode for the flexi toolbar behaviour
        if (context instanceof ICollapsingToolbarManager.ICollapsingToolbarActivity) {
            ((ICollapsingToolbarManager.ICollapsingToolbarActivity) context).getCollapsingToolbarManager().setToolbarScrollMode(ToolbarScrollMode.Default);
        }

        //Sets the state machine state
        State state = stateMachine.getCurrentState();
        // For example, if the current state is FILM_LIST it is kept, while any state other than
        // the three listed is replaced by BOOKING_LIST.
        if (state != State.CINEMA_LIST && state != State.FILM_LIST && state != State.CINEMA_LIST_CONCESSIONS) {
            stateMachine.reset(State.BOOKING_LIST);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        // The shadow is restored in onStop.
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).hideShadow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final Context context = getContext();
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).showShadow();
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds to the view already inflated in onCreateView.
        binding = DataBindingUtil.bind(view);
        binding.viewPager.setAdapter(pageAdapter);
        // Draws a divider-coloured gap of the margin size set on the next line between pages.
        binding.viewPager.setPageMarginDrawable(new ColorDrawable(ThemeUtils.resolveDividerColor(getContext())));
        binding.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.default_space_x0_125));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tab dismisses any snackbars so a message about one list does not stay
                // over the other.
                getSnackbarPresenter(PurchasesContentFragment.this).dismissAll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab labels come from PagerAdapter.getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }


    /**
     * Static, so it keeps no reference to the fragment; it reads titles through the context it is
     * given.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {
        private final Context context;

        public PagerAdapter(
                final Context context, final FragmentManager fragmentManager) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 give a page; any other position returns null.
            switch (position) {
                case 0:
                    return BookingListComponent.newInstance(BookingListComponent.Section.BOOKINGS);
                case 1:
                    return BookingListComponent.newInstance(BookingListComponent.Section.PAST_PURCHASES);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Follows the same 0 and 1 order as getItem; other positions return null.
            switch (position) {
                case 0:
                    return context.getString(R.string.list_booking_heading);
                case 1:
                    return context.getString(R.string.list_booking_past_bookings);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the two positions handled in getItem and getPageTitle.
            return 2;
        }
    }

}
