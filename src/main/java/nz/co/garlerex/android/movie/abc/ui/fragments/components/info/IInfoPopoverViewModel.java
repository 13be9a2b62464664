/*
 * Defines the contract for an info popover's view model. It exposes bindable observable fields for
 * title, message, hero text, button text and visibility flags, the action and dismiss commands,
 * and Rx event streams that report action success, action failure and visibility changes.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.info;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;

public interface IInfoPopoverViewModel<R> {
    void action();

    void dismiss();

    Observable getActionFailedEvent();

    Observable getActionSucceedEvent();

    ObservableBoolean getActivityInProgress();

    ObservableField<String> getButtonText();

    ObservableField<String> getHeroText();

    ObservableField<String> getMessage();

    ObservableBoolean getShowButton();

    ObservableField<String> getTitle();

    Observable getVisibilityChangedEvent();

    ObservableBoolean getVisible();
}
