package nz.co.garlerex.android.movie.abc.ui.fragments.components.info;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import unnamed.FilmDetailsModel2;

/**
 * Bindable popover state plus events; action() and dismiss() are the two user commands the popover
 * can send.
 */
public interface IInfoPopoverViewModel<R> {
    void action();

    void dismiss();

    FilmDetailsModel2 getActionFailedEvent();

    FilmDetailsModel2 getActionSucceedEvent();

    ObservableBoolean getActivityInProgress();

    ObservableField<String> getButtonText();

    ObservableField<String> getHeroText();

    ObservableField<String> getMessage();

    ObservableBoolean getShowButton();

    ObservableField<String> getTitle();

    FilmDetailsModel2 getVisibilityChangedEvent();

    ObservableBoolean getVisible();
}
