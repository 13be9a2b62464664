package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers;

import java.util.List;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import io.reactivex.Observable;

/**
 * The smart modifier (ingredients) screen of a concession: its rows, the toggles on them and the
 * saving of the choices.
 */
public interface SmartModifierViewModel {
    IAnalyticsService getAnalyticsService();

    void init(List<SelectedSmartModifier> models, String concessionId, String cinemaId);

    void toggleExtra(SmartModifierViewData smartModifier);

    void toggleOnSide(SmartModifierViewData smartModifier);

    void remove(SmartModifierViewData smartModifier);

    void addBack(SmartModifierViewData smartModifier);

    Observable<String> getError();

    Observable<Optional<List<SelectedSmartModifier>>> getSaveChangesEvent();

    Observable<List<SmartModifierViewData>> getSelectedSmartModifiers();

    void saveChanges();
}
