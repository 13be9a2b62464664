/*
 * Contract for a view model that shows one in-app message, exposes its title, text, action label
 * and dismiss flag, and reports action and dismiss presses as observable events.
 */
package nz.co.garlerex.android.movie.abc.feature.messages;

import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;

import io.reactivex.Observable;

public interface IInAppMessageViewModel extends IColorProviderViewModel {
    void action();
    void bind(InAppMessage message);
    void dismiss();
    Observable getActionEvent();
    String getActionLabel();
    Observable getDismissEvent();
    boolean getDismissible();
    String getMessage();
    String getTitle();
}
