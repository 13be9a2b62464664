/*
 * Renders a fixed accessibility row in the ticket list: an instruction string and a wheelchair
 * icon, and a tap opens the configured wheelchair information URL in a web view. Companion.create
 * inflates the row binding and hands it to the private constructor. That constructor fills the
 * injected fields, sets up an InfoRowViewModel, subscribes to its tap events and binds it. The
 * injected fields must be set before any getter runs, since each getter throws when its field is
 * still null.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.DrawableResources;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel;
import nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import io.reactivex.Observable;
import kotlin.jvm.internal.Lambda;
import unnamed.SwitchingCallback;
import kotlin.jvm.functions.Function1;

/**
 * Holds the information for accessibility, not a ticket.
 */
public final class AccessibilityInfoViewHolder
    extends RecyclerView.ViewHolder {

    /**
     * Factory entry point that builds holders from a parent view.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Inflates with attachToParent false, because RecyclerView attaches holder views itself.
         * The null marker selects the public constructor, which delegates to the private one.
         */
        public final AccessibilityInfoViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SelectionInfoRowBinding binding = SelectionInfoRowBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new AccessibilityInfoViewHolder(binding, null);
        }

        private Companion() {
        }
    }
    /**
     * These four fields are filled by member injection in the constructor, not through constructor
     * arguments.
     */
    @Inject
    public UiFlowSettings uiFlowSettings;
    @Inject
    public DrawableResources drawableResources;
    @Inject
    public NavigationControllerImpl navigationController;
    @Inject
    public StringResources stringResources;
    private final SelectionInfoRowBinding binding;
    /**
     * Created per holder; the tap subscription and the data binding both use this same instance.
     */
    private final InfoRowViewModel viewModel;

    public AccessibilityInfoViewHolder(SelectionInfoRowBinding binding, DefaultConstructorMarker marker) {
        this(binding);
    }

    /**
     * Null-checks the function and invokes it with the value; it is reached through
     * acceptTapEvent.
     */
    private static final void initTapHandler(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Does nothing when the URL setting is null or empty. Otherwise it asks the navigation
     * controller to show that URL in a web view.
     */
    public final void didTapInfo() {
        String wheelchairAccessibleInfoUrl = this.getUiFlowSettings().getWheelchairAccessibleInfoUrl();
        if(wheelchairAccessibleInfoUrl != null && wheelchairAccessibleInfoUrl.length() != 0) {
            this.getNavigationController().showWebView(wheelchairAccessibleInfoUrl, true);
        }

    }

    public final SelectionInfoRowBinding getBinding() {
        return this.binding;
    }

    /**
     * Each injected getter returns its field, or throws UninitializedPropertyAccessException
     * naming the field if injection has not filled it.
     */
    public final DrawableResources getDrawableResources() {
        DrawableResources drawableResources = this.drawableResources;
        if(drawableResources != null) {
            return drawableResources;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("drawableResources");
            throw null;
        }
    }

    public final NavigationControllerImpl getNavigationController() {
        NavigationControllerImpl navigationController = this.navigationController;
        if(navigationController != null) {
            return navigationController;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            throw null;
        }
    }

    public final StringResources getStringResources() {
        StringResources stringResources = this.stringResources;
        if(stringResources != null) {
            return stringResources;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stringResources");
            throw null;
        }
    }

    public final UiFlowSettings getUiFlowSettings() {
        UiFlowSettings uiFlowSettings = this.uiFlowSettings;
        if(uiFlowSettings != null) {
            return uiFlowSettings;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("uiFlowSettings");
            throw null;
        }
    }

    /**
     * The setters reject null with the Kotlin parameter check.
     */
    public final void setDrawableResources(DrawableResources drawableResources) {
        Intrinsics.checkNotNullParameter(drawableResources, "<set-?>");
        this.drawableResources = drawableResources;
    }

    public final void setNavigationController(NavigationControllerImpl navigationController) {
        Intrinsics.checkNotNullParameter(navigationController, "<set-?>");
        this.navigationController = navigationController;
    }

    public final void setStringResources(StringResources stringResources) {
        Intrinsics.checkNotNullParameter(stringResources, "<set-?>");
        this.stringResources = stringResources;
    }

    public final void setUiFlowSettings(UiFlowSettings uiFlowSettings) {
        Intrinsics.checkNotNullParameter(uiFlowSettings, "<set-?>");
        this.uiFlowSettings = uiFlowSettings;
    }

    /**
     * Order matters here. injectMembers must run before the title and icon lines, which read the
     * injected string and drawable resources and would throw if those fields were unset.
     */
    private AccessibilityInfoViewHolder(SelectionInfoRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = new InfoRowViewModel();
        Injection.getInjector().injectMembers(this);
        this.viewModel.getTitle().set(this.getStringResources().getString(R.string.ticket_selection_accessibility_instruction));
        this.viewModel.getIcon().set(this.getDrawableResources().getDrawable(R.drawable.ic_accessible_black));
        // Each tap emitted by the view model calls didTapInfo. Errors go to RxJava's default error
        // consumer, and completion is ignored.
        Observable tapEvent = this.viewModel.getTapEvent();
        final class TapHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.invoke((IInfoRowViewModel)value);
                return Unit.INSTANCE;
            }

            public final void invoke(IInfoRowViewModel it) {
                AccessibilityInfoViewHolder.this.didTapInfo();
            }

            public TapHandler() {
                super(1);
            }
        }

        TapHandler tapHandler = new TapHandler();
        tapEvent.subscribe(new SwitchingCallback(tapHandler, 0), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
        // executePendingBindings pushes the view model values into the views now rather than on
        // the next frame, so the row is drawn already filled in.
        binding.setViewModel(this.viewModel);
        binding.executePendingBindings();
    }

    /**
     * Static forwarder to initTapHandler.
     */
    public static void acceptTapEvent(Function1 handler, Object eventValue) {
        AccessibilityInfoViewHolder.initTapHandler(handler, eventValue);
    }
}
