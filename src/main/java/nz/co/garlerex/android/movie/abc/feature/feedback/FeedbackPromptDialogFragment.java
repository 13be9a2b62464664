/*
 * Shows the feedback prompt as a borderless dialog. It builds a FeedbackPromptView bound to a
 * FeedbackPromptViewModel and passes itself in as both the prompt and the event manager, so the
 * model's calls come back to hideNegativeButton, showNextText and the two event methods.
 * Dependencies are injected in onCreateView, and the shown event is posted there. Dismissal closes
 * the dialog before posting its event on the bus.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FeedbackSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedBackShownEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedbackDismissedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class FeedbackPromptDialogFragment extends DialogFragment implements FeedbackPrompt,
                                                                            FeedbackEventManager {

    public static final String TAG = "FeedbackPromptDialogFragment";

    @Inject private FeedbackService feedbackService;

    @Inject private UpgradeSettings upgradeSettings;

    @Inject private FeedbackSettings feedbackSettings;

    @Inject private StringResources stringResources;

    @Inject private IAnalyticsService analyticsService;

    @Inject private BusInterface bus;

    /**
     * Created in onCreateView; hideNegativeButton and showNextText dereference it, so they need
     * the view to exist first.
     */
    private FeedbackPromptView feedbackPromptView;

    @Override
    public void dismissWithEvent(final FeedbackDismissedEvent event) {
        // Dismisses before posting; bus is null until onCreateView has injected it.
        dismiss();
        bus.post(event);
    }

    @Override
    public void hideNegativeButton() {
        feedbackPromptView.hideNegativeButton();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the dialog window is ready; the animation style then applies when
        // the dialog is shown or hidden.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimation;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.DialogNoBorder);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so the injected fields are null before
        // the view is created.
        Injection.getInjector().injectMembers(this);
        // Whichever view inflate returns is later cast to ViewGroup, so it must be one.
        final View fragmentView = inflater.inflate(R.layout.fragment_feedback_dialog, container);
        feedbackPromptView = new FeedbackPromptView(getActivity());

        // This fragment fills both the prompt and event-manager slots, and the navigator wraps the
        // host activity.
        final FeedbackPromptViewModel model = new FeedbackPromptViewModel(stringResources,
                                                                          feedbackService,
                                                                          analyticsService,
                                                                          this,
                                                                          new FeedbackNavigatorImpl(getActivity()),
                                                                          this,
                                                                          false);

        feedbackPromptView.setViewModel(model);

        // Hide the dialog title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ((ViewGroup) fragmentView).addView(feedbackPromptView);

        // Send tracking event.
        showWithEvent(new FeedBackShownEvent());

        return fragmentView;
    }

    @Override
    public void onResume() {
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width wraps the content and height is a fixed resource size; both are reapplied before
        // super.onResume on every resume.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.feedback_dialog_height);
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

    @Override
    public void showNextText() {
        feedbackPromptView.showNextText();
    }

    @Override
    public void showWithEvent(final FeedBackShownEvent event) {
        // Only posts the event; the dialog is not shown here.
        bus.post(event);
    }
}
