/*
 * Hosts a BookingInfoFragment child and decides where the back button leads, based on a BackTo
 * value passed in the arguments. newInstance stores BackTo, and onCreate reads it back.
 * onActivityCreated injects members and adds the child on first creation. Between onResume and
 * onPause, a subscription to the navigation controller's current-section stream keeps
 * currentSection up to date. onBackPressed combines backTo and currentSection to pick a
 * destination. The toolbar collapses but starts expanded, and no scroll state is saved or
 * restored.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.inject.Inject;

import java.io.Serializable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookingInfoContentFragment extends VistaContentFragment implements ICollapsingToolbarManager.ICollapsingToolbarFragment, IBackNavigationFragment {
    private static final String ARG_BACK_TO = "arg_back_to";
    public static final Companion Companion = new Companion(null);
    /**
     * Used both as the child fragment's tag and as the value returned by Companion.getTAG.
     */
    private static final String TAG = "BookingInfoContentFragment";
    /**
     * Null when the argument is missing or not a BackTo. A null value makes onBackPressed return
     * false.
     */
    private BackTo backTo;
    /**
     * Latest emitted section. It stays null until the first emission, and gotoFlowStart treats
     * null as the default page.
     */
    private NavigationController.Type currentSection;
    /**
     * Holds the onResume subscription. Clearing it in each onPause stops subscriptions from
     * stacking up across resumes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    private NavigationController navigationController;

    /**
     * DEFAULT sends back to the default page, FLOWSTART to the start of the current section, and
     * NONE leaves the back press unhandled.
     */
    public enum BackTo {
        DEFAULT,
        NONE,
        FLOWSTART;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker syntheticDefaultsMarker) {
            this();
        }

        public final String getTAG() {
            return BookingInfoContentFragment.TAG;
        }

        public final BookingInfoContentFragment newInstance(BackTo backTo) {
            Intrinsics.checkNotNullParameter(backTo, "backTo");
            BookingInfoContentFragment bookingInfoContentFragment = new BookingInfoContentFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BookingInfoContentFragment.ARG_BACK_TO, backTo);
            bookingInfoContentFragment.setArguments(bundle);
            return bookingInfoContentFragment;
        }

        private Companion() {
        }
    }

    /**
     * Returns true, meaning handled, even when the controller is null and nothing navigates.
     */
    private final boolean gotoDefault() {
        NavigationController navigationController = this.navigationController;
        if (navigationController != null) {
            navigationController.showDefaultPage(null);
        }
        return true;
    }

    /**
     * Maps the last seen section to its starting page. For example, CINEMAS shows the cinema list,
     * while null or an unlisted type shows the default page. It always returns true.
     */
    private final boolean gotoFlowStart() {
        NavigationController.Type type = this.currentSection;
        NavigationController navigationController = this.navigationController;
        if (navigationController != null) {
            if (type == null) {
                navigationController.showDefaultPage(null);
            } else {
                switch (type) {
                    case MOVIES:
                        navigationController.showMovieList();
                        break;
                    case CINEMAS:
                        navigationController.showCinemaList();
                        break;
                    case HOME:
                        navigationController.showHome();
                        break;
                    case FOOD:
                        navigationController.showFoodWizard();
                        break;
                    default:
                        navigationController.showDefaultPage(null);
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Public forwarder to the private invoker, which null-checks the function and then calls it
     * with value.
     */
    public static void accessInvokeSecond(Function1 function, Object value) {
        invokeSecond(function, value);
    }

    public static void accessInvokeFirst(Function1 function, Object value) {
        invokeFirst(function, value);
    }

    private static final void invokeFirst(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void invokeSecond(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.Collapsing_Show_Expanded;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection runs here, so navigationController is still null during onCreate. It is set by
        // the time onResume subscribes.
        Injection.getInjector().injectMembers(this);
        super.onActivityCreated(savedInstanceState);
        // Only on first creation. After a restore, the child manager brings back the existing
        // child itself.
        if (savedInstanceState == null) {
            // Reuses a child already registered under TAG, otherwise creates a new
            // BookingInfoFragment.
            Fragment findFragmentByTag = getChildFragmentManager().findFragmentByTag(TAG);
            if (findFragmentByTag == null) {
                findFragmentByTag = new BookingInfoFragment();
            }
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction(...)");
            beginTransaction.replace(R.id.fragment_content_container, findFragmentByTag, TAG);
            beginTransaction.commit();
        }
    }

    @Override
    public boolean onBackPressed() {
        BackTo backTo = this.backTo;
        if (backTo == null) {
            // Without a BackTo, the back press is reported as not handled.
            return false;
        }
        switch (backTo) {
            case DEFAULT:
                return gotoDefault();
            case FLOWSTART:
                return gotoFlowStart();
            // NONE lands here, so the back press is not consumed.
            default:
                return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Serializable serializable;
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        BackTo backTo = null;
        if (arguments != null) {
            serializable = arguments.getSerializable(ARG_BACK_TO);
        } else {
            serializable = null;
        }
        // Any missing or non-BackTo value becomes null.
        this.backTo = serializable instanceof BackTo ? (BackTo) serializable : backTo;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the current subscriptions but leaves the container usable for the next
        // onResume.
        this.disposables.clear();
    }

    /**
     * Records each emitted section into currentSection. The untyped invoke casts its argument and
     * returns Unit.
     */
    public final class CurrentSectionObserver extends Lambda implements Function1 {
        public CurrentSectionObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((NavigationController.Type) o);
            return Unit.INSTANCE;
        }

        public final void invoke(NavigationController.Type it) {
            BookingInfoContentFragment.this.currentSection = it;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationController navigationController = this.navigationController;
        if (navigationController != null) {
            Observable currentSectionObservable = navigationController.getCurrentSectionObservable();
            if (currentSectionObservable != null) {
                CompositeDisposable compositeDisposable = this.disposables;
                CurrentSectionObserver currentSectionObserver = new CurrentSectionObserver();
                ActionDispatcher consumer = new ActionDispatcher(currentSectionObserver, 18);
                BookingInfoErrorHandler bookingInfoErrorHandler = BookingInfoErrorHandler.INSTANCE;
                // Section values go to the observer, errors go to BookingInfoErrorHandler, and
                // completion does nothing. The subscription is added to disposables so the next
                // onPause ends it.
                compositeDisposable.add(currentSectionObservable.subscribe(consumer, new ActionDispatcher(bookingInfoErrorHandler, 19), Functions.EMPTY_ACTION));
            }
        }
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }
}
