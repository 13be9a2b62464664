/*
 * Presents a single bound InAppMessage to a data-binding layout and turns user presses into
 * events. bind stores the message and refreshes every bindable getter. The getters then read
 * straight from that message, so bind must run before any getter, action or dismiss, because they
 * all dereference it. action and dismiss push onto two PublishSubjects that callers subscribe to,
 * and action may also open the first button's URL through the navigation controller. The accent
 * color comes from a separately injected color provider.
 */
package nz.co.garlerex.android.movie.abc.feature.messages;

import androidx.annotation.ColorInt;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton;
import nz.co.garlerex.android.movie.abc.ui.utils.UrlUtils;

import io.reactivex.subjects.PublishSubject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InAppMessageViewModel extends BaseObservable implements IInAppMessageViewModel,
        IColorProviderViewModel {

    /**
     * Color provider fetched from the global injector at construction; getSecondaryAccentColor
     * simply forwards to it.
     */
    private final IColorProviderViewModel delegate;
    private final NavigationControllerImpl navigationController;

    private InAppMessage inAppMessage;

    /**
     * PublishSubjects keep no history: only subscribers attached when action or dismiss runs
     * receive the event.
     */
    private final PublishSubject actionEvent;

    private final PublishSubject dismissEvent;

    @Inject
    public InAppMessageViewModel(NavigationControllerImpl navigationController) {
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        this.navigationController = navigationController;
        this.delegate = Injection.getInjector().getInstance(IColorProviderViewModel.class);
        this.actionEvent = PublishSubject.create();
        this.dismissEvent = PublishSubject.create();
    }

    @Override
    public void action() {
        // Only the first button counts; a null button list or an empty one means nothing is
        // emitted and no browser opens.
        InAppMessageButton button = null;
        List<InAppMessageButton> buttons = inAppMessage.getButtons();
        if (buttons != null) button = CollectionsKt.firstOrNull(buttons);
        if (button != null) {
            // The button is emitted before any browser navigation, so subscribers see it whether
            // or not the URL is opened.
            getActionEvent()
                    .onNext(button);
            // Buttons without a URL only emit the action event
            if (button.getUrl() != null && button.getUrl().length() != 0) {
                String url = UrlUtils.addHttpSchemeIfMissed(button.getUrl());
                navigationController.showExternalBrowser(url);
            }
        }
    }

    @Override
    public void bind(InAppMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.inAppMessage = message;
        // notifyChange with no field id invalidates all @Bindable getters at once.
        notifyChange();
    }

    @Override
    public void dismiss() {
        getDismissEvent().onNext(inAppMessage);
    }

    @Bindable
    @Override
    public String getActionLabel() {
        List<InAppMessageButton> buttons = inAppMessage.getButtons();
        InAppMessageButton firstButton = buttons == null ? null : CollectionsKt.firstOrNull(buttons);
        return firstButton == null ? null : firstButton.getText();
    }

    @Bindable
    @Override
    public boolean getDismissible() {
        return inAppMessage.getShowDismissButton();
    }

    @Bindable
    @Override
    public String getMessage() {
        return inAppMessage.getMessage();
    }

    @Bindable
    @Override
    public String getTitle() {
        return inAppMessage.getTitle();
    }

    @Override
    public PublishSubject getActionEvent() {
        return actionEvent;
    }

    @Override
    public PublishSubject getDismissEvent() {
        return dismissEvent;
    }

    @Override
    @ColorInt
    public int getSecondaryAccentColor() {
        return delegate.getSecondaryAccentColor();
    }
}
